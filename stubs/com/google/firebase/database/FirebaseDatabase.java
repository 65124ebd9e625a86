// Stand-in for Firebase's Realtime Database (firebase-database, not served): one in-process tree of values. Values
// written through a DatabaseReference are stored, and each ValueEventListener registered at that place, above it
// or below it is handed a fresh snapshot on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean once;

        Registration(List<String> path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(new ArrayList<String>(), path));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    static List<String> split(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        if (path != null) {
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    result.add(part);
                }
            }
        }
        return result;
    }

    /**
     * Stand-in only: the value stored at this path (maps, strings, numbers), read at once from any thread. It lets
     * the stand-in backend, the business's side of the app's chat, read what the app wrote.
     */
    public Object valueAt(String path) {
        return read(split(new ArrayList<String>(), path));
    }

    /** Stand-in only: empties the tree and drops every listener, so that a test starts clean. */
    public synchronized void clear() {
        root.clear();
        registrations.clear();
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return Values.copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        synchronized (this) {
            Object stored = Values.toStored(value);
            if (path.isEmpty()) {
                root.clear();
                if (stored instanceof Map) {
                    root.putAll((Map<String, Object>) stored);
                }
            } else {
                Map<String, Object> node = root;
                for (String key : path.subList(0, path.size() - 1)) {
                    Object next = node.get(key);
                    if (!(next instanceof Map)) {
                        next = new TreeMap<String, Object>();
                        node.put(key, next);
                    }
                    node = (Map<String, Object>) next;
                }
                String last = path.get(path.size() - 1);
                if (stored == null) {
                    node.remove(last);
                } else {
                    node.put(last, stored);
                }
                prune(root, path, 0);
            }
        }
        List<Registration> touched = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations) {
                if (related(registration.path, path)) {
                    touched.add(registration);
                }
            }
        }
        for (Registration registration : touched) {
            dispatch(registration);
        }
    }

    /** Drops maps left empty by a removal, as the database holds no empty nodes. */
    @SuppressWarnings("unchecked")
    private static boolean prune(Map<String, Object> node, List<String> path, int depth) {
        if (depth < path.size()) {
            Object child = node.get(path.get(depth));
            if (child instanceof Map && prune((Map<String, Object>) child, path, depth + 1)) {
                node.remove(path.get(depth));
            }
        }
        return node.isEmpty();
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    void register(List<String> path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener, once);
        synchronized (this) {
            registrations.add(registration);
        }
        dispatch(registration);
    }

    synchronized void unregister(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    private void dispatch(final Registration registration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!registrations.contains(registration)) {
                        return;
                    }
                    if (registration.once) {
                        registrations.remove(registration);
                    }
                }
                String key = registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1);
                registration.listener.onDataChange(new DataSnapshot(key, read(registration.path)));
            }
        });
    }
}
