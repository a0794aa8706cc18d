/*
 * Stand-in for Firebase Realtime Database (not served here): the data of one node of the JSON tree.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                String child = keys.next();
                children.add(new DataSnapshot(child, node.opt(child)));
            }
        }
        return children;
    }

    /**
     * A new instance of the class, its public fields filled from the child keys of the same name.
     */
    public <T> T getValue(Class<T> valueType) {
        try {
            T instance = valueType.getConstructor().newInstance();
            if (value instanceof JSONObject) {
                JSONObject node = (JSONObject) value;
                for (Field field : valueType.getFields()) {
                    if (node.isNull(field.getName())) continue;
                    Object child = node.get(field.getName());
                    field.set(instance, field.getType() == String.class ? child.toString() : child);
                }
            }
            return instance;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalArgumentException("Cannot convert " + key + " to " + valueType.getName(), e);
        }
    }
}
