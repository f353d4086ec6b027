/*
 * Asks the user to confirm toggling a doctor's favourite status. The sheet reads the doctor's
 * display name and doctor data from its fragment arguments. Yes sends a request that flips the
 * doctor's current isFavourite flag for the cached user id, and only a successful response
 * notifies the listener and dismisses the sheet. No notifies the listener and dismisses without a
 * request. On an error nothing happens and the sheet stays open.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.SetDoctorFavoriteRequestBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class FavoriteConfirmationBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener,NetworkResponseHandler {


    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.yes)
    Button mYes;
    @BindView(R.id.docotor_name)
    TextView mDoctorName;

    private Unbinder unbinder;
    private View mParentView;
    /**
     * The caller may leave this unset, since every use of it is null-checked.
     */
    private DoctorfavoriteConfirmationListner mListner;
    private AggregateDoctorDataResponse mAggregateDoctorResponseBean;

    public void setFavoriteConfirmationListner(DoctorfavoriteConfirmationListner listner)
    {
        mListner=listner;
    }

    public interface DoctorfavoriteConfirmationListner
    {
        public void onActionCompleted();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.favorite_confirmation_bs_layout, null);
        // Binding has to happen before initUiComponents, because that method reads the bound
        // button and text fields.
        unbinder = ButterKnife.bind(this, mParentView);

        initUiComponents();

        return mParentView;
    }

    private void initUiComponents() {
        // Both keys are read from getArguments(), so the sheet must be shown with an arguments
        // bundle set. The doctor data under "payloadnew" is needed later when Yes is tapped.
        String name=getArguments().getString("payload");
        mAggregateDoctorResponseBean = (AggregateDoctorDataResponse) getArguments().getSerializable("payloadnew");
        // A name such as "Dr. Rao" is shown as "Dr. Rao ?".
        mDoctorName.setText(name+" ?");
        mYes.setOnClickListener(this);
        mNo.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null if the view was never created, in which case there is nothing to unbind.
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.yes:

                String userQupId= DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
                // The requested state is the opposite of the current one. A doctor now marked
                // favourite (true) is sent as false, and one not marked is sent as true.
                markDoctorAsFavorite(mAggregateDoctorResponseBean.getDoctorInfo().getDoctorId(),userQupId,!mAggregateDoctorResponseBean.getDoctorInfo().isFavourite());
                break;
            case R.id.no:

                if(mListner!=null)
                mListner.onActionCompleted();
                dismiss();

                break;
        }
    }

    private void markDoctorAsFavorite(String doctorId, String userId, boolean b) {

        // This fragment is handed to GenericResponseHandler as its NetworkResponseHandler, which
        // is how onSuccess and onError below are reached.
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface getDoctors = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        // This reads the same cached key as onClick. The user id is therefore passed both as the
        // first call argument and inside the request body.
        String uId= DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        SetDoctorFavoriteRequestBean requestBean=new SetDoctorFavoriteRequestBean(doctorId,userId,b);
        getDoctors.markDoctorAsFavorite(uId,requestBean, qupPostLoginNetworkManager);

    }

    @Override
    public void onSuccess(Object responseBean) {

        // The listener is only notified here after a successful response, and the sheet then
        // closes.
        if(mListner!=null)
            mListner.onActionCompleted();
        dismiss();
    }

    @Override
    public void onError(Object errorBean) {

    }
}
