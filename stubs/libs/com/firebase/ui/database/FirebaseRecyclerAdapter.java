// A stand-in for firebase-ui-database (com.firebase.ui.database), which is not served here, with
// the members this app calls.
package com.firebase.ui.database;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the children of a query, one row each, in the query's order. Between startListening and
 * stopListening the rows follow every change of the query's node.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final FirebaseRecyclerOptions<T> mOptions;
    private final List<T> mItems = new ArrayList<>();
    private boolean mListening;

    private final ValueEventListener mListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            mItems.clear();
            for (DataSnapshot child : dataSnapshot.getChildren()) {
                mItems.add(child.getValue(mOptions.getModelClass()));
            }
            // Every change redraws all rows here, unlike FirebaseUI, which notifies only the rows
            // inserted, moved, changed or removed.
            notifyDataSetChanged();
            onDataChanged();
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    };

    public FirebaseRecyclerAdapter(@NonNull FirebaseRecyclerOptions<T> options) {
        mOptions = options;
    }

    public void startListening() {
        if (!mListening) {
            mListening = true;
            mOptions.getQuery().addValueEventListener(mListener);
        }
    }

    /**
     * Stops following the query and empties the list.
     */
    public void stopListening() {
        if (mListening) {
            mListening = false;
            mOptions.getQuery().removeEventListener(mListener);
            mItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Called after each update of the rows, once they are in place.
     */
    public void onDataChanged() {
    }

    @NonNull
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);
}
