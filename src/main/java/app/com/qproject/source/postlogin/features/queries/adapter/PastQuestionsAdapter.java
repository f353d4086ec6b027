/*
 * Lists past questions and their answers in a RecyclerView and supports paged loading with a
 * progress row at the end. addLoading appends an empty placeholder bean and sets isLoaderVisible,
 * so getItemViewType gives the last position the loading type. removeLoading clears the flag and
 * drops that last entry, and addItems appends the next page. onBindViewHolder passes the position
 * to each holder's onBind, and the list from the constructor is changed in place, so it must be
 * mutable.
 */
package app.com.qproject.source.postlogin.features.queries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.queries.bean.QueryListBean;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class PastQuestionsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type ids; getItemViewType returns one of them and onCreateViewHolder switches on it.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private Context context;
    private boolean isLoaderVisible = false;
    /**
     * Holds the real items plus, while loading, one placeholder bean at the end; getItemCount
     * counts that placeholder too.
     */
    private List<QueryListBean.QuestionAnswerResourceList> questionAnswerResourceListList;
    private View mParentView;

    public PastQuestionsAdapter(Context context, List<QueryListBean.QuestionAnswerResourceList> questionAnswerResourceListList) {
        this.context = context;
        this.questionAnswerResourceListList = questionAnswerResourceListList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.past_questions_list_item_layout, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the loader, and only while the flag is set; with 10
        // questions plus a placeholder, position 10 is loading and positions 0 to 9 are normal.
        return (isLoaderVisible && position == questionAnswerResourceListList.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return questionAnswerResourceListList.size();
    }

    public void addItems(List<QueryListBean.QuestionAnswerResourceList> postItems) {
        // Appends a page and redraws every row; removeLoading has to come first, or the
        // placeholder would sit before the new items.
        questionAnswerResourceListList.addAll(postItems);
        notifyDataSetChanged();
    }

    public void addLoading() {
        // The flag is set before the insert notification, so the new last row is created with the
        // loading type.
        isLoaderVisible = true;
        questionAnswerResourceListList.add(new QueryListBean.QuestionAnswerResourceList());
        notifyItemInserted(questionAnswerResourceListList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Removes whatever entry is last, so it must only follow addLoading; on an empty list
        // get(-1) throws IndexOutOfBoundsException.
        int position = questionAnswerResourceListList.size() - 1;
        QueryListBean.QuestionAnswerResourceList item = getItem(position);
        if (item != null) {
            questionAnswerResourceListList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Also empties the caller's list, because the adapter holds that list rather than a copy.
        questionAnswerResourceListList.clear();
        notifyDataSetChanged();
    }

    public QueryListBean.QuestionAnswerResourceList getItem (int position) {
        return questionAnswerResourceListList.get(position);
    }

    /**
     * Holder for a real question row; ButterKnife fills its annotated fields in the constructor.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.query_question)
        TextView queryQuestion;
        @BindView(R.id.query_answer)
        TextView queryAnswer;
        @BindView(R.id.query_question_date)
        TextView query_question_date;
        @BindView(R.id.query_answer_date)
        TextView query_answer_date;
        @BindView(R.id.down_arrow)
        ImageView downArrow;
        @BindView(R.id.question_layout)
        RelativeLayout questionLayout;
        @BindView(R.id.answer_layout)
        RelativeLayout answerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            final QueryListBean.QuestionAnswerResourceList item = questionAnswerResourceListList.get(position);
            // Numbers questions from 1 by position, so position 0 shows "1. " followed by the
            // question text.
            queryQuestion.setText((position+1) + ". " + item.getQuestion());
            query_question_date.setText(Utils.getRecordDate(item.getQuestionDate()));
            // The answer block shows only when an answer exists; both branches set visibility
            // because reused holders keep their last state.
            if (item.getAnswer() != null) {
                answerLayout.setVisibility(View.VISIBLE);
                queryAnswer.setText(item.getAnswer());
                // Any exception from formatting the answer date is swallowed, leaving the date
                // view unchanged.
                try {
                    query_answer_date.setText(Utils.getRecordDate(item.getAnswerDate()));
                } catch (Exception e) {

                }
            } else {
                answerLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Holder for the loading row; it shows the item_loading layout and adds nothing to onBind or
     * clear.
     */
    public class ProgressHolder extends BaseViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }
}
