/*
 * Connects a CustomBookingTimerFragment to the views of an inflated layout through ButterKnife.
 * The constructor looks up each view by resource id in the given root view and stores it in a
 * field of the fragment, and unbind later sets those same fields back to null. The two steps must
 * run in that order, once each per binding, because a second unbind throws. Every lookup uses the
 * required form, so one id not found under the root, or found with another view class, stops the
 * whole binding with an exception rather than leaving a field null.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.bl.BubbleLayout;

/**
 * Holds the fragment from binding to unbinding; as an Unbinder it lets the fragment release all
 * its view references through one unbind call.
 */
public class CustomBookingTimerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CustomBookingTimerFragment target;

  /**
   * Binds every field in one pass from source, which must be the root of the inflated layout that
   * contains all the ids below; the fragment's view fields are not usable until this returns.
   */
  public CustomBookingTimerFragment_ViewBinding(CustomBookingTimerFragment target, View source) {
    // Kept so that unbind can reach the same fragment later.
    this.target = target;

    // Each lookup searches source for the id, casts the result to the named class and assigns it;
    // the quoted text only names the field in the exception message when the id is not found or
    // the cast fails.
    target.all_benefits = Utils.findRequiredViewAsType(source, R.id.all_benefits, "field 'all_benefits'", TextView.class);
    // Field names do not always match the ids: here the id close fills mClose, so trace a layout
    // view by its id rather than by the field name.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageButton.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.timer_doctor_name, "field 'mDoctorName'", TextView.class);
    // Resource ids are case-sensitive, so this one keeps its capital T exactly as declared in the
    // resources.
    target.mPatientName = Utils.findRequiredViewAsType(source, R.id.Timer_patient_name, "field 'mPatientName'", TextView.class);
    target.mAppointmentTime = Utils.findRequiredViewAsType(source, R.id.timer_booking_time, "field 'mAppointmentTime'", TextView.class);
    target.mAppointmentDate = Utils.findRequiredViewAsType(source, R.id.timer_booking_date, "field 'mAppointmentDate'", TextView.class);
    target.mClinicName = Utils.findRequiredViewAsType(source, R.id.clinic_name, "field 'mClinicName'", TextView.class);
    target.mAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mAreaName'", TextView.class);
    // This notes control is bound as a RelativeLayout, not a button, so the layout element with
    // this id must be a RelativeLayout or a subclass, otherwise the cast fails here.
    target.mNotesButton = Utils.findRequiredViewAsType(source, R.id.notes_button, "field 'mNotesButton'", RelativeLayout.class);
    target.mNotesMarker = Utils.findRequiredViewAsType(source, R.id.notes_marker, "field 'mNotesMarker'", ImageView.class);
    target.mHourTime = Utils.findRequiredViewAsType(source, R.id.checkup_time_hr, "field 'mHourTime'", TextView.class);
    target.mMinTime = Utils.findRequiredViewAsType(source, R.id.checkup_time_min, "field 'mMinTime'", TextView.class);
    target.mOpdStatus = Utils.findRequiredViewAsType(source, R.id.opd_status, "field 'mOpdStatus'", TextView.class);
    target.status_dot = Utils.findRequiredViewAsType(source, R.id.status_dot, "field 'status_dot'", LinearLayout.class);
    target.linearLayout11 = Utils.findRequiredViewAsType(source, R.id.linearLayout11, "field 'linearLayout11'", LinearLayout.class);
    target.mBookingTimer = Utils.findRequiredViewAsType(source, R.id.timer_time, "field 'mBookingTimer'", TextView.class);
    target.mTimerMessage = Utils.findRequiredViewAsType(source, R.id.timer_message, "field 'mTimerMessage'", TextView.class);
    target.tv_status_reason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'tv_status_reason'", TextView.class);
    target.etc_text = Utils.findRequiredViewAsType(source, R.id.etc_text, "field 'etc_text'", TextView.class);
    target.checkup_time_hr1 = Utils.findRequiredViewAsType(source, R.id.checkup_time_hr1, "field 'checkup_time_hr1'", TextView.class);
    target.checkup_time_hr2 = Utils.findRequiredViewAsType(source, R.id.checkup_time_hr2, "field 'checkup_time_hr2'", TextView.class);
    target.timer_main_layout2 = Utils.findRequiredViewAsType(source, R.id.timer_main_layout2, "field 'timer_main_layout2'", CardView.class);
    target.etc_sub_text = Utils.findRequiredViewAsType(source, R.id.etc_sub_text, "field 'etc_sub_text'", TextView.class);
    // Uses the untyped lookup, so the field receives a plain View and any view class with this id
    // is accepted.
    target.time_seprator = Utils.findRequiredView(source, R.id.time_seprator, "field 'time_seprator'");
    target.mCheckinButton = Utils.findRequiredViewAsType(source, R.id.check_in_image, "field 'mCheckinButton'", ImageView.class);
    target.self_checkinBtn = Utils.findRequiredViewAsType(source, R.id.self_checkinBtn, "field 'self_checkinBtn'", ConstraintLayout.class);
    target.selcheckin_tv = Utils.findRequiredViewAsType(source, R.id.selcheckin_tv, "field 'selcheckin_tv'", TextView.class);
    target.mUpdatedAt = Utils.findRequiredViewAsType(source, R.id.updated_at, "field 'mUpdatedAt'", TextView.class);
    // BubbleLayout comes from a third-party library; the layout must declare that class for this
    // id or the cast fails.
    target.mBubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubble_parent, "field 'mBubbleLayout'", BubbleLayout.class);
    target.mPrimeBadge = Utils.findRequiredViewAsType(source, R.id.prime_badge, "field 'mPrimeBadge'", ImageView.class);
    target.mMessageSubtext = Utils.findRequiredViewAsType(source, R.id.timer_message_subtext, "field 'mMessageSubtext'", TextView.class);
    target.mGetPrimeView = Utils.findRequiredViewAsType(source, R.id.get_prime_view, "field 'mGetPrimeView'", ConstraintLayout.class);
    target.mCancelledView = Utils.findRequiredViewAsType(source, R.id.cancelled_view, "field 'mCancelledView'", CardView.class);
    target.mCancelledHeader = Utils.findRequiredViewAsType(source, R.id.cancelled_header, "field 'mCancelledHeader'", TextView.class);
    target.mCancelledSubText = Utils.findRequiredViewAsType(source, R.id.cancelled_subtext, "field 'mCancelledSubText'", TextView.class);
    target.mTimerParentView = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'mTimerParentView'", RelativeLayout.class);
    target.timer_main_layout = Utils.findRequiredViewAsType(source, R.id.timer_main_layout, "field 'timer_main_layout'", CardView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", ConstraintLayout.class);
    // Field and id names differ again: timer_card_view fills mTimerControlsCardParent.
    target.mTimerControlsCardParent = Utils.findRequiredViewAsType(source, R.id.timer_card_view, "field 'mTimerControlsCardParent'", CardView.class);
    target.mFooterMessage = Utils.findRequiredViewAsType(source, R.id.footer_message, "field 'mFooterMessage'", TextView.class);
    target.mCheckupTitle = Utils.findRequiredViewAsType(source, R.id.checkup_title, "field 'mCheckupTitle'", TextView.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScroll'", NestedScrollView.class);
    // The field mDoctorNameContainer is bound to the clinic_details_parent id, not to an id named
    // after the doctor.
    target.mDoctorNameContainer = Utils.findRequiredViewAsType(source, R.id.clinic_details_parent, "field 'mDoctorNameContainer'", RelativeLayout.class);
    // Another untyped lookup like time_seprator, so this field also holds a plain View.
    target.mDoctorNameSeparatorView = Utils.findRequiredView(source, R.id.doctor_name_view_seperator, "field 'mDoctorNameSeparatorView'");
    target.token_No = Utils.findRequiredViewAsType(source, R.id.token_No, "field 'token_No'", TextView.class);
    target.token_layout = Utils.findRequiredViewAsType(source, R.id.token_layout, "field 'token_layout'", ConstraintLayout.class);
    // The four info icons are separate ids bound to separate fields; adding another icon needs a
    // lookup here and a matching null in unbind.
    target.info_icon1 = Utils.findRequiredViewAsType(source, R.id.info_icon1, "field 'info_icon1'", ImageView.class);
    target.info_icon2 = Utils.findRequiredViewAsType(source, R.id.info_icon2, "field 'info_icon2'", ImageView.class);
    target.info_icon3 = Utils.findRequiredViewAsType(source, R.id.info_icon3, "field 'info_icon3'", ImageView.class);
    target.info_icon4 = Utils.findRequiredViewAsType(source, R.id.info_icon4, "field 'info_icon4'", ImageView.class);
    target.notesLayout = Utils.findRequiredViewAsType(source, R.id.notesLayout, "field 'notesLayout'", ConstraintLayout.class);
    target.mLeaveContainer = Utils.findRequiredViewAsType(source, R.id.leave_notes_container, "field 'mLeaveContainer'", LinearLayout.class);
    target.mLeaveDuration = Utils.findRequiredViewAsType(source, R.id.leave_duration, "field 'mLeaveDuration'", TextView.class);
    target.mleaveNotesContent = Utils.findRequiredViewAsType(source, R.id.leave_notes, "field 'mleaveNotesContent'", TextView.class);
    target.mLeaveTitle = Utils.findRequiredViewAsType(source, R.id.leave_note_title, "field 'mLeaveTitle'", TextView.class);
    target.prime_head_tittle = Utils.findRequiredViewAsType(source, R.id.prime_head_tittle, "field 'prime_head_tittle'", TextView.class);
    target.mInstrContainer = Utils.findRequiredViewAsType(source, R.id.instruction_notes_container, "field 'mInstrContainer'", LinearLayout.class);
    target.mInstrNotesTitle = Utils.findRequiredViewAsType(source, R.id.instruction_notes_title, "field 'mInstrNotesTitle'", TextView.class);
    target.mInstructionNotes = Utils.findRequiredViewAsType(source, R.id.instruction_notes, "field 'mInstructionNotes'", TextView.class);
    target.btn_open_feedback = Utils.findRequiredViewAsType(source, R.id.btn_open_feedback, "field 'btn_open_feedback'", LinearLayout.class);
    target.lv_feedback = Utils.findRequiredViewAsType(source, R.id.lv_feedback, "field 'lv_feedback'", ConstraintLayout.class);
    // Last lookup; any field added to this list needs a matching line in unbind so its reference
    // is released too.
    target.ic_close_feedback = Utils.findRequiredViewAsType(source, R.id.ic_close_feedback, "field 'ic_close_feedback'", ImageView.class);
  }

  /**
   * Releases every view reference taken in the constructor so the fragment no longer holds the
   * bound views; call it once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are released.
    CustomBookingTimerFragment target = this.target;
    // A second call finds the field already null and throws, so duplicate unbinding is reported
    // instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this Unbinder keeps no reference to the fragment afterwards.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order; a field bound above but
    // left out here would keep its view reachable through the fragment.
    target.all_benefits = null;
    target.mClose = null;
    target.mDoctorName = null;
    target.mPatientName = null;
    target.mAppointmentTime = null;
    target.mAppointmentDate = null;
    target.mClinicName = null;
    target.mAreaName = null;
    target.mNotesButton = null;
    target.mNotesMarker = null;
    target.mHourTime = null;
    target.mMinTime = null;
    target.mOpdStatus = null;
    target.status_dot = null;
    target.linearLayout11 = null;
    target.mBookingTimer = null;
    target.mTimerMessage = null;
    target.tv_status_reason = null;
    target.etc_text = null;
    target.checkup_time_hr1 = null;
    target.checkup_time_hr2 = null;
    target.timer_main_layout2 = null;
    target.etc_sub_text = null;
    // Fields bound with the untyped lookup are cleared the same way as the typed ones.
    target.time_seprator = null;
    target.mCheckinButton = null;
    target.self_checkinBtn = null;
    target.selcheckin_tv = null;
    target.mUpdatedAt = null;
    target.mBubbleLayout = null;
    target.mPrimeBadge = null;
    target.mMessageSubtext = null;
    target.mGetPrimeView = null;
    target.mCancelledView = null;
    target.mCancelledHeader = null;
    target.mCancelledSubText = null;
    target.mTimerParentView = null;
    target.timer_main_layout = null;
    target.moreBtn = null;
    target.mTimerControlsCardParent = null;
    target.mFooterMessage = null;
    target.mCheckupTitle = null;
    target.mNestedScroll = null;
    target.mDoctorNameContainer = null;
    target.mDoctorNameSeparatorView = null;
    target.token_No = null;
    target.token_layout = null;
    target.info_icon1 = null;
    target.info_icon2 = null;
    target.info_icon3 = null;
    target.info_icon4 = null;
    target.notesLayout = null;
    target.mLeaveContainer = null;
    target.mLeaveDuration = null;
    target.mleaveNotesContent = null;
    target.mLeaveTitle = null;
    target.prime_head_tittle = null;
    target.mInstrContainer = null;
    target.mInstrNotesTitle = null;
    target.mInstructionNotes = null;
    target.btn_open_feedback = null;
    target.lv_feedback = null;
    // After this point the fragment's view fields are null, so any later code reading them must
    // check for null or run before unbind.
    target.ic_close_feedback = null;
  }
}
