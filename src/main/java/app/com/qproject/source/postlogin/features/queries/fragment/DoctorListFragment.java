/*
 * Lists the doctors of a clinic and opens the question screen for one of them. On each resume it
 * reads the "payload" entity from its arguments and requests that entity's doctors. A tap stores
 * the doctor in selectedItem and asks the server whether that doctor takes questions. Both replies
 * reach the same onSuccess, which tells them apart by runtime type: a doctor list fills the
 * RecyclerView, and a DoctorQueryMappingBean either loads QueryTabFragment through the master
 * fragment or shows a snackbar. The fragment also confirms and opens a clinic app link, and routes
 * the back key by the master fragment's type.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.checkups.fragment.CheckupMasterFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.ConsultationDoctorsFragment;
import app.com.qproject.source.postlogin.features.favorites.fragment.MyFavoritesMasterFragments;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.queries.adapter.DoctorAdapter;
import app.com.qproject.source.postlogin.features.queries.bean.DoctorQueryMappingBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as network callback, adapter click listener and back handler, so all three
 * kinds of events share the fields below.
 */
public class DoctorListFragment extends Fragment implements NetworkResponseHandler, DoctorAdapter.DoctorItemClickListner, QupBackEventListner {


    private View mParentView;
    private Unbinder unbinder;
    @BindView(R.id.doctors_list)
    RecyclerView mDoctorsList;

    @BindView(R.id.no_result)
    CardView mNoResultView;
    private String mEntityId;
    private ConsultationDoctorsFragment.DoctorSpecialityHandlingListner mListner;
    private ArrayList<FindDoctorResponseListBean> mDataList;
    private DoctorAdapter mAdapter;
    /**
     * Taken from the home activity in onResume; onSuccess and onBackPressed depend on it, so they
     * work only after a resume has set it.
     */
    private MasterFragment mMasterFragment;

    @BindView(R.id.gradient_view)
    ImageView mGradientView;

