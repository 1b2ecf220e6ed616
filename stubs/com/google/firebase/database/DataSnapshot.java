// Stand-in for Firebase's DataSnapshot: one node of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Iterator;

public class DataSnapshot {

    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /** Null where there is no node; else a new T whose setters take the node's keys. */
    public <T> T getValue(Class<T> valueType) {
        if (!(node instanceof JSONObject)) {
            return null;
        }
        JSONObject object = (JSONObject) node;
        try {
            T value = valueType.newInstance();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                for (Method method : valueType.getMethods()) {
                    if (method.getName().equalsIgnoreCase("set" + key) && method.getParameterTypes().length == 1) {
                        // Every value is passed as a string to a one-argument setter whose name
                        // matches "set" plus the key, ignoring case, whereas Firebase converts
                        // each value to the setter's parameter type.
                        method.invoke(value, String.valueOf(object.get(key)));
                    }
                }
            }
            return value;
        } catch (Exception e) {
            throw new RuntimeException("Can't convert the node to " + valueType.getName(), e);
        }
    }
}
