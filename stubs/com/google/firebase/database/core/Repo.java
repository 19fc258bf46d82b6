/*
 * Every write in set compares each registration's children before and after the change, then posts
 * the added, changed and removed events to the main thread; add posts the children that already
 * exist, and remove marks the registration inactive so that events already queued for it are
 * dropped.
 */
package com.google.firebase.database.core;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database repo (Repo): one in-memory tree that every client
 * of the process reads and writes, so two players in one process share it. A node is a leaf (String, Boolean or Number) or a TreeMap of child keys to nodes; writing
 * null removes a node, and emptied parents go with it. A Map, a list or an object with public
 * fields (a POJO) is stored as children. Child listeners get their events on the main thread, in
 * the order of the writes: on registration one "added" per existing child, then "added",
 * "changed" and "removed" as writes change the children of the listened path.
 */
public final class Repo {
    private Object root;
    private final List<ChildEventRegistration> registrations = new ArrayList<>();

    /** A snapshot of the node at the path, a copy that later writes do not change. */
    public synchronized DataSnapshot get(Path path) {
        return new DataSnapshot(path.key(), copy(nodeAt(path)));
    }

    public synchronized void set(Path path, Object value) {
        Object tree = toTree(value);
        List<Map<String, Object>> before = new ArrayList<>();
        for (ChildEventRegistration registration : registrations) {
            before.add(children(nodeAt(registration.path)));
        }
        root = write(root, path.keys, 0, tree);
        for (int n = 0; n < registrations.size(); n++) {
            ChildEventRegistration registration = registrations.get(n);
            Map<String, Object> old = before.get(n);
            Map<String, Object> now = children(nodeAt(registration.path));
            String previousKey = null;
            // Children come in TreeMap order, which is plain string order, so key "10" comes
            // before "2". The Firebase SDK orders keys that parse as integers numerically, so the
            // previous key passed to onChildAdded or onChildChanged can differ from it.
            for (Map.Entry<String, Object> child : now.entrySet()) {
                if (!old.containsKey(child.getKey())) {
                    post(registration, 'a', child.getKey(), child.getValue(), previousKey);
                } else if (!old.get(child.getKey()).equals(child.getValue())) {
                    post(registration, 'b', child.getKey(), child.getValue(), previousKey);
                }
                previousKey = child.getKey();
            }
            // Removed events are posted after all the added and changed events of the same write.
            // The Firebase SDK raises child removed events before the added and changed ones.
            for (Map.Entry<String, Object> child : old.entrySet()) {
                if (!now.containsKey(child.getKey())) {
                    post(registration, 'r', child.getKey(), child.getValue(), null);
                }
            }
        }
    }

    public synchronized void add(ChildEventRegistration registration) {
        registrations.add(registration);
        String previousKey = null;
        for (Map.Entry<String, Object> child : children(nodeAt(registration.path)).entrySet()) {
            post(registration, 'a', child.getKey(), child.getValue(), previousKey);
            previousKey = child.getKey();
        }
    }

    public synchronized void remove(Path path, ChildEventListener listener) {
        for (Iterator<ChildEventRegistration> it = registrations.iterator(); it.hasNext(); ) {
            ChildEventRegistration registration = it.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private static void post(final ChildEventRegistration registration, final char event, String key, Object value, final String previousKey) {
        final DataSnapshot snapshot = new DataSnapshot(key, value);
        TaskExecutors.MAIN_THREAD.execute(() -> {
            if (!registration.active) {
                return;
            }
            if (event == 'a') {
                registration.listener.onChildAdded(snapshot, previousKey);
            } else if (event == 'b') {
                registration.listener.onChildChanged(snapshot, previousKey);
            } else {
                registration.listener.onChildRemoved(snapshot);
            }
        });
    }

    private Object nodeAt(Path path) {
        Object node = root;
        for (String key : path.keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) copy(node) : new TreeMap<>();
    }

    @SuppressWarnings("unchecked")
    private static Object write(Object node, List<String> keys, int at, Object value) {
        if (at == keys.size()) {
            return value;
        }
        if (!(node instanceof TreeMap)) {
            if (value == null) {
                return node;
            }
            node = new TreeMap<String, Object>();
        }
        TreeMap<String, Object> map = (TreeMap<String, Object>) node;
        String key = keys.get(at);
        Object child = write(map.get(key), keys, at + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) child.getKey(), copy(child.getValue()));
        }
        return copy;
    }

    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                putChild(node, String.valueOf(child.getKey()), child.getValue());
            }
        } else if (value instanceof Iterable) {
            int index = 0;
            for (Object item : (Iterable<?>) value) {
                putChild(node, String.valueOf(index++), item);
            }
        } else {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        putChild(node, field.getName(), field.get(value));
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(TreeMap<String, Object> node, String key, Object value) {
        Object child = toTree(value);
        if (child != null) {
            node.put(key, child);
        }
    }
}
