// Stand-in for Firebase Realtime Database's entry class (the library is not served here): one in-memory
// database per process, held in this JVM. It keeps the data tree the way the real database keeps it
// (a node is a String, Long, Double, Boolean or a key-ordered map of child nodes; lists become children
// "0".."n"; null and empty maps remove a node), applies each write at once and calls the listeners at
// or above/below the written path on the Android main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The database's child order: keys that are whole numbers first, by value, then the others as text. */
    static final Comparator<String> KEY_ORDER = (first, second) -> {
        Integer firstNumber = asIndex(first);
        Integer secondNumber = asIndex(second);
        if (firstNumber != null && secondNumber != null) return firstNumber.compareTo(secondNumber);
        if (firstNumber != null) return -1;
        if (secondNumber != null) return 1;
        return first.compareTo(second);
    };

    private boolean persistenceEnabled;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;

    public static synchronized FirebaseDatabase getInstance() {
        // Needs no FirebaseApp; the real one throws IllegalStateException when none is
        // initialized.
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** The real database keeps a disk cache; this one lives in memory only and just records the switch. */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        // Accepted at any time; the real one throws a DatabaseException once the database is in
        // use.
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    /** For tests only: forgets all data and listeners, so each test starts from an empty database. */
    public synchronized void resetForTests() {
        root = null;
        for (Registration registration : registrations) registration.active = false;
        registrations.clear();
    }

    static Integer asIndex(String key) {
        // Keys with a minus sign or of ten digits sort as text here; the real database treats
        // every 32-bit integer key, such as "-5", as a number.
        if (key.isEmpty() || key.length() > 9) return null;
        for (int i = 0; i < key.length(); i++) {
            if (key.charAt(i) < '0' || key.charAt(i) > '9') return null;
        }
        if (key.length() > 1 && key.charAt(0) == '0') return null;
        return Integer.valueOf(key);
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Stores the value at the path (null removes it), then tells the listeners whose data changed. */
    synchronized void write(List<String> path, Object value) {
        root = put(root, path, 0, toNode(value));
        for (Registration registration : new ArrayList<>(registrations)) {
            if (related(registration.query.path, path)) deliver(registration, false);
        }
    }

    synchronized void register(Registration registration) {
        registrations.add(registration);
        deliver(registration, true);
    }

    synchronized void unregister(Query query, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener() == listener && registration.query.sameSpec(query)) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    void post(Runnable action) {
        Handler handler;
        synchronized (this) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            handler = mainHandler;
        }
        handler.post(action);
    }

    private static boolean related(List<String> first, List<String> second) {
        int common = Math.min(first.size(), second.size());
        return first.subList(0, common).equals(second.subList(0, common));
    }

    /** Computes what a listener sees now and, when it differs from what it saw last, posts the events. */
    private void deliver(Registration registration, boolean first) {
        Object node = registration.query.select(nodeAt(root, registration.query.path));
        if (!first && Objects.equals(node, registration.lastNode)) return;
        Object previous = registration.lastNode;
        registration.lastNode = node;
        String key = registration.query.key();
        if (registration.valueListener != null) {
            if (registration.once) registrations.remove(registration);
            DataSnapshot snapshot = new DataSnapshot(key, node);
            post(() -> {
                if (registration.active) registration.valueListener.onDataChange(snapshot);
            });
            return;
        }
        // Never raises onChildMoved, which the real database fires when a child's sort position
        // changes.
        Map<String, Object> before = children(previous);
        Map<String, Object> after = children(node);
        ChildEventListener listener = registration.childListener;
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                post(() -> {
                    if (registration.active) listener.onChildRemoved(snapshot);
                });
            }
        }
        String previousChildName = null;
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
            String previousName = previousChildName;
            if (!before.containsKey(entry.getKey())) {
                post(() -> {
                    if (registration.active) listener.onChildAdded(snapshot, previousName);
                });
            } else if (!Objects.equals(before.get(entry.getKey()), entry.getValue())) {
                post(() -> {
                    if (registration.active) listener.onChildChanged(snapshot, previousName);
                });
            }
            previousChildName = entry.getKey();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        SortedMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) children.putAll((Map<String, Object>) node);
        String key = path.get(index);
        Object child = put(children.get(key), path, index + 1, value);
        if (child == null) children.remove(key);
        else children.put(key, child);
        return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
    }

    /** Turns a value the app writes into a stored node: whole numbers as Long, lists as "0".."n" children. */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (value instanceof Double || value instanceof Float) {
                double real = number.doubleValue();
                boolean whole = real == Math.rint(real) && Math.abs(real) < 9.0E18;
                return whole ? (Object) (long) real : (Object) real;
            }
            return number.longValue();
        }
        SortedMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) children.put(String.valueOf(entry.getKey()), child);
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object element : (Collection<?>) value) {
                Object child = toNode(element);
                if (child != null) children.put(String.valueOf(index), child);
                index++;
            }
        } else {
            return toNode(CustomClassMapper.convertToPlainJavaTypes(value));
        }
        return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
    }

    /** One listener added to a query: a value listener (live or single) or a child listener. */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        Object lastNode;
        boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }
    }
}
