/*
 * An expandable FAQ list in which each card shows a question and its answer, both parsed from
 * HTML. The answer stays hidden until the card is tapped. Each tap shows or hides that card's
 * answer according to its current visibility and turns the arrow icon between 0 and 180 degrees.
 * Cards therefore open and close independently of one another.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.FAQResponseBean;

import java.util.List;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.ViewHolder>
{

    Context context;
    /**
     * Held as given; getItem and getItemCount read it directly.
     */
    private List<FAQResponseBean.Faq> mDataList;
    /**
     * Records the result of the last tap; each card reads its own answer visibility instead.
     */
    boolean moreboolean=false;

    public FAQAdapter(List<FAQResponseBean.Faq> mdataList,Context context)
    {
        this.mDataList = mdataList;
        this.context=context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)  {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.faq_list_item_layout, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // From API 24 (N) FROM_HTML_MODE_LEGACY is passed; older releases only have the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            viewHolder.question.setText(Html.fromHtml(mDataList.get(i).getQuestion(), Html.FROM_HTML_MODE_LEGACY));
            viewHolder.answer.setText(Html.fromHtml(mDataList.get(i).getAnswer(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            viewHolder.question.setText(Html.fromHtml(mDataList.get(i).getQuestion()));
            viewHolder.answer.setText(Html.fromHtml(mDataList.get(i).getAnswer()));
        }

        // Answer visibility is reset on bind, so a recycled holder starts collapsed.
        viewHolder.answer.setVisibility(View.GONE);
        // Rotation 0 marks the collapsed arrow, matching the hidden answer; 180 marks the expanded
        // state.
        viewHolder.more.setRotation(0);
        // A new listener is set on each bind and captures this holder, so it acts only on this
        // card's views.
        viewHolder.faq_cardBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // On a freshly bound card the first tap sees GONE, so it rotates the arrow to 180
                // and shows the answer. A second tap sees VISIBLE and reverses both.
                if(viewHolder.answer.getVisibility() == View.VISIBLE)
                {
                    viewHolder.more.setRotation(0);
                    moreboolean=false;
                    viewHolder.answer.setVisibility(View.GONE);
                }
                else
                {
                    viewHolder.more.setRotation(180);
                    moreboolean=true;
                    viewHolder.answer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * There is no bounds check, so a pos outside 0..size-1 makes List.get throw
     * IndexOutOfBoundsException.
     */
    public FAQResponseBean.Faq getItem(int pos)
    {
        return mDataList.get(pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView question;
        private TextView answer;
        private ImageView more;
        private LinearLayout faq_cardBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.question = itemView.findViewById(R.id.faq_name);
            this.answer = itemView.findViewById(R.id.faq_answer);
            this.more = itemView.findViewById(R.id.more);
            this.faq_cardBtn = itemView.findViewById(R.id.faq_cardBtn);
        }
    }
}
