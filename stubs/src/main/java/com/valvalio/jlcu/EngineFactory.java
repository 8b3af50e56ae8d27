// Stand-in for the framework's EngineFactory.
package com.valvalio.jlcu;

public class EngineFactory {

    public static Engine createEngine() {
        return new Engine();
    }
}
