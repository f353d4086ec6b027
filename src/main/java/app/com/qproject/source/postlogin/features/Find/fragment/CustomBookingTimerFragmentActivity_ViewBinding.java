/*
 * Attaches an activity's view fields to the views in its layout, matched by resource id, and later
 * detaches them again. Either constructor searches under a root view, the window's decor view or
 * one the caller passes in. For each id it finds the view, casts it and writes it into the
 * matching field of the target. unbind clears every one of those fields and the stored target, so
 * the calls must come in order: construct once, then unbind at most once. A second unbind throws
 * an IllegalStateException.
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
 * Implements the Unbinder contract, so the owner can keep this object only as an Unbinder and call
 * unbind when its views should be released.
 */
public class CustomBookingTimerFragmentActivity_ViewBinding implements Unbinder {
  /**
   * The only state this object keeps: it is set by the constructor and cleared by unbind, where
   * null means the bindings are already gone.
   */
  private CustomBookingTimerFragmentActivity target;

  /**
   * Convenience entry point for binding an activity to its own window.
   */
  public CustomBookingTimerFragmentActivity_ViewBinding(
      CustomBookingTimerFragmentActivity target) {
    // The decor view is the root of the whole window hierarchy, so the activity's content view
    // must already be set before this runs. Otherwise none of the ids below exist under it and the
    // first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup eagerly and in one pass, so once construction returns, every listed
   * field of the target holds a non-null view of the declared type.
   */
  public CustomBookingTimerFragmentActivity_ViewBinding(
      CustomBookingTimerFragmentActivity target, View source) {
    // The target is stored before any lookup so that unbind knows which object's fields to clear.
    // If a lookup throws, this binding object is never returned, and fields assigned before the
    // failure stay set.
    this.target = target;

    // Each line follows the same pattern: look up the id under source, check it against the given
    // class, and assign it to the target field. A missing view or one of another type stops
    // construction with an IllegalStateException. That exception's message uses the quoted field
    // description, so the description should keep naming the field it fills.
    target.all_benefits = Utils.findRequiredViewAsType(source, R.id.all_benefits, "field 'all_benefits'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageButton.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.timer_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mPatientName = Utils.findRequiredViewAsType(source, R.id.Timer_patient_name, "field 'mPatientName'", TextView.class);
    target.mAppointmentTime = Utils.findRequiredViewAsType(source, R.id.timer_booking_time, "field 'mAppointmentTime'", TextView.class);
    target.mAppointmentDate = Utils.findRequiredViewAsType(source, R.id.timer_booking_date, "field 'mAppointmentDate'", TextView.class);
    target.mClinicName = Utils.findRequiredViewAsType(source, R.id.clinic_name, "field 'mClinicName'", TextView.class);
    target.mAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mAreaName'", TextView.class);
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
    // The id and the field name differ here, so renaming one in the layout or the activity does
    // not carry over to the other; the id in this line is the link between them.
    target.skipLayout = Utils.findRequiredViewAsType(source, R.id.timer_main_layout2, "field 'skipLayout'", CardView.class);
    target.tv_status_reason2 = Utils.findRequiredViewAsType(source, R.id.tv_status_reason2, "field 'tv_status_reason2'", TextView.class);
    target.etc_sub_text = Utils.findRequiredViewAsType(source, R.id.etc_sub_text, "field 'etc_sub_text'", TextView.class);
    // This uses the untyped lookup, so the field receives a plain View with no cast. The layout
    // may change this element to any View subclass without breaking the binding.
    target.time_seprator = Utils.findRequiredView(source, R.id.time_seprator, "field 'time_seprator'");
    target.mCheckinButton = Utils.findRequiredViewAsType(source, R.id.check_in_image, "field 'mCheckinButton'", ImageView.class);
    target.self_checkinBtn = Utils.findRequiredViewAsType(source, R.id.self_checkinBtn, "field 'self_checkinBtn'", ConstraintLayout.class);
    target.selcheckin_tv = Utils.findRequiredViewAsType(source, R.id.selcheckin_tv, "field 'selcheckin_tv'", TextView.class);
    target.mUpdatedAt = Utils.findRequiredViewAsType(source, R.id.updated_at, "field 'mUpdatedAt'", TextView.class);
    // The layout element for this id must be a BubbleLayout or a subclass of it, because the typed
    // lookup checks against that class.
    target.mBubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubble_parent, "field 'mBubbleLayout'", BubbleLayout.class);
    target.mPrimeBadge = Utils.findRequiredViewAsType(source, R.id.prime_badge, "field 'mPrimeBadge'", ImageView.class);
    target.mMessageSubtext = Utils.findRequiredViewAsType(source, R.id.timer_message_subtext, "field 'mMessageSubtext'", TextView.class);
    target.mGetPrimeView = Utils.findRequiredViewAsType(source, R.id.get_prime_view, "field 'mGetPrimeView'", ConstraintLayout.class);
    target.mCancelledView = Utils.findRequiredViewAsType(source, R.id.cancelled_view, "field 'mCancelledView'", CardView.class);
    target.mCancelledHeader = Utils.findRequiredViewAsType(source, R.id.cancelled_header, "field 'mCancelledHeader'", TextView.class);
    target.mCancelledSubText = Utils.findRequiredViewAsType(source, R.id.cancelled_subtext, "field 'mCancelledSubText'", TextView.class);
    target.mTimerParentView = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'mTimerParentView'", RelativeLayout.class);
    // These ids all share the timer_main_layout prefix and differ only by suffix, while the fields
    // have distinct names. Keep each id paired with the field it actually fills, because a swap
    // still passes the CardView type check and would silently bind the wrong card.
    target.mainTimerLayout = Utils.findRequiredViewAsType(source, R.id.timer_main_layout, "field 'mainTimerLayout'", CardView.class);
    target.cancelledLayout = Utils.findRequiredViewAsType(source, R.id.timer_main_layout3, "field 'cancelledLayout'", CardView.class);
    target.checkupCompleteLayout = Utils.findRequiredViewAsType(source, R.id.timer_main_layout4, "field 'checkupCompleteLayout'", CardView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", ConstraintLayout.class);
    target.mTimerControlsCardParent = Utils.findRequiredViewAsType(source, R.id.timer_card_view, "field 'mTimerControlsCardParent'", CardView.class);
    target.mFooterMessage = Utils.findRequiredViewAsType(source, R.id.footer_message, "field 'mFooterMessage'", TextView.class);
    target.mCheckupTitle = Utils.findRequiredViewAsType(source, R.id.checkup_title, "field 'mCheckupTitle'", TextView.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScroll'", NestedScrollView.class);
    target.mDoctorNameContainer = Utils.findRequiredViewAsType(source, R.id.clinic_details_parent, "field 'mDoctorNameContainer'", RelativeLayout.class);
    // This is a second untyped lookup, so the separator can be any kind of View in the layout.
    target.mDoctorNameSeparatorView = Utils.findRequiredView(source, R.id.doctor_name_view_seperator, "field 'mDoctorNameSeparatorView'");
    target.token_No = Utils.findRequiredViewAsType(source, R.id.token_No, "field 'token_No'", TextView.class);
    target.token_layout = Utils.findRequiredViewAsType(source, R.id.token_layout, "field 'token_layout'", ConstraintLayout.class);
    target.lv_prepaid = Utils.findRequiredViewAsType(source, R.id.lv_prepaid, "field 'lv_prepaid'", ConstraintLayout.class);
    target.prepaid_text = Utils.findRequiredViewAsType(source, R.id.prepaid_text, "field 'prepaid_text'", TextView.class);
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
    target.ic_close_feedback = Utils.findRequiredViewAsType(source, R.id.ic_close_feedback, "field 'ic_close_feedback'", ImageView.class);
    target.content_parent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'content_parent'", LinearLayout.class);
    target.first_layout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'first_layout'", LinearLayout.class);
    target.secound_layout = Utils.findRequiredViewAsType(source, R.id.secound_layout, "field 'secound_layout'", LinearLayout.class);
    // This is the last lookup. A new bound field needs both a line in this constructor and a
    // matching null assignment in unbind, so the two lists stay in step.
    target.lv_checkup_type = Utils.findRequiredViewAsType(source, R.id.lv_checkup_type, "field 'lv_checkup_type'", LinearLayout.class);
  }

  /**
   * Releases the activity's hold on its views. It can succeed only once per binding object.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fields below are still
    // reachable through the local reference.
    CustomBookingTimerFragmentActivity target = this.target;
    // A repeated call lands here because the first call nulled the stored target. The exception
    // makes a double unbind visible rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first marks this binding as spent before any field is touched,
    // and it drops this object's own link to the activity.
    this.target = null;

    // From here on, each field assigned in the constructor is set back to null. Code in the
    // activity that reads these fields after unbind sees null, so such reads must happen only
    // while the binding is live.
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
    target.skipLayout = null;
    target.tv_status_reason2 = null;
    target.etc_sub_text = null;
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
    target.mainTimerLayout = null;
    target.cancelledLayout = null;
    target.checkupCompleteLayout = null;
    target.moreBtn = null;
    target.mTimerControlsCardParent = null;
    target.mFooterMessage = null;
    target.mCheckupTitle = null;
    target.mNestedScroll = null;
    target.mDoctorNameContainer = null;
    target.mDoctorNameSeparatorView = null;
    target.token_No = null;
    target.token_layout = null;
    target.lv_prepaid = null;
    target.prepaid_text = null;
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
    target.ic_close_feedback = null;
    target.content_parent = null;
    target.first_layout = null;
    target.secound_layout = null;
    // This is the last field cleared, and it matches the last lookup in the constructor. A field
    // missing from this list would keep holding its view after unbind.
    target.lv_checkup_type = null;
  }
}
