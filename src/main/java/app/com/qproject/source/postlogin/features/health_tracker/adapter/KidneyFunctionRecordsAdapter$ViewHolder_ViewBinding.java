/*
 * Connects the seven views of one kidney-function list row to the fields of a
 * KidneyFunctionRecordsAdapter.ViewHolder, and later disconnects them. The constructor finds each
 * view by id under the row's root view and casts it to its widget type. unbind sets the same
 * fields back to null and forgets the holder, so it can run only once per binding.
 */
package app.com.qproject.source.postlogin.features.health_tracker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KidneyFunctionRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private KidneyFunctionRecordsAdapter.ViewHolder target;

  public KidneyFunctionRecordsAdapter$ViewHolder_ViewBinding(
      KidneyFunctionRecordsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or the view has another
    // type. The quoted field description appears in that error message.
    target.kf_record_date = Utils.findRequiredViewAsType(source, R.id.kf_record_date, "field 'kf_record_date'", TextView.class);
    target.serum_creatinine = Utils.findRequiredViewAsType(source, R.id.serum_creatinine, "field 'serum_creatinine'", TextView.class);
    target.blood_urea_nitrogen = Utils.findRequiredViewAsType(source, R.id.blood_urea_nitrogen, "field 'blood_urea_nitrogen'", TextView.class);
    target.egfr = Utils.findRequiredViewAsType(source, R.id.egfr, "field 'egfr'", TextView.class);
    target.editRecord = Utils.findRequiredViewAsType(source, R.id.edit_record, "field 'editRecord'", ImageView.class);
    target.deleteRecord = Utils.findRequiredViewAsType(source, R.id.delete_record, "field 'deleteRecord'", ImageView.class);
    target.egfr_unit = Utils.findRequiredViewAsType(source, R.id.egfr_unit, "field 'egfr_unit'", TextView.class);
  }

  @Override
  public void unbind() {
    KidneyFunctionRecordsAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kf_record_date = null;
    target.serum_creatinine = null;
    target.blood_urea_nitrogen = null;
    target.egfr = null;
    target.editRecord = null;
    target.deleteRecord = null;
    target.egfr_unit = null;
  }
}
