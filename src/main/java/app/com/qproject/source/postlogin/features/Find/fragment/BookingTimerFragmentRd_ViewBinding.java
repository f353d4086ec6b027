/*
 * Connects the fields of a BookingTimerFragmentRd to views inside an inflated layout, and later
 * disconnects them. The constructor takes the fragment and the root view, looks up each layout id
 * under that root, and stores the typed view straight into the matching fragment field, so those
 * fields cannot be private. unbind must follow once, after binding: it drops this object's
 * reference to the fragment and sets the same fields back to null, so the fragment keeps no views
 * once the layout is gone. A second unbind call fails instead of passing silently.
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
 * Implements ButterKnife's Unbinder so the fragment can hold this object and call unbind when its
 * views are torn down. The object works only once, since nothing sets target again after unbind.
 */
public class BookingTimerFragmentRd_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays non-null from construction until the first unbind, and that
   * null is what marks the bindings as cleared.
   */
  private BookingTimerFragmentRd target;

  /**
   * Every lookup is required: if an id is absent under source, or the view found is not of the
   * requested class, the ButterKnife helper throws and construction stops partway, leaving the
   * earlier fields set. The quoted text in each call only labels the field in that error message.
   */
  public BookingTimerFragmentRd_ViewBinding(BookingTimerFragmentRd target, View source) {
    this.target = target;

    // Each call searches the view tree of source by id and casts the result. For example,
    // R.id.close must resolve to an ImageButton or a subclass for mClose to be set.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageButton.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.timer_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mPatientName = Utils.findRequiredViewAsType(source, R.id.Timer_patient_name, "field 'mPatientName'", TextView.class);
    target.mAppointmentTime = Utils.findRequiredViewAsType(source, R.id.timer_booking_time, "field 'mAppointmentTime'", TextView.class);
    target.mAppointmentDate = Utils.findRequiredViewAsType(source, R.id.timer_booking_date, "field 'mAppointmentDate'", TextView.class);
    target.mClinicName = Utils.findRequiredViewAsType(source, R.id.clinic_name, "field 'mClinicName'", TextView.class);
    target.mAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mAreaName'", TextView.class);
    // mNotesButton is typed as a RelativeLayout, so the notes control is a container view and not
    // a Button; changing its layout tag to another view type breaks this cast at bind time.
    target.mNotesButton = Utils.findRequiredViewAsType(source, R.id.notes_button, "field 'mNotesButton'", RelativeLayout.class);
    target.mNotesMarker = Utils.findRequiredViewAsType(source, R.id.notes_marker, "field 'mNotesMarker'", ImageView.class);
    target.mHourTime = Utils.findRequiredViewAsType(source, R.id.checkup_time_hr, "field 'mHourTime'", TextView.class);
    target.mMinTime = Utils.findRequiredViewAsType(source, R.id.checkup_time_min, "field 'mMinTime'", TextView.class);
    target.checkup_time_hr1 = Utils.findRequiredViewAsType(source, R.id.checkup_time_hr1, "field 'checkup_time_hr1'", TextView.class);
    target.checkup_time_hr2 = Utils.findRequiredViewAsType(source, R.id.checkup_time_hr2, "field 'checkup_time_hr2'", TextView.class);
    target.mOpdStatus = Utils.findRequiredViewAsType(source, R.id.opd_status, "field 'mOpdStatus'", TextView.class);
    target.status_dot = Utils.findRequiredViewAsType(source, R.id.status_dot, "field 'status_dot'", LinearLayout.class);
    target.linearLayout11 = Utils.findRequiredViewAsType(source, R.id.linearLayout11, "field 'linearLayout11'", LinearLayout.class);
    target.etc_sub_text = Utils.findRequiredViewAsType(source, R.id.etc_sub_text, "field 'etc_sub_text'", TextView.class);
    target.mBookingTimer = Utils.findRequiredViewAsType(source, R.id.timer_time, "field 'mBookingTimer'", TextView.class);
    target.mTimerMessage = Utils.findRequiredViewAsType(source, R.id.timer_message, "field 'mTimerMessage'", TextView.class);
    target.tv_status_reason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'tv_status_reason'", TextView.class);
    // mCheckinButton is the ImageView with id check_in_image, not a Button, so click handling
    // relies on the ImageView itself.
    target.mCheckinButton = Utils.findRequiredViewAsType(source, R.id.check_in_image, "field 'mCheckinButton'", ImageView.class);
    target.self_checkinBtn = Utils.findRequiredViewAsType(source, R.id.self_checkinBtn, "field 'self_checkinBtn'", ConstraintLayout.class);
    target.selcheckin_tv = Utils.findRequiredViewAsType(source, R.id.selcheckin_tv, "field 'selcheckin_tv'", TextView.class);
    target.mUpdatedAt = Utils.findRequiredViewAsType(source, R.id.updated_at, "field 'mUpdatedAt'", TextView.class);
    // BubbleLayout comes from the com.daasuu.bl library, so the bubble_parent element in the
    // layout must use that class or a subclass.
    target.mBubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubble_parent, "field 'mBubbleLayout'", BubbleLayout.class);
    target.mPrimeBadge = Utils.findRequiredViewAsType(source, R.id.prime_badge, "field 'mPrimeBadge'", ImageView.class);
    target.mMessageSubtext = Utils.findRequiredViewAsType(source, R.id.timer_message_subtext, "field 'mMessageSubtext'", TextView.class);
    target.mGetPrimeView = Utils.findRequiredViewAsType(source, R.id.get_prime_view, "field 'mGetPrimeView'", ConstraintLayout.class);
    target.mCancelledView = Utils.findRequiredViewAsType(source, R.id.cancelled_view, "field 'mCancelledView'", CardView.class);
    target.mCancelledHeader = Utils.findRequiredViewAsType(source, R.id.cancelled_header, "field 'mCancelledHeader'", TextView.class);
    target.mCancelledSubText = Utils.findRequiredViewAsType(source, R.id.cancelled_subtext, "field 'mCancelledSubText'", TextView.class);
    target.mTimerParentView = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'mTimerParentView'", RelativeLayout.class);
    target.timer_main_layout = Utils.findRequiredViewAsType(source, R.id.timer_main_layout, "field 'timer_main_layout'", CardView.class);
    target.timer_main_layout2 = Utils.findRequiredViewAsType(source, R.id.timer_main_layout2, "field 'timer_main_layout2'", CardView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", ConstraintLayout.class);
    target.mTimerControlsCardParent = Utils.findRequiredViewAsType(source, R.id.timer_card_view, "field 'mTimerControlsCardParent'", CardView.class);
    target.mFooterMessage = Utils.findRequiredViewAsType(source, R.id.footer_message, "field 'mFooterMessage'", TextView.class);
    target.mCheckupTitle = Utils.findRequiredViewAsType(source, R.id.checkup_title, "field 'mCheckupTitle'", TextView.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScroll'", NestedScrollView.class);
    // The field name and the id differ here: mDoctorNameContainer is whatever view carries
    // R.id.clinic_details_parent, and that view must be a RelativeLayout.
    target.mDoctorNameContainer = Utils.findRequiredViewAsType(source, R.id.clinic_details_parent, "field 'mDoctorNameContainer'", RelativeLayout.class);
    // This is the only lookup with no type check, so the separator may be any View and the field
    // receives whatever class the layout declares.
    target.mDoctorNameSeparatorView = Utils.findRequiredView(source, R.id.doctor_name_view_seperator, "field 'mDoctorNameSeparatorView'");
    target.prime_head_tittle = Utils.findRequiredViewAsType(source, R.id.prime_head_tittle, "field 'prime_head_tittle'", TextView.class);
    target.token_No = Utils.findRequiredViewAsType(source, R.id.token_No, "field 'token_No'", TextView.class);
    target.token_layout = Utils.findRequiredViewAsType(source, R.id.token_layout, "field 'token_layout'", ConstraintLayout.class);
    target.mLeaveContainer = Utils.findRequiredViewAsType(source, R.id.leave_notes_container, "field 'mLeaveContainer'", LinearLayout.class);
    target.notesLayout = Utils.findRequiredViewAsType(source, R.id.notesLayout, "field 'notesLayout'", ConstraintLayout.class);
    target.mLeaveDuration = Utils.findRequiredViewAsType(source, R.id.leave_duration, "field 'mLeaveDuration'", TextView.class);
    target.all_benefits = Utils.findRequiredViewAsType(source, R.id.all_benefits, "field 'all_benefits'", TextView.class);
    target.mleaveNotesContent = Utils.findRequiredViewAsType(source, R.id.leave_notes, "field 'mleaveNotesContent'", TextView.class);
    target.mLeaveTitle = Utils.findRequiredViewAsType(source, R.id.leave_note_title, "field 'mLeaveTitle'", TextView.class);
    target.mInstrContainer = Utils.findRequiredViewAsType(source, R.id.instruction_notes_container, "field 'mInstrContainer'", LinearLayout.class);
    target.mInstrNotesTitle = Utils.findRequiredViewAsType(source, R.id.instruction_notes_title, "field 'mInstrNotesTitle'", TextView.class);
    target.mInstructionNotes = Utils.findRequiredViewAsType(source, R.id.instruction_notes, "field 'mInstructionNotes'", TextView.class);
    target.info_icon1 = Utils.findRequiredViewAsType(source, R.id.info_icon1, "field 'info_icon1'", ImageView.class);
    target.info_icon2 = Utils.findRequiredViewAsType(source, R.id.info_icon2, "field 'info_icon2'", ImageView.class);
    target.info_icon3 = Utils.findRequiredViewAsType(source, R.id.info_icon3, "field 'info_icon3'", ImageView.class);
    target.info_icon4 = Utils.findRequiredViewAsType(source, R.id.info_icon4, "field 'info_icon4'", ImageView.class);
    target.btn_open_feedback = Utils.findRequiredViewAsType(source, R.id.btn_open_feedback, "field 'btn_open_feedback'", LinearLayout.class);
    target.lv_feedback = Utils.findRequiredViewAsType(source, R.id.lv_feedback, "field 'lv_feedback'", ConstraintLayout.class);
    target.ic_close_feedback = Utils.findRequiredViewAsType(source, R.id.ic_close_feedback, "field 'ic_close_feedback'", ImageView.class);
  }

  /**
   * Clears the bindings made by the constructor. A repeated call reaches the guard below and
   * throws.
   */
  @Override
  public void unbind() {
    // Works through a local copy so the instance field can be cleared before the fragment's fields
    // are released.
    BookingTimerFragmentRd target = this.target;
    // A null here means unbind already ran, and the exception makes the repeated call visible
    // instead of a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which arms the guard above for any later call.
    this.target = null;

    // Nulls exactly the fields the constructor set, in the same order. A field added to the
    // constructor needs a matching line here, or its view stays referenced after unbind.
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
    target.checkup_time_hr1 = null;
    target.checkup_time_hr2 = null;
    target.mOpdStatus = null;
    target.status_dot = null;
    target.linearLayout11 = null;
    target.etc_sub_text = null;
    target.mBookingTimer = null;
    target.mTimerMessage = null;
    target.tv_status_reason = null;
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
    target.timer_main_layout2 = null;
    target.moreBtn = null;
    target.mTimerControlsCardParent = null;
    target.mFooterMessage = null;
    target.mCheckupTitle = null;
    target.mNestedScroll = null;
    target.mDoctorNameContainer = null;
    target.mDoctorNameSeparatorView = null;
    target.prime_head_tittle = null;
    target.token_No = null;
    target.token_layout = null;
    target.mLeaveContainer = null;
    target.notesLayout = null;
    target.mLeaveDuration = null;
    target.all_benefits = null;
    target.mleaveNotesContent = null;
    target.mLeaveTitle = null;
    target.mInstrContainer = null;
    target.mInstrNotesTitle = null;
    target.mInstructionNotes = null;
    target.info_icon1 = null;
    target.info_icon2 = null;
    target.info_icon3 = null;
    target.info_icon4 = null;
    target.btn_open_feedback = null;
    target.lv_feedback = null;
    // After this, every bound view field of the fragment is null, so fragment code that touches
    // one of them after unbind gets a NullPointerException.
    target.ic_close_feedback = null;
  }
}
