// A stand-in for firebase-database (com.google.firebase.database), which is not served here, with
// the members this app calls.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The value of a node at the time it was read. Nodes are never changed in place, so it stays as
 * it was whatever is written later.
 */
public class DataSnapshot {

    private final String mKey;
    private final Object mValue;
    private final String mOrderByChild;

    DataSnapshot(String key, Object value, String orderByChild) {
        mKey = key;
        mValue = value;
        mOrderByChild = orderByChild;
    }

    public boolean exists() {
        return mValue != null;
    }

    /**
     * @return a String, Boolean, Long, Double, a map of child key to value, or null
     */
    public Object getValue() {
        // An index-keyed node comes back as a map here, where the Firebase SDK returns a List.
        return mValue;
    }

    /**
     * Reads the value into the given class through Gson, as if it were the node's JSON.
     */
    public <T> T getValue(Class<T> valueType) {
        if (mValue == null) {
            return null;
        }
        // Gson maps fields by name and ignores getters and @PropertyName, unlike the SDK's class
        // mapper.
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.toJson(mValue), valueType);
    }

    public String getKey() {
        return mKey;
    }

    /**
     * The children in key order, or in the order of the query the snapshot came from.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (mValue instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) mValue).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue(), null));
            }
        }
        if (mOrderByChild != null) {
            // A stable sort keeps key order among equal values.
            children.sort((a, b) -> compareValues(a.childValue(mOrderByChild), b.childValue(mOrderByChild)));
        }
        return children;
    }

    private Object childValue(String key) {
        return mValue instanceof Map ? ((Map<?, ?>) mValue).get(key) : null;
    }

    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        return 4;
    }
}
