// Stand-in for the framework's logic-unit engine. services.properties (shipped with the
// service) maps "lcu.NAME" and "service.NAME" to class#method, a method taking one IData.
package com.valvalio.jlcu;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import com.valvalio.biz.BizVisit;
import com.valvalio.common.data.IData;

public class Engine {

    private static Properties registry;

    /**
     * Runs the logic unit named by the visit's trans code on args[0]. Sets result code "0" on the
     * visit when it succeeds, or "-1" and the error's message when it fails (and answers null).
     */
    public Object executeLCU(Object[] args) {
        BizVisit visit = BizVisit.current();
        try {
            Object result = run("lcu." + visit.getXTransCode(), (IData) args[0]);
            visit.setResult("0", "OK");
            return result;
        } catch (Exception e) {
            visit.setResult("-1", e.getMessage());
            return null;
        }
    }

    /** Calls the class#method registered under key, on a new instance; its error is thrown as is. */
    public static Object run(String key, IData input) throws Exception {
        String target = registry().getProperty(key);
        if (target == null) {
            throw new IllegalArgumentException("nothing registered as " + key);
        }
        String[] parts = target.split("#");
        Class<?> cls = Class.forName(parts[0]);
        try {
            return cls.getMethod(parts[1], IData.class).invoke(cls.getDeclaredConstructor().newInstance(), input);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static synchronized Properties registry() throws Exception {
        if (registry == null) {
            Properties props = new Properties();
            try (InputStream in = Engine.class.getResourceAsStream("/services.properties")) {
                props.load(in);
            }
            registry = props;
        }
        return registry;
    }
}
