package app.com.qproject.source.postlogin.features.Find.fragment.feedback;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the feedback question list and the save button of DoctorFeedbackFragment.
 */
public class DoctorFeedbackFragment_ViewBinding implements Unbinder {
  private DoctorFeedbackFragment target;

  /**
   * Each lookup is required: a missing id or a view of another type fails here, naming the field.
   */
  public DoctorFeedbackFragment_ViewBinding(DoctorFeedbackFragment target, View source) {
    this.target = target;

    // The fragment's rv_questions and btnSave must be non-private for these assignments.
    target.rv_questions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rv_questions'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    DoctorFeedbackFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are null after this.
    target.rv_questions = null;
    target.btnSave = null;
  }
}
