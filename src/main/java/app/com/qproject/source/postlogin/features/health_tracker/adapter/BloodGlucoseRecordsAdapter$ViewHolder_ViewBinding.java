/*
 * Binds the seven views of one blood glucose list row to the fields of a
 * BloodGlucoseRecordsAdapter.ViewHolder, and later releases them. The constructor finds each view
 * by id under the row's root view and assigns it to the matching holder field. unbind sets those
 * fields and the stored holder back to null. The holder's fields can be used only between these
 * two calls, and each binding can be undone only once.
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

public class BloodGlucoseRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BloodGlucoseRecordsAdapter.ViewHolder target;

  @UiThread
  public BloodGlucoseRecordsAdapter$ViewHolder_ViewBinding(BloodGlucoseRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing from the row
    // layout or the view is not of the given class, so the layout and the field types must agree.
    target.blood_glucose_date = Utils.findRequiredViewAsType(source, R.id.blood_glucose_record_date, "field 'blood_glucose_date'", TextView.class);
    target.blood_glucose_record_time = Utils.findRequiredViewAsType(source, R.id.blood_glucose_record_time, "field 'blood_glucose_record_time'", TextView.class);
    target.blood_glucose_record_reading = Utils.findRequiredViewAsType(source, R.id.blood_glucose_record_reading, "field 'blood_glucose_record_reading'", TextView.class);
    target.blood_glucose_record_image = Utils.findRequiredViewAsType(source, R.id.blood_glucose_record_image, "field 'blood_glucose_record_image'", ImageView.class);
    target.editRecord = Utils.findRequiredViewAsType(source, R.id.edit_record, "field 'editRecord'", ImageView.class);
    target.deleteRecord = Utils.findRequiredViewAsType(source, R.id.delete_record, "field 'deleteRecord'", ImageView.class);
    target.blood_glucose_record_text = Utils.findRequiredViewAsType(source, R.id.blood_glucose_record_text, "field 'blood_glucose_record_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodGlucoseRecordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before its fields are nulled, so a second unbind stops at the
    // check above instead of running again.
    this.target = null;

    target.blood_glucose_date = null;
    target.blood_glucose_record_time = null;
    target.blood_glucose_record_reading = null;
    target.blood_glucose_record_image = null;
    target.editRecord = null;
    target.deleteRecord = null;
    target.blood_glucose_record_text = null;
  }
}
