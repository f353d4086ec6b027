/*
 * Connects the views of an inflated layout to the view fields of a WaitlistTimerFragment and later
 * disconnects them. The constructor looks up each id under the given root view and assigns the
 * result to the matching fragment field. unbind then sets those same fields back to null, so the
 * fragment stops holding that view tree. Each instance can be unbound only once, and a second call
 * throws.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WaitlistTimerFragment_ViewBinding implements Unbinder {
  /**
   * This holds the fragment until unbind runs. Null here means the bindings were already cleared.
   */
  private WaitlistTimerFragment target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is missing under source or
   * the view is not of the given class, and the quoted text names the field in that error. The
   * layout must therefore contain all 22 ids.
   */
  public WaitlistTimerFragment_ViewBinding(WaitlistTimerFragment target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageButton.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.timer_doctor_name, "field 'mDoctorName'", TextView.class);
    // This id starts with a capital T, unlike its neighbours, and must match the layout's id
    // exactly.
    target.mPatientName = Utils.findRequiredViewAsType(source, R.id.Timer_patient_name, "field 'mPatientName'", TextView.class);
    target.mAppointmentTime = Utils.findRequiredViewAsType(source, R.id.timer_booking_time, "field 'mAppointmentTime'", TextView.class);
    target.mClinicName = Utils.findRequiredViewAsType(source, R.id.clinic_name, "field 'mClinicName'", TextView.class);
    target.mAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mAreaName'", TextView.class);
    // Binding as TextView accepts any TextView subclass, such as Button, in the layout.
    target.mContactButton = Utils.findRequiredViewAsType(source, R.id.contact_button, "field 'mContactButton'", TextView.class);
    target.mNotesButton = Utils.findRequiredViewAsType(source, R.id.notes_button, "field 'mNotesButton'", RelativeLayout.class);
    target.mNotesMarker = Utils.findRequiredViewAsType(source, R.id.notes_marker, "field 'mNotesMarker'", ImageView.class);
    target.mHourTime = Utils.findRequiredViewAsType(source, R.id.checkup_time_hr, "field 'mHourTime'", TextView.class);
    target.mMinTime = Utils.findRequiredViewAsType(source, R.id.checkup_time_min, "field 'mMinTime'", TextView.class);
    target.mTimerMessage = Utils.findRequiredViewAsType(source, R.id.timer_message, "field 'mTimerMessage'", TextView.class);
    target.mCancelCheckupButton = Utils.findRequiredViewAsType(source, R.id.cancel_checkup, "field 'mCancelCheckupButton'", ImageButton.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_parent, "field 'mLoadingView'", RelativeLayout.class);
    target.mUpdatedAt = Utils.findRequiredViewAsType(source, R.id.updated_at, "field 'mUpdatedAt'", TextView.class);
    target.mPrimeBadge = Utils.findRequiredViewAsType(source, R.id.prime_badge, "field 'mPrimeBadge'", ImageView.class);
    target.mMessageSubtext = Utils.findRequiredViewAsType(source, R.id.timer_message_subtext, "field 'mMessageSubtext'", TextView.class);
    target.mTimerDoctorNameParent = Utils.findRequiredViewAsType(source, R.id.timer_doctor_name_parent, "field 'mTimerDoctorNameParent'", LinearLayout.class);
    target.mCancelledView = Utils.findRequiredViewAsType(source, R.id.cancelled_view, "field 'mCancelledView'", CardView.class);
    target.mCancelledHeader = Utils.findRequiredViewAsType(source, R.id.cancelled_header, "field 'mCancelledHeader'", TextView.class);
    target.mTimerParentView = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'mTimerParentView'", RelativeLayout.class);
    target.mCancelledSubText = Utils.findRequiredViewAsType(source, R.id.cancelled_subtext, "field 'mCancelledSubText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the views are released, so the null check
    // turns any later call into an exception.
    WaitlistTimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must name the same fields as the constructor. A field left out here keeps its view
    // reachable from the fragment after unbind.
    target.mClose = null;
    target.mDoctorName = null;
    target.mPatientName = null;
    target.mAppointmentTime = null;
    target.mClinicName = null;
    target.mAreaName = null;
    target.mContactButton = null;
    target.mNotesButton = null;
    target.mNotesMarker = null;
    target.mHourTime = null;
    target.mMinTime = null;
    target.mTimerMessage = null;
    target.mCancelCheckupButton = null;
    target.mLoadingView = null;
    target.mUpdatedAt = null;
    target.mPrimeBadge = null;
    target.mMessageSubtext = null;
    target.mTimerDoctorNameParent = null;
    target.mCancelledView = null;
    target.mCancelledHeader = null;
    target.mTimerParentView = null;
    target.mCancelledSubText = null;
  }
}
