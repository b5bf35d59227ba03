// Stand-in for Firebase Realtime Database's Query (the library is not served here): a location in the
// in-memory database, optionally narrowed by orderByChild(path).equalTo(value), with the listeners the
// app adds to it. Listeners hear the current data at once and every later change, on the main thread.
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final List<String> orderByChildPath;
    private final String equalToValue;

    Query(FirebaseDatabase database, List<String> path, List<String> orderByChildPath, String equalToValue) {
        this.database = database;
        this.path = path;
        this.orderByChildPath = orderByChildPath;
        this.equalToValue = equalToValue;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, listener, null, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(this, listener);
    }

    /** Children are kept in key order; the order matters only with equalTo, where all values are equal. */
    public Query orderByChild(String childPath) {
        return new Query(database, path, DatabaseReference.split(childPath), null);
    }

    /** Keeps the children whose value at the orderByChild path is this text. */
    public Query equalTo(String value) {
        return new Query(database, path, orderByChildPath, value);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    boolean sameSpec(Query other) {
        return path.equals(other.path) && Objects.equals(orderByChildPath, other.orderByChildPath)
                && Objects.equals(equalToValue, other.equalToValue);
    }

    /** The part of the node at this location that the query lets through. */
    Object select(Object node) {
        // An equalTo without orderByChild filters nothing in this stub, unlike Firebase, which
        // matches it under the default ordering.
        if (equalToValue == null || orderByChildPath == null) return node;
        if (!(node instanceof Map)) return null;
        SortedMap<String, Object> kept = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            if (equalToValue.equals(FirebaseDatabase.nodeAt(entry.getValue(), orderByChildPath))) {
                kept.put((String) entry.getKey(), entry.getValue());
            }
        }
        return kept.isEmpty() ? null : Collections.unmodifiableSortedMap(kept);
    }
}
