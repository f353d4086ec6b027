/*
 * Bottom sheet where the user picks a new or a past consultation and then proceeds to the matching
 * screen. Tapping either card sets the two mutually exclusive flags, mirrors the choice into two
 * cached booleans and highlights that card. Proceed opens slot booking with the doctor bean, or
 * ConsultationFragment with the consultation model, inside the host MasterFragment. If no card was
 * chosen, it shows a toast instead. The host is looked up in onResume, so Proceed depends on
 * onResume having run.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.ConsultationSlotBookingFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ConsultationBotomSheetFragment extends QupBottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Host fragment used to load the next screen; it is null until onResume assigns it.
     */
    private MasterFragment mMasterFragment;
    private View mParentView;
    private Unbinder unbinder;
    /**
     * Both flags stay false until a card is tapped; in that state Proceed only shows the toast.
     */
    private boolean newconsult=false;
    private boolean past=false;
    private final boolean  isChecked=false;

    private CardView newConsultation;
    private CardView pastConsultation;
    private Button btnProceed;

    private FindDoctorResponseListBean mSelectedDoctorBean;
    private ConsultationModel consultationModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.consultation_botomsheet_fragment_layout, null);
        unbinder = ButterKnife.bind(this, mParentView);
        iniUiComponents();
        return mParentView;
    }

    private void iniUiComponents() {

        // getArguments() must be non-null, so the sheet has to be created with a bundle holding
        // "payload" and "CONSULTATION_PAYLOAD". Missing keys give null beans that are passed on as
        // they are.
        mSelectedDoctorBean = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
        consultationModel = (ConsultationModel) getArguments().getSerializable("CONSULTATION_PAYLOAD");
        newConsultation =  mParentView.findViewById(R.id.new_consultation_view);
        pastConsultation =  mParentView.findViewById(R.id.past_consultation_view);
        btnProceed =  mParentView.findViewById(R.id.btnProceed);
        newConsultation.setOnClickListener(this);
        pastConsultation.setOnClickListener(this);
        btnProceed.setOnClickListener(this);


    }

  @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.new_consultation_view:
                newconsult=true;
                past=false;
                // The two cache keys are always written as a pair, so a later reader sees exactly
                // one of them true after any tap.
                DataCacheManager.getInstance(getContext()).storeBooleanData("past consultation",false);
                DataCacheManager.getInstance(getContext()).storeBooleanData("new consultation",true);
                // Only one card is tinted at a time; the other is reset to white so switching the
                // choice moves the highlight.
                newConsultation.setCardBackgroundColor(getResources().getColor(R.color.ice_blue));
                pastConsultation.setCardBackgroundColor(Color.WHITE);
                break;


            case R.id.past_consultation_view:
                newconsult=false;
                past=true;
                DataCacheManager.getInstance(getContext()).storeBooleanData("past consultation",true);
                DataCacheManager.getInstance(getContext()).storeBooleanData("new consultation",false);
                newConsultation.setCardBackgroundColor(Color.WHITE);
                pastConsultation.setCardBackgroundColor(getResources().getColor(R.color.ice_blue));
                break;


           case  R.id.btnProceed:
            // The new branch is tested first, but each tap sets both flags, so at most one of them
            // is true here.
            if(newconsult) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", mSelectedDoctorBean);

                ConsultationSlotBookingFragment consultationSlotBookingFragment = new ConsultationSlotBookingFragment();
                consultationSlotBookingFragment.setArguments(bundle);

                // In this branch the next screen is loaded before the sheet dismisses; the past
                // branch below dismisses first.
                mMasterFragment.loadFragment(consultationSlotBookingFragment, true);
                dismiss();

            }else if (past){
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CONSULTATION_PAYLOAD",consultationModel);
                ConsultationFragment consultationFragment = new ConsultationFragment();
                consultationFragment.setArguments(bundle);
                mMasterFragment.loadFragment(consultationFragment, true);
            }
            else{
                Toast.makeText(getContext(),"Please select at least one consultation",Toast.LENGTH_SHORT).show();
            }
        break;
        }

}



    @Override
    public void onResume() {
        super.onResume();
        // The hosting activity must be a QupHomeActivity, otherwise this cast throws
        // ClassCastException.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null when onCreateView never ran, so the null check avoids a crash on early
        // destruction.
        if (unbinder != null)
            unbinder.unbind();
    }
}
