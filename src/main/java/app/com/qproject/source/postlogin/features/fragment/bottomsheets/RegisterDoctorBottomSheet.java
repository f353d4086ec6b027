/*
 * Provides a bottom sheet form for adding a doctor. On Done it checks that a name was entered,
 * builds a SelectRegisterDoctorBean from the fields and the cached mobile number, and posts it
 * through HomeServiceClass.registerDoctor. The reply comes back through onSuccess by way of
 * GenericResponseHandler. On status 200 the sheet shows a confirmation, tells the listener with
 * selectedFor "Done", and closes. UnregisterDoctorSelectionDilog opens this sheet and acts as its
 * listener so it can reload its own list.
 */
package app.com.qproject.source.postlogin.features.fragment.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectRegisterDoctorBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;

import retrofit.client.Response;

public class RegisterDoctorBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener, NetworkResponseHandler {
    private View mParentView;
    private Button btnDone;
    private EditText edttxtdoctname, edttxtdoctmobilenumber, edttxtdoctregnumber, edttxtlocation, edttxthospitalname;
    /**
     * Notified after a successful registration; set by the opener through setmListner.
     */
    private ProfileSelectionInterface mListner;
    private MasterFragment mMasterFragment;
    private TextView errortext;

    private UnregisterDoctorSelectionDilog unregisterDoctorSelectionDilog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.register_doctor_bs_layout, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {

        edttxtdoctname = mParentView.findViewById(R.id.edttxtdoctname);
        errortext = mParentView.findViewById(R.id.errortext);
        edttxtdoctmobilenumber = mParentView.findViewById(R.id.edttxtdoctnumber);
        edttxtdoctregnumber = mParentView.findViewById(R.id.edttxtlocation);
        edttxthospitalname = mParentView.findViewById(R.id.edttxthospitalname);
        edttxtlocation = mParentView.findViewById(R.id.edttxtlocation);
        btnDone =  mParentView.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnDone:
                // Only the name is required. Because it is trimmed for this check, a name made
                // only of spaces counts as empty and takes the error branch.
                if (!edttxtdoctname.getText().toString().trim().equals("")) {
                    SelectRegisterDoctorBean bean = new SelectRegisterDoctorBean();
                    // The name is stored as typed, without trimming.
                    bean.setDoctorName(edttxtdoctname.getText().toString());
                    // The adding user is the mobile number cached under "mobile_number", parsed as
                    // a long. Long.parseLong throws NumberFormatException if that value is missing
                    // or not numeric.
                    bean.setAddedBy(Long.parseLong(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
                    // The doctor's mobile number is optional and is set only when the field is
                    // non-empty. Any non-digit text makes parseLong throw.
                    if(!edttxtdoctmobilenumber.getText().toString().equals("")){
                        bean.setDoctorMobileNumber(Long.parseLong(edttxtdoctmobilenumber.getText().toString()));
                    }
                    // Location and hospital name are sent as typed, and are empty strings when
                    // left blank.
                    bean.setLocation(edttxtlocation.getText().toString()+"");
                    bean.setHospitalName(edttxthospitalname.getText().toString()+"");
                    // GenericResponseHandler wraps this fragment as the NetworkResponseHandler, so
                    // the service result returns to onSuccess or onError below.
                    QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager((new GenericResponseHandler(this, getActivity())));
                    networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).registerDoctor(bean, networkManager);
                } else {
                    // A missing name is reported in three places: the field error, a snackbar and
                    // the layout's error text.
                    edttxtdoctname.setError("Doctor name is mandatory");

                    Utils.showSnackBarNotificationError("Doctor name is mandatory",mParentView);

                    errortext.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The reply is cast to a Retrofit Response. Only status 200 is acted on; any other status
        // leaves the sheet open.
        if (((Response) responseBean).getStatus() == 200) {
            Utils.showSnackBarNotificationGreen("New Doctor Register Successfully",mParentView);
            // UnregisterDoctorSelectionDilog reads only the third argument, "Done", and reloads
            // its list when it sees it.
            mListner.OnItemSelected("done", "Done", "Done");
            this.dismiss();
        }

    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the current fragment from the host activity, which must be QupHomeActivity or the
        // cast throws.
        mMasterFragment = ((QupHomeActivity)getActivity()).getCurrentFragment();
        ((QupHomeActivity)getActivity()).hideBottomMenu();
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }
}
