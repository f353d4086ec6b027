// A stand-in for firebase-ui-database (com.firebase.ui.database), which is not served here, with
// the members this app calls.
package com.firebase.ui.database;

import com.google.firebase.database.Query;

/**
 * What a FirebaseRecyclerAdapter lists: the children of a query, each read into the model class.
 */
public final class FirebaseRecyclerOptions<T> {

    private final Query mQuery;
    private final Class<T> mModelClass;

    private FirebaseRecyclerOptions(Query query, Class<T> modelClass) {
        mQuery = query;
        mModelClass = modelClass;
    }

    Query getQuery() {
        return mQuery;
    }

    Class<T> getModelClass() {
        return mModelClass;
    }

    public static final class Builder<T> {
        private Query mQuery;
        private Class<T> mModelClass;

        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            mQuery = query;
            mModelClass = modelClass;
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            // No check that a query was set, unlike FirebaseUI, whose build() throws without one.
            return new FirebaseRecyclerOptions<>(mQuery, mModelClass);
        }
    }
}
