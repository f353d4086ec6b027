package app.com.qproject.source.postlogin.features.Find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.SearchByNameResponseBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Adapter for a plain list of suggestion strings; clicking a row passes its text back.
 */
public class SuggestionsListAdapter extends RecyclerView.Adapter<SuggestionsListAdapter.SpecialityHolder> {
    private ArrayList<String> mDataList; // The data set

    /**
     * Never set or read in this class.
     */
    private LinkedHashMap<String, ArrayList<SearchByNameResponseBean>> mFilteredMap;


    private SuggestionsListner mListner;

    public SuggestionsListAdapter(ArrayList<String> data, SuggestionsListner listner) {
        mDataList = data;
        mListner = listner;
    }

    // Provide a reference to the views for each data item
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    public class SpecialityHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        public TextView description;
        /**
         * Never assigned in the holder, so it stays null.
         */
        private ImageView image;
        public TextView name;
        private LinearLayout parent;

        public SpecialityHolder(View view) {
            super(view);
            name = view.findViewById(R.id.title);
            parent = view.findViewById(R.id.suggestios_row);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListner != null) {
                        // The tag is the row's string, set in onBindViewHolder, so the listener
                        // gets the shown text rather than a position.
                        mListner.onSuggestionSelected((String) view.getTag());
                    }
                }
            });


        }
    }


    // Create new views (invoked by the layout manager)
    @Override
    public SuggestionsListAdapter.SpecialityHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {

        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_list_item, parent, false);

        SuggestionsListAdapter.SpecialityHolder vh = new SuggestionsListAdapter.SpecialityHolder(view);

        return (vh);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(SpecialityHolder holder, int position) {
        holder.name.setText(mDataList.get(position));

        // Re-tagged on every bind so a recycled row reports its current text.
        holder.parent.setTag(mDataList.get(position));
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the list by reference and redraws everything.
     */
    public void changeData(ArrayList<String> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    public interface SuggestionsListner {
        public void onSuggestionSelected(String item);
    }

}
