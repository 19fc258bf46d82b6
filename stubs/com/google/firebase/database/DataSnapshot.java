package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database snapshot (DataSnapshot): the key and a copy of the value of one node. The value is a String, Boolean or
 * Number leaf, a Map of child keys to values, or null where there is nothing.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The value as the given type: the value itself, a number of another width, or an object made
     * with the type's no-argument constructor whose public fields take the children of the same
     * names (the way a POJO such as a challenge was written).
     */
    public <T> T getValue(Class<T> type) {
        return type.cast(convert(value, type));
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String childKey) {
        // A slash path such as "a/b" finds nothing here; Firebase's child takes a relative path.
        return new DataSnapshot(childKey, value instanceof Map ? ((Map<?, ?>) value).get(childKey) : null);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    private static Object convert(Object node, Class<?> type) {
        if (node == null || type.isInstance(node)) {
            return node;
        }
        if (node instanceof Number) {
            Number number = (Number) node;
            if (type == Integer.class || type == int.class) {
                // intValue silently wraps an out-of-range long; Firebase throws a
                // DatabaseException instead.
                return number.intValue();
            } else if (type == Long.class || type == long.class) {
                return number.longValue();
            } else if (type == Double.class || type == double.class) {
                return number.doubleValue();
            } else if (type == Float.class || type == float.class) {
                return number.floatValue();
            }
        } else if (node instanceof Boolean && type == boolean.class) {
            return node;
        } else if (node instanceof Map) {
            try {
                Object object = type.getDeclaredConstructor().newInstance();
                for (Field field : type.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        Object child = convert(((Map<?, ?>) node).get(field.getName()), field.getType());
                        if (child != null) {
                            field.set(object, child);
                        }
                    }
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot make a " + type.getName() + " from " + node, e);
            }
        }
        throw new IllegalArgumentException("Cannot convert " + node + " to " + type.getName());
    }
}
