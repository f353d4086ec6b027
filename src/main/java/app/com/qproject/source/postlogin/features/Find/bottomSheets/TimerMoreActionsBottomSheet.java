/*
 * Shows a booking's OPD status, check-in status and last-update time, along with action buttons
 * for close, contact, prime, locate and cancel. Callers set one or both booking beans and a
 * listener before the sheet is shown, and initUiComponents reads them once when the view is
 * created. Each action except close dismisses the sheet and then reports its own key, passed three
 * times, through OnItemSelected. Prime bookings get real status text. Non-prime bookings get fixed
 * text blurred with BlurMaskFilter, and the prime button is shown. The custom bean is handled
 * after the standard one, so when both are set its text wins.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.graphics.BlurMaskFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.Find.bean.CustomTimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.TimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TimerMoreActionsBottomSheet extends QupBottomSheetDialogFragment {

    private View mParentView;
    private ImageView close;
    private LinearLayout cancelAppointment,contact,locate,primeBtn;
    private TextView opd_last_update, mOpdStatus, check_in_status;
    /**
     * Standard booking data. When it is null, its whole block in initUiComponents is skipped.
     */
    TimerBookingResponseBean mTimerBookingResponseBean;
    /**
     * Booking data in the custom shape. It is processed after the standard bean and can overwrite
     * every text that bean set.
     */
    CustomTimerBookingResponseBean mTimerBookingResponseBeancustom;
    /**
     * Should be set before any action button is tapped; while it is null, the click handlers only
     * dismiss the sheet.
     */
    private ProfileSelectionInterface mListner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.timer_more_bottomsheet_view, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        opd_last_update=mParentView.findViewById(R.id.opd_last_update);
        mOpdStatus=mParentView.findViewById(R.id.opd_status);
        check_in_status=mParentView.findViewById(R.id.check_in_status);
        close = mParentView.findViewById(R.id.close);
        primeBtn=mParentView.findViewById(R.id.primeBtn);
        contact=mParentView.findViewById(R.id.callBtn);
        locate=mParentView.findViewById(R.id.locationBtn);
        cancelAppointment=mParentView.findViewById(R.id.cancelBtn);

        // Close only dismisses and never calls the listener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimerMoreActionsBottomSheet.this.dismiss();
            }
        });

        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs, so the listener acts after the
                // sheet has started closing.
                TimerMoreActionsBottomSheet.this.dismiss();
                if (mListner != null)
                    mListner.OnItemSelected("contact","contact","contact");
            }
        });

        primeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimerMoreActionsBottomSheet.this.dismiss();
                if (mListner != null)
                    mListner.OnItemSelected("primeBtn","primeBtn","primeBtn");
            }
        });

        locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimerMoreActionsBottomSheet.this.dismiss();
                if (mListner != null)
                    mListner.OnItemSelected("locate","locate","locate");
            }
        });


        cancelAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimerMoreActionsBottomSheet.this.dismiss();
                if (mListner != null)
                    mListner.OnItemSelected("cancelAppointment","cancelAppointment","cancelAppointment");
            }
        });

        // The standard and custom blocks are independent, and both run when both beans are set.
        if (mTimerBookingResponseBean!=null){

            // For prime bookings the upsell button is hidden and all three texts come from the
            // bean.
            if (mTimerBookingResponseBean.isPrimeBooking()){
                primeBtn.setVisibility(View.GONE);
                handleBusinessSideOPdStatus();
                handleBookingStatus();
                if(mTimerBookingResponseBean.getLastUpdatedOn()!=null) {
                    // Long.valueOf gives epoch milliseconds read as UTC, which are shifted to the
                    // device zone and formatted as "hh:mm a" in English. For example, 3600000 on a
                    // device at UTC+05:30 becomes 06:30 AM, and that text fills the updated_at
                    // format string.
                    opd_last_update.setText(String.format(requireContext().getString(R.string.updated_at), new DateTime(Long.valueOf(mTimerBookingResponseBean.getLastUpdatedOn()), DateTimeZone.UTC).toDateTime(DateTimeZone.getDefault()).toString("hh:mm a", Locale.ENGLISH)));
                }else{
                    // Without a timestamp the line shows the checkup_booked text.
                    opd_last_update.setText(requireContext().getString(R.string.checkup_booked));
                }
            }else {
                // Non-prime bookings only see blurred placeholder text
                primeBtn.setVisibility(View.VISIBLE);
                opd_last_update.setText("This is Opd Last Update from clinic");
                mOpdStatus.setText("This is Opd Status");
                check_in_status.setText("You are in OPD Checkin Text");
                blurTextview(opd_last_update);
                blurTextview(mOpdStatus);
                blurTextview(check_in_status);
            }
        }

        if (mTimerBookingResponseBeancustom!=null){
            // The prime button is hidden first and shown again only for a non-prime custom
            // booking.
            primeBtn.setVisibility(View.GONE);
            if (mTimerBookingResponseBeancustom.isPrimeBooking()){
                customhandleBusinessSideOPdStatus();
                customhandleBookingStatus();
                if(mTimerBookingResponseBeancustom.getLastUpdatedOn()!=null) {
                    // Uses the same UTC-to-local conversion and format as the standard bean.
                    opd_last_update.setText(String.format(requireContext().getString(R.string.updated_at), new DateTime(Long.valueOf(mTimerBookingResponseBeancustom.getLastUpdatedOn()), DateTimeZone.UTC).toDateTime(DateTimeZone.getDefault()).toString("hh:mm a", Locale.ENGLISH)));
                }else{
                    opd_last_update.setText(requireContext().getString(R.string.checkup_booked));
                }
            }else {
                primeBtn.setVisibility(View.VISIBLE);
                opd_last_update.setText("This is Opd Last Update from clinic");
                mOpdStatus.setText("This is Opd Status");
                check_in_status.setText("You are in OPD Checkin Text");
                blurTextview(opd_last_update);
                blurTextview(mOpdStatus);
                blurTextview(check_in_status);
            }
        }
    }

    /**
     * Draws the text with a blur so it cannot be read. A software layer is set because
     * BlurMaskFilter is not applied under hardware acceleration. The radius is one third of the
     * text size, so 42 px text gets a 14 px blur. The filter stays on the view's paint until it is
     * cleared.
     */
    private void blurTextview(TextView textview){
        textview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Float radius = textview.getTextSize() / 3;
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        textview.getPaint().setMaskFilter(filter);
    }

    /**
     * Clears the mask filter set by blurTextview so the text draws sharp again.
     */
    private void unBlurTextview(TextView textview){
        textview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textview.getPaint().setMaskFilter(null);
    }

    private void handleBookingStatus() {
        // Switching on a String throws NullPointerException when the status is null. GO,
        // CLINIC_CHECK_IN and COMPLETED show the in-clinic text, ACTIVE and UNDO_CHECK_IN show the
        // not-in-clinic text, and PATIENT_CHECK_IN shows the self-check-in text. REVERT_PATIENT,
        // the cancellations, SKIPPED and any unlisted status leave check_in_status as the layout
        // left it.
        switch (mTimerBookingResponseBean.getBookingStatus()) {
            case "GO":
            case "CLINIC_CHECK_IN":
                check_in_status.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;
            case "ACTIVE":
                check_in_status.setText(requireContext().getString(R.string.you_are_not_in_clinic));
                break;
            case "PATIENT_CHECK_IN":
                check_in_status.setText(requireContext().getString(R.string.you_are_self_in_clinic));
                break;
            case "UNDO_CHECK_IN":
                check_in_status.setText(requireContext().getString(R.string.you_are_not_in_clinic));
                break;
            case "REVERT_PATIENT":
                break;
            case "COMPLETED":
                check_in_status.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;
            case "CANCELLED_BY_PATIENT":
                break;
            case "CANCELLED_BY_DOCTOR":
                break;
            case "SKIPPED":
                break;
        }
    }

    private void customhandleBookingStatus() {
        // Applies the same status-to-text mapping as handleBookingStatus, reading the custom bean.
        switch (mTimerBookingResponseBeancustom.getBookingStatus()) {
            case "GO":
            case "CLINIC_CHECK_IN":
                check_in_status.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;
            case "ACTIVE":
                check_in_status.setText(requireContext().getString(R.string.you_are_not_in_clinic));
                break;
            case "PATIENT_CHECK_IN":
                check_in_status.setText(requireContext().getString(R.string.you_are_self_in_clinic));
                break;
            case "UNDO_CHECK_IN":
                check_in_status.setText(requireContext().getString(R.string.you_are_not_in_clinic));
                break;
            case "REVERT_PATIENT":
                break;
            case "COMPLETED":
                check_in_status.setText(requireContext().getString(R.string.you_are_in_clinic));
                break;
            case "CANCELLED_BY_PATIENT":
                break;
            case "CANCELLED_BY_DOCTOR":
                break;
            case "SKIPPED":
                break;
        }
    }

    private void customhandleBusinessSideOPdStatus() {
        // Upper-casing makes the match ignore case, so "started" selects STARTED. A null status
        // throws before the switch.
        String status=mTimerBookingResponseBeancustom.getBusinessSideOPDSlotStatus().toUpperCase();
        switch (status){
            // STARTED shows in-progress text in green and also clears the bean's running-late
            // flag, so later readers of the bean see false.
            case "STARTED":
                mOpdStatus.setText("OPD IN PROGRESS");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                mTimerBookingResponseBeancustom.setDoctorRunningLate(false);
                break;
            // Both not-started statuses show the same gray text whatever the running-late flag
            // holds.
            case "NOT_STARTED":
            case "AUTO_PAUSE_WHEN_OPD_NOT_STARTED":
                if (mTimerBookingResponseBeancustom.isDoctorRunningLate()){
                    mOpdStatus.setText("OPD NOT STARTED");
                    mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.gray_text_colour));
                }else {
                    mOpdStatus.setText("OPD NOT STARTED");
                    mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.gray_text_colour));
                }
                break;
            // PAUSED and ON_LEAVE share the orange paused text.
            case "PAUSED":
            case "ON_LEAVE":
                mOpdStatus.setText("OPD PAUSED");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.orange));
                mTimerBookingResponseBeancustom.getAdditionalInfo();
                break;
            case "CANCELLED":
                mOpdStatus.setText("CANCELLED");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.color_red));
                break;
            // AUTO_PAUSED is shown to the user as in progress, in green. Any status not listed
            // leaves mOpdStatus unchanged.
            case "AUTO_PAUSED":
                mOpdStatus.setText("OPD IN PROGRESS");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                if (!((mTimerBookingResponseBeancustom.getAdditionalInfo()!=null)&&(mTimerBookingResponseBeancustom.getAdditionalInfo().getPatientBookingRequestId() != null)&& !(mTimerBookingResponseBeancustom.getAdditionalInfo().getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBeancustom.getPatientBookingRequestId())))){
                    mTimerBookingResponseBeancustom.getAdditionalInfo();
                }
                break;
        }
    }

    private void handleBusinessSideOPdStatus() {
        // Uses the same mapping as customhandleBusinessSideOPdStatus but reads the standard bean.
        // The getContext() colour lookups need the fragment to be attached.
        String status=mTimerBookingResponseBean.getBusinessSideOPDSlotStatus().toUpperCase();
        switch (status){
            case "STARTED":
                mOpdStatus.setText("OPD IN PROGRESS");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                mTimerBookingResponseBean.setDoctorRunningLate(false);
                break;
            case "NOT_STARTED":
            case "AUTO_PAUSE_WHEN_OPD_NOT_STARTED":
                if (mTimerBookingResponseBean.isDoctorRunningLate()){
                    mOpdStatus.setText("OPD NOT STARTED");
                    mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.gray_text_colour));
                }else {
                    mOpdStatus.setText("OPD NOT STARTED");
                    mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.gray_text_colour));
                }
                break;
            case "PAUSED":
            case "ON_LEAVE":
                mOpdStatus.setText("OPD PAUSED");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.orange));
                mTimerBookingResponseBean.getAdditionalInfo();
                break;
            case "CANCELLED":
                mOpdStatus.setText("CANCELLED");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.color_red));
                break;
            case "AUTO_PAUSED":
                mOpdStatus.setText("OPD IN PROGRESS");
                mOpdStatus.setTextColor(getContext().getResources().getColor(R.color.green_text));
                if (!((mTimerBookingResponseBean.getAdditionalInfo()!=null)&&(mTimerBookingResponseBean.getAdditionalInfo().getPatientBookingRequestId() != null)&& !(mTimerBookingResponseBean.getAdditionalInfo().getPatientBookingRequestId().equalsIgnoreCase(mTimerBookingResponseBean.getPatientBookingRequestId())))){
                    mTimerBookingResponseBean.getAdditionalInfo();
                }
                break;
        }
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    /**
     * Must be called before the view is created, because the bean is read only in
     * initUiComponents.
     */
    public void setClinicUpdateBeans(TimerBookingResponseBean groupBeans) {
        this.mTimerBookingResponseBean = groupBeans;
    }
    /**
     * Like setClinicUpdateBeans, this must come before view creation, and this bean is processed
     * second.
     */
    public void setCustomClinicUpdateBeans(CustomTimerBookingResponseBean groupBeans) {
        this.mTimerBookingResponseBeancustom = groupBeans;
    }

    public void setmListner(ProfileSelectionInterface lister) {
        mListner = lister;
    }
}
