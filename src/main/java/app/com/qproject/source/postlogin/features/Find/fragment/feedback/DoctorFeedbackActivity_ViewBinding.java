package app.com.qproject.source.postlogin.features.Find.fragment.feedback;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the feedback question list and the save button of DoctorFeedbackActivity.
 */
public class DoctorFeedbackActivity_ViewBinding implements Unbinder {
  private DoctorFeedbackActivity target;

  /**
   * Binds against the window's decor view, so the content view must be set first.
   */
  public DoctorFeedbackActivity_ViewBinding(DoctorFeedbackActivity target) {
    // If the lookups run before the layout is set, they fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another type fails here, naming the field.
   */
  public DoctorFeedbackActivity_ViewBinding(DoctorFeedbackActivity target, View source) {
    this.target = target;

    // These assignments need rv_questions and btnSave to be non-private fields of the activity.
    target.rv_questions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rv_questions'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    DoctorFeedbackActivity target = this.target;
    // Unbinding twice throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, both fields are null and must not be used.
    target.rv_questions = null;
    target.btnSave = null;
  }
}