    /**
     * Most recently tapped doctor. The mapping reply carries no doctor, so the opened
     * QueryTabFragment gets whatever item is stored when the reply arrives.
     */
    private FindDoctorResponseListBean selectedItem;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_list_fragment_layout, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // Binding must come before initUiComponents, since configureAppforTheme reads
        // mGradientView, which DoctorListFragment_ViewBinding fills here.
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mGradientView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        }
        // Runs on every resume, so coming back to this screen reloads the list. The payload must
        // be a FindEntityResponseBean; if the key is absent, entity is null and getEntityId
        // throws.
        if (getArguments() != null) {
            FindEntityResponseBean entity = (FindEntityResponseBean) getArguments().getSerializable("payload");
            mEntityId = entity.getEntityId();
            getDoctorsList(mEntityId);
        }
    }

    private void getDoctorsList(String entityId) {
        // A fresh manager per call, wrapping this fragment in GenericResponseHandler so the result
        // returns through onSuccess or onError.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(DoctorListFragment.this, getActivity()));
        FindDoctorServiceInterface findDoctorServiceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        findDoctorServiceInterface.getIndiClinicAssociatedDoctors(entityId, networkManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSuccess(Object responseBean) {

        // The list branch needs a context and at least one element. An empty list falls through to
        // the last branch and shows the no-result card, while a non-empty list of another element
        // type changes nothing.
        if (getContext() != null && responseBean instanceof List && ((List) responseBean).size() > 0) {
            List list = (List) responseBean;
            if (list.get(0) instanceof FindDoctorResponseListBean) {
                // The cast assumes the handler delivers an ArrayList; prepareImageUrls fills image
                // URLs in place before the adapter sees the items.
                mDataList = prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean);
                mAdapter = new DoctorAdapter(getActivity(), mDataList, this);
                mDoctorsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                mDoctorsList.setAdapter(mAdapter);
                mNoResultView.setVisibility(View.GONE);
            }
        } else if (responseBean instanceof DoctorQueryMappingBean) {
            DoctorQueryMappingBean bean = (DoctorQueryMappingBean) responseBean;
            // A null enableQAndA is treated as disabled.
            if (Boolean.TRUE.equals(bean.getEnableQAndA())) {
                // The selected doctor travels to QueryTabFragment under the same "payload" key
                // this fragment reads its own entity from.
                QueryTabFragment queryFragment = new QueryTabFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", selectedItem);


                queryFragment.setArguments(bundle);
                mMasterFragment.loadFragment(queryFragment, true);
            } else {
                Utils.showSnackBarNotificationError("The selected Doctor has not enabled this feature.", getView());
            }

        } else {
            mNoResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {
        // Only error code QADM001 gets a message; other codes and non-ErrorBean values have no
        // visible effect here.
        if (errorBean instanceof ErrorBean) {
            switch (((ErrorBean) errorBean).getError_code()) {
                case "QADM001":
                    Utils.showSnackBarNotificationError("The selected Doctor has not enabled this feature.", getView());
                    break;
            }
        }
    }

    /**
     * Sets each item's face image URL in place and returns the same list. An item with a photo
     * path and doctor id d1 gets base_url + "provider-service/doctor/d1/photo"; one without a path
     * gets null.
     */
    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(ArrayList<FindDoctorResponseListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getS3DoctorPhotoPath() != null)
                list.get(i).setFaceImageUrl(getString(R.string.base_url) + "provider-service/doctor/" + list.get(i).getDoctorId() + "/photo");
            else
                list.get(i).setFaceImageUrl(null);

        }
        return list;
    }

    public interface DoctorSpecialityHandlingListner {
        void onNoSpecialitySelectedForDoctor();
    }

    /**
     * Stores the item before the request so onSuccess can hand it on when the mapping reply
     * arrives.
     */
    @Override
    public void onDoctorClicked(FindDoctorResponseListBean item) {
        selectedItem = item;
        checkQueryAvailability(item.getDoctorId());

    }


    private void checkQueryAvailability(String id) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(DoctorListFragment.this, getActivity()));
        HomeServiceClass homeServiceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        homeServiceClass.getDoctorQueryMapping(id, networkManager);
    }


    @Override
    public void onIndividualAppRedirectSelected(FindDoctorResponseListBean bean) {
        // A null bean is ignored; a null or malformed URL shows a toast and returns before any
        // dialog.
        if (bean != null) {
            String appUrl = bean.getIndividualClinicAppURL();

            if (appUrl == null || !isValidUrl(appUrl)) {
                Toast.makeText(getContext(), "Invalid or empty URL", Toast.LENGTH_SHORT).show();
                return;
            }

            new AlertDialog.Builder(getContext())
                    .setTitle("Redirect Confirmation")
                    .setMessage("Are you sure you want to open play store?\n" + appUrl)
                    .setPositiveButton("Yes", (dialog, which) -> {
                        // Runs only after Yes; ActivityNotFoundException is caught so a URL no
                        // installed app can handle gives a toast instead of an exception.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getContext(), "No application found to handle this URL", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton("No", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    private boolean isValidUrl(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Picks a navigation by the master fragment's type, checked in this order; when it matches
     * none of the four, nothing navigates, yet true is returned in every case.
     */
    @Override
    public boolean onBackPressed() {
        if (mMasterFragment instanceof CheckupMasterFragment) {
            ((CheckupMasterFragment) mMasterFragment).navigateToLandingFragment();
        } else if (mMasterFragment instanceof FindMasterFragment) {
            ((QupHomeActivity) getActivity()).navigateToHome();
        } else if (mMasterFragment instanceof MyFavoritesMasterFragments) {
            ((MyFavoritesMasterFragments) mMasterFragment).navigateToFavoriteList();
        } else if (mMasterFragment instanceof HomeMasterFragment) {
            ((HomeMasterFragment) mMasterFragment).navigateToLanding();

        }

        return true;
    }
}
