// A stand-in for firebase-database (com.google.firebase.database), which is not served here, with
// the members this app calls.
package com.google.firebase.database;

import java.util.List;

/**
 * A node of the in-memory tree to read and listen to, with its children optionally ordered by one
 * of their own children.
 */
public class Query {

    final FirebaseDatabase mDatabase;
    final List<String> mPath;
    private final String mOrderByChild;

    Query(FirebaseDatabase database, List<String> path, String orderByChild) {
        mDatabase = database;
        mPath = path;
        mOrderByChild = orderByChild;
    }

    /**
     * Children come ordered by the value of their child named key (missing values first, then
     * false, true, numbers, strings and nodes), ties by their own key.
     */
    public Query orderByChild(String key) {
        // A key holding '/' finds no nested value here, while the SDK follows the path.
        return new Query(mDatabase, mPath, key);
    }

    /**
     * Calls the listener on the main thread with the node's current value, then again after every
     * write that changes the node or anything under it, until it is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.addListener(this, listener);
        return listener;
    }

    /**
     * Calls the listener once on the main thread with the node's current value.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = snapshot(mDatabase.read(mPath));
        mDatabase.post(() -> listener.onDataChange(snapshot));
    }

    public void removeEventListener(ValueEventListener listener) {
        mDatabase.removeListener(this, listener);
    }

    List<String> getPath() {
        return mPath;
    }

    DataSnapshot snapshot(Object value) {
        return new DataSnapshot(mPath.isEmpty() ? null : mPath.get(mPath.size() - 1), value, mOrderByChild);
    }
}
