/*
 * Binds the seven views of one blood pressure list row to the fields of a
 * BloodPressureRecordsAdapter.ViewHolder, then releases them on unbind. The constructor finds each
 * view by id under the row's root view. unbind clears those fields and the stored holder, so each
 * binding can be undone only once.
 */
package app.com.qproject.source.postlogin.features.health_tracker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BloodPressureRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BloodPressureRecordsAdapter.ViewHolder target;

  @UiThread
  public BloodPressureRecordsAdapter$ViewHolder_ViewBinding(BloodPressureRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of a different class, makes the lookup throw with the field name in
    // its message, so the row layout must contain all seven ids with these view types.
    target.bp_record_date = Utils.findRequiredViewAsType(source, R.id.bp_record_date, "field 'bp_record_date'", TextView.class);
    target.bp_record_time = Utils.findRequiredViewAsType(source, R.id.bp_record_time, "field 'bp_record_time'", TextView.class);
    target.bp_record_reading = Utils.findRequiredViewAsType(source, R.id.bp_record_reading, "field 'bp_record_reading'", TextView.class);
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", TextView.class);
    target.editRecord = Utils.findRequiredViewAsType(source, R.id.edit_record, "field 'editRecord'", ImageView.class);
    target.deleteRecord = Utils.findRequiredViewAsType(source, R.id.delete_record, "field 'deleteRecord'", ImageView.class);
    target.medicationType = Utils.findRequiredViewAsType(source, R.id.medication_type, "field 'medicationType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureRecordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is nulled first, so any later unbind call fails at the check above.
    this.target = null;

    target.bp_record_date = null;
    target.bp_record_time = null;
    target.bp_record_reading = null;
    target.pulse = null;
    target.editRecord = null;
    target.deleteRecord = null;
    target.medicationType = null;
  }
}
