// Stand-in for the framework's IData: a String-keyed map of one record.
package com.valvalio.common.data;

import java.util.Map;

public interface IData extends Map<String, Object> {

    /** The value's text, or null when the key holds nothing. */
    String getString(String name);

    /** The value's text, or dflt when the key holds nothing. */
    String getString(String name, String dflt);

    /** The value's text as a number, or 0 when the key holds nothing. */
    int getInt(String name);

    /** The value's text as a number, or dflt when the key holds nothing. */
    int getInt(String name, int dflt);
}
