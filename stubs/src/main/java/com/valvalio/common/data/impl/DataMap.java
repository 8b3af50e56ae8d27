// Stand-in for the framework's DataMap.
package com.valvalio.common.data.impl;

import java.util.LinkedHashMap;

import com.valvalio.common.data.IData;

public class DataMap extends LinkedHashMap<String, Object> implements IData {

    private static final long serialVersionUID = 1L;

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public String getString(String name, String dflt) {
        Object value = get(name);
        return value == null ? dflt : value.toString();
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    public int getInt(String name, int dflt) {
        String value = getString(name);
        return value == null ? dflt : Integer.parseInt(value.trim());
    }
}
