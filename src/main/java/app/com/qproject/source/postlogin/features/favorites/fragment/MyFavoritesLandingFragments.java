/*
 * Shows the signed-in user's favorite doctors in a list, loaded in two network steps. On resume it
 * requests the favorite doctor ids for the cached user id. When that String[] reaches onSuccess,
 * it requests the details for those ids, and the second reply fills the list through the adapter
 * after photo URLs are added. The canLoadFavList flag stops a second id request from starting
 * until the first one answers or fails. Item taps either open the booking screen through the
 * parent master fragment or offer to open a doctor's own app link.
 */
package app.com.qproject.source.postlogin.features.favorites.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.fragment.DoctorBookingFragment;
import app.com.qproject.source.postlogin.features.favorites.Interface.MyFavoritesInterface;
import app.com.qproject.source.postlogin.features.favorites.adapter.MyFavoritesDoctorListAdapter;
import app.com.qproject.source.postlogin.features.favorites.bean.FavoriteStatusSetResponseBean;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback for both network replies, for adapter item actions and for the button that
 * leads to the search screen.
 */
public class MyFavoritesLandingFragments extends Fragment implements NetworkResponseHandler, MyFavoritesDoctorListAdapter.DoctorItemClickListner, View.OnClickListener {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private MyFavoritesMasterFragments mMasterFragment;
    private CardView mNoresultCard;
    private Button mExperienceQupButton;
    private View mParentView;
    private MyFavoritesDoctorListAdapter mAdapter;
    private ArrayList<FindDoctorResponseListBean> mDataList;
    ArrayList<FavoriteStatusSetResponseBean> strings;
    private String[] mDoctorIds;
    ArrayList<String> doctorIdList = new ArrayList<String>();
    String mDoctorList;
    private FavoriteStatusSetResponseBean favoriteStatusSetResponseBean;
    /**
     * Cleared when an id request starts and set again only by the id reply or by onError, so
     * repeated onResume calls do not stack requests.
     */
    private boolean canLoadFavList = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.my_favorites_data_fragment, container, false);
        initUIComponents();
        return mParentView;
    }

    /**
     * Initialize the UI components
     */
    private void initUIComponents() {


        mRecyclerView = mParentView.findViewById(R.id.doctorsRecyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mExperienceQupButton = mParentView.findViewById(R.id.exp_qup);
        mExperienceQupButton.setOnClickListener(this);

        mNoresultCard = mParentView.findViewById(R.id.no_result);
        // Hidden at start; onSuccess makes it visible when a reply holds no doctors.
        mNoresultCard.setVisibility(View.GONE);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Created here because onSuccess clears and refills this same list, and the adapter is
        // given this instance.
        mDataList = new ArrayList<>();
    }

    /**
     * Fetch the ids of the user's favorite doctors
     */
    private void getFavoriteDoctorIdList() {

        canLoadFavList = false;
        QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // The request is keyed by the cached "user_qup_id" value; the String[] branch of onSuccess
        // handles its reply.
        mNetworkManager.getBaseAdapter(getActivity()).create(MyFavoritesInterface.class).markDoctorAsFavorite(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), mNetworkManager);

    }

    private void getDoctorsList() {
        QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // Relies on mDoctorIds set by the id reply; it is called only after that array is checked
        // to be non-empty.
        mNetworkManager.getBaseAdapter(getActivity()).create(MyFavoritesInterface.class).getDoctorListById(mDoctorIds, mNetworkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {

        // Replies that arrive after the fragment has lost its context are ignored.
        if (getContext() != null && responseBean instanceof List) {
            // Only the first element's type is checked, so an empty list or a list of another type
            // shows the no-result card instead.
            if (((List<?>) responseBean).size() > 0 && ((List<?>) responseBean).get(0) instanceof FindDoctorResponseListBean) {

                mDataList.clear();
                // The reply must be an ArrayList for this cast; its beans are changed in place and
                // copied into mDataList.
                mDataList.addAll(prepareImageUrls((ArrayList<FindDoctorResponseListBean>) responseBean));
                // The adapter is built once; later replies only swap its data through changeData.
                if (mAdapter == null) {
                    mAdapter = new MyFavoritesDoctorListAdapter(getActivity(), mDataList, this);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.changeData(mDataList);
                }
            } else {
                mNoresultCard.setVisibility(View.VISIBLE);
            }
        } else if (getContext() != null && responseBean instanceof String[]) {
            // Reset here so the next onResume may fetch the ids again.
            canLoadFavList = true;
            mDoctorIds = (String[]) responseBean;
            // With an empty array no detail request is made: the card is shown and the list and
            // adapter are emptied.
            if (mDoctorIds.length > 0) {
                getDoctorsList();
            } else {
                mNoresultCard.setVisibility(View.VISIBLE);
                mDataList.clear();
                if (mAdapter != null) {
                    mAdapter.changeData(mDataList);
                }
            }
        }
    }

    /**
     * Sets each bean's face image URL from the base_url string resource and its doctor id, but
     * only when a stored photo path exists; for doctor id 42 the result is base_url +
     * "provider-service/doctor/42/photo". Returns the same list it was given.
     */
    private ArrayList<FindDoctorResponseListBean> prepareImageUrls(ArrayList<FindDoctorResponseListBean> faceIdResponseBeanList) {
        for (int i = 0; i < faceIdResponseBeanList.size(); i++) {
            if (faceIdResponseBeanList.get(i).getS3DoctorPhotoPath() != null) {
                faceIdResponseBeanList.get(i).setFaceImageUrl(getString(R.string.base_url) + "provider-service/doctor/" + faceIdResponseBeanList.get(i).getDoctorId() + "/photo");
            } else {
                faceIdResponseBeanList.get(i).setFaceImageUrl(null);
            }

        }
        return faceIdResponseBeanList;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).showBottomMenu();
        ((QupHomeActivity) getActivity()).hideBookNow();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        // Looked up by tag on each resume; onBookNowClicked needs it, and it is null if no
        // fragment carries that tag.
        mMasterFragment = (MyFavoritesMasterFragments)((QupHomeActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("MyFavoritesMasterFragments");
        if (canLoadFavList) {
            getFavoriteDoctorIdList();
        }

    }

    @Override
    public void onBookNowClicked(FindDoctorResponseListBean findDoctorResponseListBean) {
        if (findDoctorResponseListBean != null) {
            Bundle fromFindBundle = new Bundle();
            fromFindBundle.putSerializable("payload", findDoctorResponseListBean);
            DoctorBookingFragment doctorBookingFragment = new DoctorBookingFragment();
            doctorBookingFragment.setArguments(fromFindBundle);
            // The chosen doctor bean travels to the booking screen under the "payload" key.
            mMasterFragment.loadFragment(doctorBookingFragment, true);
        }
    }

    @Override
    public void onIndividualAppRedirectSelected(FindDoctorResponseListBean doctor) {
        if (doctor != null) {
            String url = doctor.getIndividualClinicAppURL();

            // The link must be non-null and accepted by isValidUrl; anything else only shows a
            // toast.
            if (url != null && isValidUrl(url)) {
                new android.app.AlertDialog.Builder(getContext())
                        .setTitle("Redirect Confirmation")
                        .setMessage("Are you sure you want to open play store?\n" + url)
                        .setPositiveButton("Yes", (dialog, which) -> {
                            // If no installed app can open the link, the ActivityNotFoundException
                            // is turned into a toast.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(), "No application found to handle this URL", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                Toast.makeText(getContext(), "Invalid or empty URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only when java.net.URL accepts the string and toURI converts it; any exception,
     * for example from a string with no protocol such as "abc", gives false.
     */
    private boolean isValidUrl(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.exp_qup) {
            // Goes back first, then asks the home activity to open the search screen.
            getActivity().onBackPressed();
            ((QupHomeActivity) getActivity()).navigateToFind();
        }
    }

    @Override
    public void onError(Object errorBean) {
        // Only re-enables loading; the list and the no-result card stay as they were.
        canLoadFavList = true;
    }


}
