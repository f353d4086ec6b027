/*
 * Connects the view fields of an EntityBookingFragment to the views in its layout, and later
 * disconnects them. The constructor looks up each id in the given source view and assigns the
 * typed result to the matching field of the target. unbind sets every one of those fields back to
 * null and drops the target, and it can succeed only once per binding.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.bl.BubbleLayout;

public class EntityBookingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; unbind sets this to null, which also marks the bindings
     * as cleared.
     */
    private EntityBookingFragment target;

    @UiThread
    public EntityBookingFragment_ViewBinding(EntityBookingFragment target, View source) {
        this.target = target;

        // Each line assigns one field, so a new field needs both a line here and a matching null
        // assignment in unbind.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
        target.mClinicName = Utils.findRequiredViewAsType(source, R.id.clinic_name, "field 'mClinicName'", TextView.class);
        target.mAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mAreaName'", TextView.class);
        target.mToday = Utils.findRequiredViewAsType(source, R.id.today, "field 'mToday'", TextView.class);
        target.mTomorrow = Utils.findRequiredViewAsType(source, R.id.tomorrow, "field 'mTomorrow'", TextView.class);
        target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.date_selector, "field 'mSelectDate'", TextView.class);
        target.mOpdSlotList = Utils.findRequiredViewAsType(source, R.id.opd_slot_list, "field 'mOpdSlotList'", RecyclerView.class);
        target.mClinicDetailsParent = Utils.findRequiredViewAsType(source, R.id.clinic_details_parent, "field 'mClinicDetailsParent'", RelativeLayout.class);
        target.mOpdSlotParent = Utils.findRequiredViewAsType(source, R.id.opd_slot_parent, "field 'mOpdSlotParent'", RelativeLayout.class);
        target.mNoClinicSelected = Utils.findRequiredViewAsType(source, R.id.no_clinic_selected_message, "field 'mNoClinicSelected'", TextView.class);
        target.mNoSlotsAvailBleView = Utils.findRequiredViewAsType(source, R.id.no_slot_available, "field 'mNoSlotsAvailBleView'", CardView.class);
        target.mCheckupLabel = Utils.findRequiredViewAsType(source, R.id.opd_checkup, "field 'mCheckupLabel'", TextView.class);
        target.mContactDoctorButton = Utils.findRequiredViewAsType(source, R.id.contact_button, "field 'mContactDoctorButton'", TextView.class);
        target.mNoSlotsMessage = Utils.findRequiredViewAsType(source, R.id.no_slots_message, "field 'mNoSlotsMessage'", TextView.class);
        target.mConductedBy = Utils.findRequiredViewAsType(source, R.id.conducted_by, "field 'mConductedBy'", TextView.class);
        target.mBookingOpensAt = Utils.findRequiredViewAsType(source, R.id.booking_opens_at, "field 'mBookingOpensAt'", TextView.class);
        target.mInforParent = Utils.findRequiredViewAsType(source, R.id.booking_info_parent, "field 'mInforParent'", RelativeLayout.class);
        // BubbleLayout comes from the com.daasuu.bl library rather than the Android framework.
        target.mBubbleInformation = Utils.findRequiredViewAsType(source, R.id.bubble_parent, "field 'mBubbleInformation'", BubbleLayout.class);
        target.mInfoButton = Utils.findRequiredViewAsType(source, R.id.info_button, "field 'mInfoButton'", ImageButton.class);
        target.mInformationText = Utils.findRequiredViewAsType(source, R.id.information_message, "field 'mInformationText'", TextView.class);
        target.mNotesTitle = Utils.findRequiredViewAsType(source, R.id.important_notes, "field 'mNotesTitle'", TextView.class);
        target.mLeaveNotesParentCard = Utils.findRequiredViewAsType(source, R.id.leave_notes_parent, "field 'mLeaveNotesParentCard'", CardView.class);
        target.mLeavesTitle = Utils.findRequiredViewAsType(source, R.id.leave_note_title, "field 'mLeavesTitle'", TextView.class);
        target.mLeavesDuration = Utils.findRequiredViewAsType(source, R.id.leave_note_duration, "field 'mLeavesDuration'", TextView.class);
        target.mLeavesNotesContent = Utils.findRequiredViewAsType(source, R.id.leave_note_content, "field 'mLeavesNotesContent'", TextView.class);
        target.mInstructionTitle = Utils.findRequiredViewAsType(source, R.id.instruction_note_title, "field 'mInstructionTitle'", TextView.class);
        target.mInstructionNotesContent = Utils.findRequiredViewAsType(source, R.id.instruction_note_content, "field 'mInstructionNotesContent'", TextView.class);
        target.mINstructionNotesParentCard = Utils.findRequiredViewAsType(source, R.id.instruction_notes_parent, "field 'mINstructionNotesParentCard'", CardView.class);
        target.mSlotContainer = Utils.findRequiredViewAsType(source, R.id.slot_list_container, "field 'mSlotContainer'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntityBookingFragment target = this.target;
        // A second call throws IllegalStateException, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment from holding references to views after the
        // bindings are cleared.
        target.mBack = null;
        target.mClinicName = null;
        target.mAreaName = null;
        target.mToday = null;
        target.mTomorrow = null;
        target.mSelectDate = null;
        target.mOpdSlotList = null;
        target.mClinicDetailsParent = null;
        target.mOpdSlotParent = null;
        target.mNoClinicSelected = null;
        target.mNoSlotsAvailBleView = null;
        target.mCheckupLabel = null;
        target.mContactDoctorButton = null;
        target.mNoSlotsMessage = null;
        target.mConductedBy = null;
        target.mBookingOpensAt = null;
        target.mInforParent = null;
        target.mBubbleInformation = null;
        target.mInfoButton = null;
        target.mInformationText = null;
        target.mNotesTitle = null;
        target.mLeaveNotesParentCard = null;
        target.mLeavesTitle = null;
        target.mLeavesDuration = null;
        target.mLeavesNotesContent = null;
        target.mInstructionTitle = null;
        target.mInstructionNotesContent = null;
        target.mINstructionNotesParentCard = null;
        target.mSlotContainer = null;
    }
}
