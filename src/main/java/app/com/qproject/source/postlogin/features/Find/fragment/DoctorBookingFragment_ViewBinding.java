/*
 * Connects a DoctorBookingFragment to the views of its inflated layout and later lets them go. The
 * constructor looks up each view by resource id inside the given root view and stores it straight
 * into a field of the fragment, so the fragment can use those fields only after this object is
 * built. unbind reverses that: it drops the stored fragment and sets back to null each field the
 * constructor filled. The two methods are paired, unbind may run at most once per binding, and the
 * field lists in both must be kept in step.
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
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.bl.BubbleLayout;

/**
 * Implements the Unbinder contract, so the owner can keep this object and call unbind when the
 * fragment's view is torn down.
 */
public class DoctorBookingFragment_ViewBinding implements Unbinder {
  /**
   * The only link to the fragment. It is non-null from construction until the first unbind, and
   * that is how a second unbind is detected.
   */
  private DoctorBookingFragment target;

  /**
   * Each required lookup searches source for the id and, as Butter Knife's required lookups do,
   * throws an IllegalStateException that names the quoted field when the view is absent. The
   * AsType variant also checks the view's class. So the layout inflated for the fragment must
   * contain every id below with the matching widget type, or construction fails at the first
   * mismatch.
   */
  public DoctorBookingFragment_ViewBinding(DoctorBookingFragment target, View source) {
    this.target = target;

    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.booking_doctor_name, "field 'mDoctorName'", TextView.class);
    // The favorite indicator is bound as an ImageView even though its id reads like a text view,
    // so the layout element must be an image view for the type check to pass.
    target.mFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_booking_favorite, "field 'mFavoriteCount'", ImageView.class);
    target.lvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.lv_doctor_info, "field 'lvDoctorInfo'", ConstraintLayout.class);
    target.favorites = Utils.findRequiredViewAsType(source, R.id.favorites, "field 'favorites'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mAllClinicsButton = Utils.findRequiredViewAsType(source, R.id.allClinicsLabel, "field 'mAllClinicsButton'", TextView.class);
    // The field named for a degree is bound to the clinic_name view, so a change to what it shows
    // is a change to that layout element.
    target.mdegree = Utils.findRequiredViewAsType(source, R.id.clinic_name, "field 'mdegree'", TextView.class);
    target.mAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mAreaName'", TextView.class);
    target.lbl_profile = Utils.findRequiredViewAsType(source, R.id.lbl_profile, "field 'lbl_profile'", TextView.class);
    target.location_button = Utils.findRequiredViewAsType(source, R.id.location_button, "field 'location_button'", TextView.class);
    target.mOpdList = Utils.findRequiredViewAsType(source, R.id.doctor_opd_list, "field 'mOpdList'", RecyclerView.class);
    target.mToday = Utils.findRequiredViewAsType(source, R.id.today, "field 'mToday'", TextView.class);
    target.mTomorrow = Utils.findRequiredViewAsType(source, R.id.tomorrow, "field 'mTomorrow'", TextView.class);
    target.day_plus2 = Utils.findRequiredViewAsType(source, R.id.day_plus2, "field 'day_plus2'", TextView.class);
    target.day_plus3 = Utils.findRequiredViewAsType(source, R.id.day_plus3, "field 'day_plus3'", TextView.class);
    target.day_plus4 = Utils.findRequiredViewAsType(source, R.id.day_plus4, "field 'day_plus4'", TextView.class);
    target.day_plus5 = Utils.findRequiredViewAsType(source, R.id.day_plus5, "field 'day_plus5'", TextView.class);
    // The selection bars are fetched as plain View objects with no type check, so any widget type
    // in the layout will do. Only today, tomorrow, the next two days and the date picker have a
    // bar; day_plus4 and day_plus5 do not.
    target.selected_bar_today = Utils.findRequiredView(source, R.id.selected_bar_today, "field 'selected_bar_today'");
    target.selected_bar_tomorrow = Utils.findRequiredView(source, R.id.selected_bar_tomorrow, "field 'selected_bar_tomorrow'");
    target.selected_bar_day_plus2 = Utils.findRequiredView(source, R.id.selected_bar_day_plus2, "field 'selected_bar_day_plus2'");
    target.selected_bar_day_plus3 = Utils.findRequiredView(source, R.id.selected_bar_day_plus3, "field 'selected_bar_day_plus3'");
    target.selected_bar_day_select_date = Utils.findRequiredView(source, R.id.selected_bar_day_select_date, "field 'selected_bar_day_select_date'");
    target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.date_selector, "field 'mSelectDate'", TextView.class);
    target.mBtnSelectDate = Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'mBtnSelectDate'", LinearLayout.class);
    target.mBookingOpensAt = Utils.findRequiredViewAsType(source, R.id.booking_opens_at, "field 'mBookingOpensAt'", TextView.class);
    target.mOpdSlotList = Utils.findRequiredViewAsType(source, R.id.opd_slot_list, "field 'mOpdSlotList'", RecyclerView.class);
    target.mClinicDetailsParent = Utils.findRequiredViewAsType(source, R.id.lv_opd_view, "field 'mClinicDetailsParent'", ConstraintLayout.class);
    target.mOpdSlotParent = Utils.findRequiredViewAsType(source, R.id.opd_slot_parent, "field 'mOpdSlotParent'", LinearLayout.class);
    target.mNoClinicSelected = Utils.findRequiredViewAsType(source, R.id.no_clinic_selected_message, "field 'mNoClinicSelected'", TextView.class);
    // The layout must declare this exact bubble layout class from the imported library for the
    // type check to succeed.
    target.mBubbleInformation = Utils.findRequiredViewAsType(source, R.id.bubble_parent, "field 'mBubbleInformation'", BubbleLayout.class);
    target.mInfoButton = Utils.findRequiredViewAsType(source, R.id.info_button, "field 'mInfoButton'", ImageButton.class);
    target.mInformationText = Utils.findRequiredViewAsType(source, R.id.information_message, "field 'mInformationText'", TextView.class);
    target.mInforParent = Utils.findRequiredViewAsType(source, R.id.booking_info_parent, "field 'mInforParent'", RelativeLayout.class);
    target.mNoSlotsAvailBleView = Utils.findRequiredViewAsType(source, R.id.no_slot_available, "field 'mNoSlotsAvailBleView'", CardView.class);
    target.mCheckupLabel = Utils.findRequiredViewAsType(source, R.id.opd_checkup, "field 'mCheckupLabel'", TextView.class);
    // The profile button field holds the doctor_image view, not a separate button element.
    target.mProfileButton = Utils.findRequiredViewAsType(source, R.id.doctor_image, "field 'mProfileButton'", ImageView.class);
    target.mContactDoctorButton = Utils.findRequiredViewAsType(source, R.id.contact_button, "field 'mContactDoctorButton'", TextView.class);
    target.mNoSlotsMessage = Utils.findRequiredViewAsType(source, R.id.no_slots_message, "field 'mNoSlotsMessage'", TextView.class);
    target.mNotesTitle = Utils.findRequiredViewAsType(source, R.id.important_notes, "field 'mNotesTitle'", TextView.class);
    target.mLeaveNotesParentCard = Utils.findRequiredViewAsType(source, R.id.leave_notes_parent, "field 'mLeaveNotesParentCard'", ConstraintLayout.class);
    target.mLeavesTitle = Utils.findRequiredViewAsType(source, R.id.leave_note_title, "field 'mLeavesTitle'", TextView.class);
    target.mLeavesDuration = Utils.findRequiredViewAsType(source, R.id.leave_note_duration, "field 'mLeavesDuration'", TextView.class);
    target.mLeavesNotesContent = Utils.findRequiredViewAsType(source, R.id.leave_note_content, "field 'mLeavesNotesContent'", TextView.class);
    target.mInstructionTitle = Utils.findRequiredViewAsType(source, R.id.instruction_note_title, "field 'mInstructionTitle'", TextView.class);
    target.mInstructionNotesContent = Utils.findRequiredViewAsType(source, R.id.instruction_note_content, "field 'mInstructionNotesContent'", TextView.class);
    target.mINstructionNotesParentCard = Utils.findRequiredViewAsType(source, R.id.instruction_notes_parent, "field 'mINstructionNotesParentCard'", ConstraintLayout.class);
    target.mSlotContainer = Utils.findRequiredViewAsType(source, R.id.slot_list_container, "field 'mSlotContainer'", RelativeLayout.class);
    target.consultDoctor = Utils.findRequiredViewAsType(source, R.id.consultDoctor, "field 'consultDoctor'", TextView.class);
    target.today_tomo = Utils.findRequiredViewAsType(source, R.id.today_tomo, "field 'today_tomo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the guard and the clearing below work on the same
    // reference.
    DoctorBookingFragment target = this.target;
    // A second call finds the field already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is dropped before the fields are cleared, which is what makes any later call hit
    // the guard above.
    this.target = null;

    // Each field assigned in the constructor is set back to null here. A field added there but not
    // here would keep its view alive after unbind.
    target.mDoctorName = null;
    target.mFavoriteCount = null;
    target.lvDoctorInfo = null;
    target.favorites = null;
    target.mBack = null;
    target.mAllClinicsButton = null;
    target.mdegree = null;
    target.mAreaName = null;
    target.lbl_profile = null;
    target.location_button = null;
    target.mOpdList = null;
    target.mToday = null;
    target.mTomorrow = null;
    target.day_plus2 = null;
    target.day_plus3 = null;
    target.day_plus4 = null;
    target.day_plus5 = null;
    target.selected_bar_today = null;
    target.selected_bar_tomorrow = null;
    target.selected_bar_day_plus2 = null;
    target.selected_bar_day_plus3 = null;
    target.selected_bar_day_select_date = null;
    target.mSelectDate = null;
    target.mBtnSelectDate = null;
    target.mBookingOpensAt = null;
    target.mOpdSlotList = null;
    target.mClinicDetailsParent = null;
    target.mOpdSlotParent = null;
    target.mNoClinicSelected = null;
    target.mBubbleInformation = null;
    target.mInfoButton = null;
    target.mInformationText = null;
    target.mInforParent = null;
    target.mNoSlotsAvailBleView = null;
    target.mCheckupLabel = null;
    target.mProfileButton = null;
    target.mContactDoctorButton = null;
    target.mNoSlotsMessage = null;
    target.mNotesTitle = null;
    target.mLeaveNotesParentCard = null;
    target.mLeavesTitle = null;
    target.mLeavesDuration = null;
    target.mLeavesNotesContent = null;
    target.mInstructionTitle = null;
    target.mInstructionNotesContent = null;
    target.mINstructionNotesParentCard = null;
    target.mSlotContainer = null;
    target.consultDoctor = null;
    target.today_tomo = null;
  }
}
