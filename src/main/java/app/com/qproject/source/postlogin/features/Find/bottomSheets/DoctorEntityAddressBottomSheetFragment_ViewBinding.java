/*
 * Connects DoctorEntityAddressBottomSheetFragment's five view fields to the views with ids no,
 * yes, doctor_name, docotor_address and docotor_locality in the given root, and nulls them again
 * on unbind. Each lookup requires the view to exist with the stated class, otherwise it throws.
 * The ids are used exactly as written, so the layout must declare them under those names. unbind
 * throws IllegalStateException if it is called a second time.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DoctorEntityAddressBottomSheetFragment_ViewBinding implements Unbinder {
  private DoctorEntityAddressBottomSheetFragment target;

  public DoctorEntityAddressBottomSheetFragment_ViewBinding(
      DoctorEntityAddressBottomSheetFragment target, View source) {
    this.target = target;

    target.mNo = Utils.findRequiredViewAsType(source, R.id.no, "field 'mNo'", Button.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'mYes'", Button.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'mDoctorName'", TextView.class);
    target.mDoctorAddress = Utils.findRequiredViewAsType(source, R.id.docotor_address, "field 'mDoctorAddress'", TextView.class);
    target.mDoctorLocality = Utils.findRequiredViewAsType(source, R.id.docotor_locality, "field 'mDoctorLocality'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorEntityAddressBottomSheetFragment target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail with an exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNo = null;
    target.mYes = null;
    target.mDoctorName = null;
    target.mDoctorAddress = null;
    target.mDoctorLocality = null;
  }
}
