// A stand-in for firebase-database (com.google.firebase.database), which is not served here, with
// the members this app calls.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    /**
     * The in-memory tree has no access rules and no network, so it never cancels a listener.
     */
    void onCancelled(DatabaseError databaseError);
}
