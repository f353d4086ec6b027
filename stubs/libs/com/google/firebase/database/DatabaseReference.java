// A stand-in for firebase-database (com.google.firebase.database), which is not served here, with
// the members this app calls.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A location in the in-memory tree that can also be written.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    /**
     * @param pathString one key or several joined by '/'
     */
    public DatabaseReference child(String pathString) {
        // Keys are not checked here; the SDK throws on '.', '#', '$', '[' or ']'.
        List<String> path = new ArrayList<>(mPath);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                path.add(key);
            }
        }
        return new DatabaseReference(mDatabase, Collections.unmodifiableList(path));
    }

    /**
     * A new child under a unique key; keys pushed later sort after earlier ones.
     */
    public DatabaseReference push() {
        return child(mDatabase.nextPushKey());
    }

    /**
     * Replaces the node: a bean is stored as the map of its fields, null removes the node.
     */
    public void setValue(Object value) {
        mDatabase.write(mPath, value);
    }

    /**
     * @return the last key of the path, null at the root
     */
    public String getKey() {
        return mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
    }
}
