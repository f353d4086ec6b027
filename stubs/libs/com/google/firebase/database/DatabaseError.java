// A stand-in for firebase-database (com.google.firebase.database), which is not served here, with
// the members this app calls: only the type, since the in-memory tree never fails a read.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
