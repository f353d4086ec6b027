/*
 * Binds AppointmentChargesFragment's doctor_reply_time field to the TextView with that id and
 * clears the field again on unbind. A second unbind throws IllegalStateException because the
 * target is nulled on the first call.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.view.View;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppointmentChargesFragment_ViewBinding implements Unbinder {
  private AppointmentChargesFragment target;

  public AppointmentChargesFragment_ViewBinding(AppointmentChargesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not a TextView; the quoted name
    // is used in that error message.
    target.doctor_reply_time = Utils.findRequiredViewAsType(source, R.id.doctor_reply_time, "field 'doctor_reply_time'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentChargesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so any later unbind call hits the check above.
    this.target = null;

    target.doctor_reply_time = null;
  }
}
