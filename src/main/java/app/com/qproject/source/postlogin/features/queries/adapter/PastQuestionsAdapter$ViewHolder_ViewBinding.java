/*
 * Fills the seven view fields of PastQuestionsAdapter.ViewHolder with views found by id under the
 * row root: the question and answer texts, their two date texts, an arrow image, and the question
 * and answer containers. Each lookup throws if the id is absent or the view is of another type,
 * and the message names the field. unbind nulls the target first and then every field, so it can
 * run only once.
 */
package app.com.qproject.source.postlogin.features.queries.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PastQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PastQuestionsAdapter.ViewHolder target;

  public PastQuestionsAdapter$ViewHolder_ViewBinding(PastQuestionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.queryQuestion = Utils.findRequiredViewAsType(source, R.id.query_question, "field 'queryQuestion'", TextView.class);
    target.queryAnswer = Utils.findRequiredViewAsType(source, R.id.query_answer, "field 'queryAnswer'", TextView.class);
    target.query_question_date = Utils.findRequiredViewAsType(source, R.id.query_question_date, "field 'query_question_date'", TextView.class);
    target.query_answer_date = Utils.findRequiredViewAsType(source, R.id.query_answer_date, "field 'query_answer_date'", TextView.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'downArrow'", ImageView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", RelativeLayout.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PastQuestionsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryQuestion = null;
    target.queryAnswer = null;
    target.query_question_date = null;
    target.query_answer_date = null;
    target.downArrow = null;
    target.questionLayout = null;
    target.answerLayout = null;
  }
}
