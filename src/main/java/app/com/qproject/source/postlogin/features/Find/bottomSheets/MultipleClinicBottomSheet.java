/*
 * Lists the clinics where one doctor practises and reports the user's choice to a listener. The
 * doctor arrives as a serialized "payload" argument. Each time the sheet resumes, it asks the
 * practice service for that doctor's practices in the doctor's area and city. onSuccess then fills
 * the RecyclerView through DoctorClinicListAdapter, which calls back into this sheet on taps.
 * Choosing a clinic passes its entity id on and dismisses the sheet, while cancelling passes null.
 * A separate tap can open a practice's app-download link after a confirmation dialog.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorClinicListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorPracticeRequestBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorPracticesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.net.URL;
import java.util.ArrayList;

/**
 * Receives network results as NetworkResponseHandler and row taps as the adapter's
 * onItemSelectedListner.
 */
public class MultipleClinicBottomSheet extends QupBottomSheetDialogFragment implements NetworkResponseHandler, DoctorClinicListAdapter.onItemSelectedListner {

    @BindView(R.id.doctor_clinic_list)
    RecyclerView mClinicList;
    @BindView(R.id.showing_result)
    TextView mShowingResult;
    private View mParentView;
    /**
     * When null, clinic taps and cancellation are ignored and the sheet is not dismissed by a tap.
     */
    private BookingDoctorMultipleClinicSelectListner mListner;
    private FindDoctorResponseListBean mDoctorBean;
    /**
     * The list from the last accepted response; adapter positions index into it.
     */
    private ArrayList<DoctorPracticesResponseBean> mDataList;
    private Unbinder unbinder;
    private DoctorClinicListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.multiple_clinics_bottom_sheet, null);
        // Fills the @BindView fields; the Unbinder is kept so onDestroy can clear them.
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        // getPracticesDetails reads mDoctorBean without a null check on every resume, so the sheet
        // requires a "payload" argument holding a FindDoctorResponseListBean.
        if (getArguments() != null) {
            mDoctorBean = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
            mClinicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getPracticesDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    private void getPracticesDetails() {
        // GenericResponseHandler routes the outcome back to this sheet's onSuccess or onError.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface serviceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        DoctorPracticeRequestBean doctorPracticeRequestBean = new DoctorPracticeRequestBean();
        doctorPracticeRequestBean.setArea(mDoctorBean.getEntityArea());
        doctorPracticeRequestBean.setCity(mDoctorBean.getEntityCity());
        // The request carries a one-element id array holding only this doctor's id.
        doctorPracticeRequestBean.setDoctorIds(new String[]{mDoctorBean.getDoctorId()});
        serviceInterface.getDoctorPractiseDetails(doctorPracticeRequestBean, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // The handler delivers an untyped Object, so the type is checked at run time. An empty
        // list fails the size test, leaving the list and the count text as they were.
        if (responseBean instanceof ArrayList) {
            ArrayList<Object> objects = ((ArrayList<Object>) responseBean);
            if (objects.size() > 0 && objects.get(0) instanceof DoctorPracticesResponseBean) {
                // Skips the update once the sheet is detached, when getString would throw
                // IllegalStateException.
                if (isAdded()) {
                    mDataList = ((ArrayList<DoctorPracticesResponseBean>) responseBean);
                    // The practice count fills the doctor_operates_in format; three practices
                    // insert "3".
                    mShowingResult.setText(String.format(getString(R.string.doctor_operates_in), "" + mDataList.size()));
                    mShowingResult.setVisibility(View.VISIBLE);
                    mAdapter=new DoctorClinicListAdapter(getActivity(), mDataList, this);
                    mClinicList.setAdapter(mAdapter);
                }

            }
        }
    }

    /**
     * Errors are ignored; the sheet keeps whatever it was showing.
     */
    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onItemSelected(int position) {
        // Sends the entity id of the row at that position in mDataList, the same list handed to
        // the adapter, then closes the sheet.
        if (mListner != null) {
            mListner.onClinicSelected(mDataList.get(position).getEntityId());
            dismiss();
        }
    }

    @Override
    public void onIndividualAppRedirectSelected(int position) {
        // Reads the row through the adapter, whose getItem may return null; a null item does
        // nothing.
        DoctorPracticesResponseBean item = mAdapter.getItem(position);
        if (item != null) {

            String url = item.getAppDownloadLink();
            if (url != null && isValidUrl(url)) {
                new AlertDialog.Builder(getContext())
                        .setTitle("Redirect Confirmation")
                        .setMessage("Are you sure you want to open play store?\n" + url)
                        .setPositiveButton("Yes", (dialog, which) -> {
                            try {
                                // ACTION_VIEW lets the system choose an app for the link. When
                                // none exists, startActivity throws ActivityNotFoundException,
                                // which is reported as a toast.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(), "No application found to handle this URL", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("No", (dialog, which) -> {
                            // If "No" button is clicked, dismiss the dialog
                            dialog.dismiss();
                        })
                        .show();
            } else {
                // Show an error message for an invalid or empty URL
                Toast.makeText(getContext(), "Invalid or empty URL", Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Accepts a string only if both checks pass. A string with no protocol fails in the URL
     * constructor. A URL with a space in its path passes the constructor but fails toURI, so it
     * returns false.
     */
    private boolean isValidUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            url.toURI(); // This can throw an exception if the URL is not valid
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Back press or an outside tap reports a null clinic id; dismiss() after a selection does not
     * trigger onCancel, so the listener hears only one result.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListner != null)
            mListner.onClinicSelected(null);

    }

    public void setListner(BookingDoctorMultipleClinicSelectListner listner) {
        this.mListner = listner;
    }

    /**
     * A null clinicId tells the caller the sheet was cancelled without a choice.
     */
    public interface BookingDoctorMultipleClinicSelectListner {
        void onClinicSelected(String clinicId);
    }
}
