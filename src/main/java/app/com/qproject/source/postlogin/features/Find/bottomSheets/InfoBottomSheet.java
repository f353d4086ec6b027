/*
 * Shows a bottom sheet that explains one part of a booking (token, initial time, OPD type or
 * check-in), chosen by the cached "show_info" value. The caller passes in a
 * TimerBookingResponseBean or a CustomTimerBookingResponseBean through the setters before the
 * sheet is created. onCreateView inflates the layout, and initUiComponents fills the token,
 * booked-time, OPD-status and check-in views from whichever bean is set. The paired status
 * handlers turn server status strings into text, colours and icons. The show_info number then
 * decides which section is made visible and which heading is shown.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.graphics.BlurMaskFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.CustomTimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.TimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class InfoBottomSheet extends QupBottomSheetDialogFragment {

    /**
     * Only stored and returned through the getter and setter; nothing inside this class calls it.
     */
    private ProfileSelectionInterface mListner;
    private View mParentView;
    /**
     * Filled from the bean's data; tittle holds the heading, which depends on showInfoType rather
     * than on the bean.
     */
    private TextView
            mOpdStatus,
            opd_status_description,
            token_No,
            initial_time,
            tittle,
            selcheckin_tv;
    private ImageView mCheckinButton, close;
    /**
     * The four lv_ sections are shown according to showInfoType; status_dot's background is tinted
     * with the OPD status colour.
     */
    private LinearLayout lv_initial_time, lv_opd_type, lv_checkin , status_dot;
    private ConstraintLayout lv_token;
    /**
     * Read only inside initUiComponents, so it must be set through setClinicUpdateBeans before the
     * view is created; when null, its block is skipped.
     */
    TimerBookingResponseBean mTimerBookingResponseBean;
    /**
     * When both beans are set, this one's block runs second and overwrites the token, time and
     * status views written from the other bean.
     */
    CustomTimerBookingResponseBean mTimerBookingResponseBeancustom;

    /**
     * Values 1 to 4 each pick one section. Any other value, including the default 0, makes no
     * section visible here and sets no heading.
     */
    int showInfoType = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container; the returned view becomes the dialog's content.
        mParentView = inflater.inflate(R.layout.info_list, null);

        initUiComponents();
        return mParentView; }
    private void initUiComponents() {

        // Read before any view is touched. Integer.parseInt throws NumberFormatException unless
        // the cache holds a numeric string, so the caller must store "show_info" before showing
        // the sheet.
        showInfoType = Integer.parseInt(DataCacheManager.getInstance(getContext()).getData("show_info"));

        status_dot = mParentView.findViewById(R.id.status_dot);
        opd_status_description = mParentView.findViewById(R.id.opd_status_description);
        selcheckin_tv = mParentView.findViewById(R.id.selcheckin_tv);
        mCheckinButton = mParentView.findViewById(R.id.check_in_image);
        mOpdStatus = mParentView.findViewById(R.id.opd_status);
        token_No = mParentView.findViewById(R.id.token_No);
        initial_time = mParentView.findViewById(R.id.initial_time);

        close = mParentView.findViewById(R.id.close);
        lv_token = mParentView.findViewById(R.id.lv_token);
        lv_initial_time = mParentView.findViewById(R.id.lv_initial_time);
        lv_opd_type = mParentView.findViewById(R.id.lv_opd_type);
        lv_checkin = mParentView.findViewById(R.id.lv_checkin);
        tittle = mParentView.findViewById(R.id.tittle);

        // The close icon only dismisses the sheet; no result is sent to mListner.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This path appends the it_changed_now string after the time; the custom-bean path below
        // shows the bare time.
        if (mTimerBookingResponseBean != null) {
            token_No.setText(mTimerBookingResponseBean.getTokenNo());
            // Builds the time of day from seconds past midnight in the device's default zone. For
            // example, 34200 seconds gives start of today plus 9 h 30 min, which formats as "09:30
            // AM". Locale.ENGLISH keeps the AM/PM marker in English whatever the device language
            // is.
            String timeText = new DateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay()
                    .plusSeconds((int) mTimerBookingResponseBean.getOriginalBookedTimeSecsFromMidnight())
                    .toString("hh:mm a", Locale.ENGLISH);
            initial_time.setText(timeText + getString(R.string.it_changed_now));
            // The status handlers write into views that were looked up above, so they must run
            // after the findViewById calls.
            handleBusinessSideOPdStatus();
            handleBookingStatus();
        }
        // Checked independently rather than with else, so a custom bean set alongside the other
        // takes over every view it writes.
        if (mTimerBookingResponseBeancustom != null) {
            token_No.setText(mTimerBookingResponseBeancustom.getTokenNo());
            String timeText = new DateTime(DateTimeZone.getDefault()).withTimeAtStartOfDay()
                    .plusSeconds((int) mTimerBookingResponseBeancustom.getOriginalBookedTimeSecsFromMidnight())
                    .toString("hh:mm a", Locale.ENGLISH);
            initial_time.setText(timeText );
            customhandleBusinessSideOPdStatus();
            customhandleBookingStatus();
        }
        // Runs after the data is filled, so the section made visible already holds its values.
        if (showInfoType == 1){
            tittle.setText(R.string.token);
            lv_token.setVisibility(View.VISIBLE);
        }
        else if (showInfoType == 2) {
            tittle.setText(R.string.Initial_time);
            lv_initial_time.setVisibility(View.VISIBLE);
        }
        else if (showInfoType == 3) {
            tittle.setText(R.string.opd_type);
            lv_opd_type.setVisibility(View.VISIBLE);
        }
        else if (showInfoType == 4) {
            tittle.setText(requireContext().getString(R.string.check_in));
            lv_checkin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * BlurMaskFilter is not drawn on hardware-accelerated layers, so the view is moved to a
     * software layer first. The radius is a third of the text size: 42 px text gives a 14 px blur.
     */
    private void blurTextview(TextView textview){
        textview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final float radius = textview.getTextSize() / 3;
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        textview.getPaint().setMaskFilter(filter);
    }
    /**
     * Removes the mask filter; the view stays on the software layer set here.
     */
    private void unBlurTextview(TextView textview){
        textview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textview.getPaint().setMaskFilter(null);
    }

    /**
     * Works in two steps: the status string is mapped to an index, then the index picks the UI
     * change. The status must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    private void handleBookingStatus() {
        String status = mTimerBookingResponseBean.getBookingStatus();
        int switcher;

        switch (status) {
            case "GO":
                switcher = 0;
                break;
            case "CLINIC_CHECK_IN":
                switcher = 1;
                break;
            case "UNDO_CHECK_IN":
                switcher = 2;
                break;
            case "PATIENT_CHECK_IN":
                switcher = 3;
                break;
            case "COMPLETED":
                switcher = 4;
                break;
            case "CANCELLED_BY_PATIENT":
                switcher = 5;
                break;
            case "REMOVED":
                switcher = 6;
                break;
            case "CANCELLED_BY_DOCTOR":
                switcher = 7;
                break;
            case "SKIPPED":
                switcher = 8;
                break;
            case "REVERT_PATIENT":
                switcher = 9;
                break;
            default:
                switcher = -1;
                break;
        }

        // GO and CLINIC_CHECK_IN share the in-clinic text and selected icon. Indices 5 to 9 and
        // the unknown value -1 change nothing, so the views keep what the layout gave them.
        switch (switcher) {
            case 0:
            case 1:
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                break;

            case 2:
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_not_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_unselect_new_icon);
                break;

            case 3:
                // PATIENT_CHECK_IN tints the existing image with MULTIPLY instead of replacing its
                // background, so the background the layout set stays in place under the tint.
                mCheckinButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.random_color_1),
                        PorterDuff.Mode.MULTIPLY);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_self_in_clinic));
                break;

            case 4:
                // COMPLETED looks the same as GO: selected icon and in-clinic text.
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;

            case 5:
                break;

            case 6:
                break;

            case 7:
                break;

            case 8:
                break;

            case 9:
                break;

            default:
                break;
        }
    }

    /**
     * Same mapping as handleBookingStatus but read from the custom bean; a change to one should be
     * made to the other to keep both bean types displayed alike.
     */
    private void customhandleBookingStatus() {
        int switcher;
        String status = mTimerBookingResponseBeancustom.getBookingStatus();

        switch (status) {
            case "GO":
                switcher = 0;
                break;
            case "CLINIC_CHECK_IN":
                switcher = 1;
                break;
            case "UNDO_CHECK_IN":
                switcher = 2;
                break;
            case "PATIENT_CHECK_IN":
                switcher = 3;
                break;
            case "COMPLETED":
                switcher = 4;
                break;
            case "CANCELLED_BY_PATIENT":
                switcher = 5;
                break;
            case "REMOVED":
                switcher = 6;
                break;
            case "CANCELLED_BY_DOCTOR":
                switcher = 7;
                break;
            case "SKIPPED":
                switcher = 8;
                break;
            case "REVERT_PATIENT":
                switcher = 9;
                break;
            default:
                switcher = -1;
                break;
        }

        switch (switcher) {
            case 0:
            case 1:
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                break;

            case 2:
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_not_in_clinic));
                mCheckinButton.setBackgroundResource(R.drawable.ic_unselect_new_icon);
                break;

            case 3:
                mCheckinButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.random_color_1),
                        PorterDuff.Mode.MULTIPLY);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_self_in_clinic));
                break;

            case 4:
                mCheckinButton.setBackgroundResource(R.drawable.ic_select_new_icon);
                selcheckin_tv.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;

            case 5:
                break;

            case 6:
                break;

            case 7:
                break;

            case 8:
                break;

            case 9:
                break;

            default:
                break;
        }
    }

    /**
     * Same status-to-UI mapping as handleBusinessSideOPdStatus, reading the custom bean; both need
     * matching edits.
     */
    private void customhandleBusinessSideOPdStatus() {

        String status = mTimerBookingResponseBeancustom.getBusinessSideOPDSlotStatus();
        // Upper-casing makes the match ignore case, so "started" is handled as "STARTED". The
        // status must be non-null, or toUpperCase throws.
        switch (status.toUpperCase()) {
            case "NOT_STARTED":
            case "AUTO_PAUSE_WHEN_OPD_NOT_STARTED":
                mOpdStatus.setText("OPD NOT STARTED");
                opd_status_description.setText(R.string.opd_not_started_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.gray_text_colour));
                // SRC_ATOP paints the status colour over the opaque pixels of the dot's background
                // drawable, so the dot keeps its shape and takes the colour.
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.gray_text_colour), PorterDuff.Mode.SRC_ATOP);
                break;
            // AUTO_PAUSED is shown exactly like STARTED, as in progress in green.
            case "AUTO_PAUSED":
                mOpdStatus.setText("OPD IN PROGRESS");
                opd_status_description.setText(R.string.opd_in_progress_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                break;
            case "STARTED":
                mOpdStatus.setText("OPD IN PROGRESS");
                opd_status_description.setText(R.string.opd_in_progress_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                break;
            case "ON_LEAVE":
            case "PAUSED":
                mOpdStatus.setText("OPD PAUSED");
                opd_status_description.setText(R.string.opd_pused_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.orange));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                break;
            // SKIPPED is labelled CANCELLED in red but keeps its own skipped description text.
            case "SKIPPED":
                mOpdStatus.setText("CANCELLED");
                opd_status_description.setText(R.string.opd_skipped_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.color_red));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.color_red), PorterDuff.Mode.SRC_ATOP);
                break;
            // REMOVED and the two cancelled-by values leave text and colours untouched, as does
            // any status not listed, since the switch has no default.
            case "REMOVED":
                break;
            case "CANCELLED_BY_PATIENT":
                break;
            case "CANCELLED_BY_DOCTOR":
                break;
            // Plain CANCELLED empties the description instead of showing an explanation.
            case "CANCELLED":
                mOpdStatus.setText("CANCELLED");
                opd_status_description.setText("");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.color_red));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.color_red), PorterDuff.Mode.SRC_ATOP);
                break;
            }}

    /**
     * Called from initUiComponents only when the standard bean is set, after the OPD views have
     * been found.
     */
    private void handleBusinessSideOPdStatus() {
        String status = mTimerBookingResponseBean.getBusinessSideOPDSlotStatus();
        // Same upper-casing rule: matching ignores case and the status must not be null.
        switch (status.toUpperCase()) {
            case "NOT_STARTED":
            case "AUTO_PAUSE_WHEN_OPD_NOT_STARTED":
                mOpdStatus.setText("OPD NOT STARTED");
                opd_status_description.setText(R.string.opd_not_started_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.gray_text_colour));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.gray_text_colour), PorterDuff.Mode.SRC_ATOP);
                break;
            case "AUTO_PAUSED":
                mOpdStatus.setText("OPD IN PROGRESS");
                opd_status_description.setText(R.string.opd_in_progress_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                break;
            case "STARTED":
                mOpdStatus.setText("OPD IN PROGRESS");
                opd_status_description.setText(R.string.opd_in_progress_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
                break;
            case "ON_LEAVE":
            case "PAUSED":
                mOpdStatus.setText("OPD PAUSED");
                opd_status_description.setText(R.string.opd_pused_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.orange));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                break;
            case "SKIPPED":
                mOpdStatus.setText("CANCELLED");
                opd_status_description.setText(R.string.opd_skipped_info_text);
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.color_red));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.color_red), PorterDuff.Mode.SRC_ATOP);
                break;
            case "REMOVED":
                break;
            case "CANCELLED_BY_PATIENT":
                break;
            case "CANCELLED_BY_DOCTOR":
                break;
            case "CANCELLED":
                mOpdStatus.setText("CANCELLED");
                opd_status_description.setText("");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.color_red));
                status_dot.getBackground().setColorFilter
                        (getContext().getResources().getColor(R.color.color_red), PorterDuff.Mode.SRC_ATOP);
                break;
        }
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    /**
     * Must be called before the sheet creates its view, because the bean is read only in
     * initUiComponents.
     */
    public void setClinicUpdateBeans(TimerBookingResponseBean groupBeans) {
        mTimerBookingResponseBean = groupBeans;
    }

    /**
     * Same timing rule as setClinicUpdateBeans. If both beans are set, this one's values end up on
     * screen.
     */
    public void setCustomClinicUpdateBeans(CustomTimerBookingResponseBean groupBeans) {
        mTimerBookingResponseBeancustom = groupBeans;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }
}
