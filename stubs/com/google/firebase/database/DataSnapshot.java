// Stand-in for Firebase Realtime Database's DataSnapshot (the library is not served here): the data at one
// location of the in-memory database when an event was raised, read as plain values or the app's models.
package com.google.firebase.database;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lacks child, hasChild, getRef and getPriority, which the real snapshot has.
 */
public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    /** The data as String, Long, Double, Boolean, Map or (for children "0".."n") List; null when absent. */
    public Object getValue() {
        return CustomClassMapper.convertToCustomClass(node, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(node, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        return CustomClassMapper.convertToCustomClass(node, typeIndicator);
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        if (!(node instanceof Map)) return Collections.emptyList();
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
        }
        return children;
    }
}
