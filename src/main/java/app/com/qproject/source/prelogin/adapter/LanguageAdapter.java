/*
 * Shows the language list in a RecyclerView and tracks a single selection through each bean's
 * default flag. Binding paints the flagged row with black text and a checkmark and the others
 * grey, and it stores each row's language name as the tag of its touch layer. A tap reads that tag
 * and passes it to setSelected, which rewrites the flag on every bean and triggers a full rebind.
 * The list is the caller's own reference, so those flag changes are visible outside the adapter.
 */
package app.com.qproject.source.prelogin.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

/**
 * @description: Language selection List
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    /**
     * Assigned, not copied, in the constructor, so setSelected mutates the caller's beans.
     */
    private ArrayList<LanguageResponseBean> mDataList;
    /**
     * Null until a flagged row is bound or a tap occurs.
     */
    private String mLanguageSelected;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        private LinearLayout parent;
        private RelativeLayout background;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.languageName);
            parent = (LinearLayout) view.findViewById(R.id.touch_layer);
            background = (RelativeLayout) view.findViewById(R.id.language_list_row);

            parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tag is the language name set during binding, so the click selects by name, not
            // by position.
            setSelected("" + view.getTag().toString());
        }
    }


    public LanguageAdapter(ArrayList<LanguageResponseBean> dataList) {
        mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_list_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(mDataList.get(position).getDisplayName());
        if (mDataList.get(position).isDefaultLanguage()) {
            holder.background.setBackgroundColor(Color.WHITE);
            holder.title.setTextColor(Color.BLACK);
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkmark_selected, 0);
            // Binding also records the selection, so the getter returns the server's default
            // language without any tap, but only once that row has been bound.
            mLanguageSelected = mDataList.get(position).getLanguageName();
        } else {
            holder.background.setBackgroundColor(Color.WHITE);
            holder.title.setTextColor(Color.GRAY);
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);
        }
        holder.parent.setTag(mDataList.get(position).getLanguageName());
    }

    @Override
    public int getItemCount() {
        // Equivalent to size(); an empty list gives zero rows.
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }


    public void setSelected(String languageSelected) {
        for (int i = 0; i < mDataList.size(); i++) {
            // The match ignores case, and every other bean is cleared. Duplicate names would all
            // be flagged, and a name with no match leaves none flagged.
            if(mDataList.get(i).getLanguageName().equalsIgnoreCase(languageSelected)){
                mDataList.get(i).setDefaultLanguage(true);
            }else{
                mDataList.get(i).setDefaultLanguage(false);
            }
        }
        notifyDataSetChanged();
        mLanguageSelected = languageSelected;
    }

    public String getmLanguageSelected() {
        return mLanguageSelected;
    }

}
