/*
 * Loads one entity's profile from the network and fills its detail page: address, landmark,
 * always-open section, achievements, accolades, services and facilities, plus buttons for
 * directions, calling, email and website. onAttach takes the entity id from the "payload"
 * argument. onResume sends the request each time the page resumes. onSuccess decides what each
 * view shows from the returned EntityDetailsResponseBean and keeps that bean for later clicks.
 * onClick acts only once the bean exists; the call and email buttons open bottom sheets that
 * report the chosen entry back through onCall and oneEmail, which start the dialer or a mail app.
 * ButterKnife binds the views in onCreateView, and onDestroy releases them.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorProfileAchievementAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityDetailsFacilitiesAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityDetailsServicesAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.EntityProfileAccoladesAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.EntityAddressResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityDetailsResponseBean;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;
import app.com.qproject.source.postlogin.features.family.dialogfragment.ContactBottomSheetDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.EmailBottomSheetDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Arrays;

public class EntityDetailFragmentRd extends Fragment implements NetworkResponseHandler, View.OnClickListener, contactInterface {

    private View mParentView;
    private Unbinder unbinder;

    /**
     * Set only in onAttach; while it is null, getEntityDetails sends no request and the page keeps
     * its inflated defaults.
     */
    private String mEntityId;
    /**
     * Holds the last successful response; onClick ignores every click until it is set.
     */
    private EntityDetailsResponseBean mEntityDetailResponseBean;

    @BindView(R.id.hospital_full_address)
    TextView mHospitalFullAddress;

    @BindView(R.id.hospital_navigate)
    ImageButton mNavigateToHospital;

    @BindView(R.id.call_clinic)
    ImageButton mCallClinic;

    @BindView(R.id.email)
    ImageButton mEmail;

    @BindView(R.id.website)
    ImageButton mWebsite;

    @BindView(R.id.always_open_parent)
    LinearLayout mAlwaysOpenContainer;

    @BindView(R.id.entity_landmark)
    TextView mlandmark;

    @BindView(R.id.accolades_list)
    RecyclerView mAccoladesList;

    @BindView(R.id.achievement_list)
    RecyclerView mAchievementsList;

    @BindView(R.id.achievements_container)
    LinearLayout mAchievementsContainer;

    @BindView(R.id.services_container)
    LinearLayout mServicesContainer;

    @BindView(R.id.services_list)
    RecyclerView mServicesList;

    @BindView(R.id.facilities_list)
    RecyclerView mFacilitiesList;

    @BindView(R.id.gradient_top)
    ImageView mGradientView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root element gets no layout params from
        // the container.
        mParentView = inflater.inflate(R.layout.entity_details_fragment, null);
        // Binding must come before initUiComponents, which uses the bound buttons and gradient
        // view.
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mCallClinic.setOnClickListener(this);
        mEmail.setOnClickListener(this);
        mWebsite.setOnClickListener(this);
        mNavigateToHospital.setOnClickListener(this);
        configureAppforTheme();
    }

    private void configureAppforTheme() {
        mGradientView.setBackground(Utils.getThemeGradient(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind clears every bound view field, and calling it a second time would throw, so it
        // runs at most once per bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presence check uses getSerializable, but the id is read with getString, which
        // returns null for a value not stored as a String and leaves mEntityId null.
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mEntityId = getArguments().getString("payload");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this page requests the details again and
        // re-applies them.
        if (isAdded()) {
            getEntityDetails();
        }
    }

    private void getEntityDetails() {
        if (mEntityId != null) {
            QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            FindDoctorServiceInterface serviceInterface = networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
            serviceInterface.getEntityProfileDetails(mEntityId, networkManager);
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Returns when the fragment is no longer attached, so a late response does not reach views
        // or resources without a context.
        if (getContext() == null) {
            return;
        }

        if (responseBean instanceof EntityDetailsResponseBean) {
            if (getContext() != null) {
                mEntityDetailResponseBean = (EntityDetailsResponseBean) responseBean;
                if (mEntityDetailResponseBean.getGeoLocation() != null) {
                    // Coordinates are strings, with index 0 read as latitude and index 1 as
                    // longitude, so at least two numeric entries are needed. For ["19.07",
                    // "72.87"] both fall inside isWithinIndia's box and the directions button
                    // shows, while ["19.07", "100.0"] hides it.
                    if (isWithinIndia(Double.parseDouble(mEntityDetailResponseBean.getGeoLocation().getCoordinates()[0]), Double.parseDouble(mEntityDetailResponseBean.getGeoLocation().getCoordinates()[1]))) {
                        mParentView.findViewById(R.id.hospital_navigate).setVisibility(View.VISIBLE);
                    } else {
                        mParentView.findViewById(R.id.hospital_navigate).setVisibility(View.GONE);
                    }
                } else {
                    mParentView.findViewById(R.id.hospital_navigate).setVisibility(View.GONE);
                }

                if (mHospitalFullAddress != null) {
                    mHospitalFullAddress.setText(((EntityDetailsResponseBean) responseBean).getFullAddress());
                }
                // The website and email buttons are only ever hidden here, never shown again, so
                // otherwise they keep the visibility they were inflated with.
                if (mEntityDetailResponseBean.getWebsite() == null || mEntityDetailResponseBean.getWebsite().length() == 0) {
                    mWebsite.setVisibility(View.GONE);
                }

                if (mEntityDetailResponseBean.getEmail().length == 0) {
                    mEmail.setVisibility(View.GONE);
                }

                // This section is only ever made visible here, so a false flag leaves it as the
                // layout inflated it.
                if (mEntityDetailResponseBean.isOpen24By7()) {
                    mAlwaysOpenContainer.setVisibility(View.VISIBLE);
                }

                // Without a landmark the view is hidden; with one, the text is set after the
                // localized label and " : ", but the view is not made visible again.
                if (mEntityDetailResponseBean.getLandmark() != null && mEntityDetailResponseBean.getLandmark().length() > 0) {
                    mlandmark.setText(getString(R.string.landmark) + " : " + mEntityDetailResponseBean.getLandmark());
                } else {
                    mlandmark.setVisibility(View.GONE);
                }

                // Each list gets an adapter only when it has items, so an empty source leaves its
                // list without an adapter.
                if (mEntityDetailResponseBean.getEntityAchievements().length > 0) {
                    DoctorProfileAchievementAdapter achievementAdapter = new DoctorProfileAchievementAdapter(mEntityDetailResponseBean.getEntityAchievements());
                    mAchievementsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mAchievementsList.setAdapter(achievementAdapter);
                }

                if (mEntityDetailResponseBean.getEntityAccoladeSet().size() > 0) {
                    EntityProfileAccoladesAdapter accoladesAdapter = new EntityProfileAccoladesAdapter(mEntityDetailResponseBean.getEntityAccoladeSet());
                    mAccoladesList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mAccoladesList.setAdapter(accoladesAdapter);
                }

                // The achievements container is hidden only when both accolades and achievements
                // are empty; a single non-empty source keeps it.
                if (mEntityDetailResponseBean.getEntityAccoladeSet().size() == 0 && mEntityDetailResponseBean.getEntityAchievements().length == 0) {
                    mAchievementsContainer.setVisibility(View.GONE);
                }

                if (mEntityDetailResponseBean.getEntityServiceSet().size() > 0) {
                    EntityDetailsServicesAdapter servicesAdapter = new EntityDetailsServicesAdapter(mEntityDetailResponseBean.getEntityServiceSet());
                    mServicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mServicesList.setAdapter(servicesAdapter);
                }

                if (mEntityDetailResponseBean.getFacilitySet().size() > 0) {
                    EntityDetailsFacilitiesAdapter facilitiesAdapter = new EntityDetailsFacilitiesAdapter(mEntityDetailResponseBean.getFacilitySet());
                    mFacilitiesList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mFacilitiesList.setAdapter(facilitiesAdapter);
                }

                // Unlike the sections above, this container is set both ways, so a later response
                // can show it again.
                if (mEntityDetailResponseBean.getFacilitySet().size() == 0 && mEntityDetailResponseBean.getEntityServiceSet().size() == 0) {
                    mServicesContainer.setVisibility(View.GONE);
                } else {

                    mServicesContainer.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /**
     * Failures change nothing on screen, and the page keeps whatever the last success or the
     * layout set.
     */
    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onClick(View v) {
        // Clicks before the first successful response are ignored.
        if (mEntityDetailResponseBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.hospital_navigate:
                // This checks for only one coordinate; navigateToLocation itself does nothing
                // unless there are at least two.
                if (mEntityDetailResponseBean.getGeoLocation() != null && mEntityDetailResponseBean.getGeoLocation().getCoordinates().length > 0) {
                    navigateToLocation(mEntityDetailResponseBean.getGeoLocation());
                }
                break;

            case R.id.call_clinic:
                ContactBottomSheetDialog doctorContactBottomSheetDialog = new ContactBottomSheetDialog();
                // Mobile numbers come first, each with a "+91 " prefix, followed by landlines as
                // STD code, a space and the number: mobile "12345" becomes "+91 12345", and code
                // "022" with "6789" becomes "022 6789".
                ArrayList<String> numbers = new ArrayList<>
                        (Arrays.asList(mEntityDetailResponseBean.getMobileNumber()));
                for (int i = 0; i < numbers.size(); i++) {
                    numbers.set(i, "+91 " + numbers.get(i));
                }
                for (int i = 0; i < mEntityDetailResponseBean.getLandlineNumber().size(); i++) {
                    numbers.add(mEntityDetailResponseBean.getLandlineNumber().get(i).getStdCode() + " " +
                            mEntityDetailResponseBean.getLandlineNumber().get(i).getLandlineNumber());
                }
                Bundle bundleCaller = new Bundle();
                bundleCaller.putString("payload", getString(R.string.callClinicText));
                doctorContactBottomSheetDialog.setArguments(bundleCaller);
                doctorContactBottomSheetDialog.setmList(numbers);
                doctorContactBottomSheetDialog.setmInterface(this);
                // The contact sheet is shown on the parent fragment manager, while the email sheet
                // below uses this fragment's child manager.
                doctorContactBottomSheetDialog.show(getFragmentManager(), doctorContactBottomSheetDialog.getTag());
                break;
            case R.id.email:
                EmailBottomSheetDialog emailBottomSheetDialog = new EmailBottomSheetDialog();
                // The email addresses go into the sheet's list exactly as received, with no
                // prefix.
                emailBottomSheetDialog.setmList(new ArrayList<>(Arrays.asList(mEntityDetailResponseBean.getEmail())));
                emailBottomSheetDialog.setmInterface(this);
                emailBottomSheetDialog.show(getChildFragmentManager(), emailBottomSheetDialog.getClass().getSimpleName());
                break;

            case R.id.website:
                Utils.browserNavigateTo(mEntityDetailResponseBean.getWebsite(), getActivity());
                break;
        }
    }

    private void navigateToLocation(EntityAddressResponseBean.GeoLocations geoLocations) {
        if (geoLocations.getCoordinates().length > 1) {
            String loc = geoLocations.getCoordinates()[0] + "," + geoLocations.getCoordinates()[1];
            Uri.Builder builder = new Uri.Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("destination", loc);
            Uri uri = builder.build();
            // Nothing opens until the user confirms: Yes starts an ACTION_VIEW intent for the
            // link, and No only dismisses the dialog.
            new AlertDialog.Builder(getContext()).setTitle("Confirmation").setMessage("Are you sure you want to redirect to:" + "\n" + uri.toString())
                    .setPositiveButton("Yes", (di, i) -> startActivity(new Intent(Intent.ACTION_VIEW, uri)))
                    .setNegativeButton("No", (di, i) -> di.dismiss()).show();
        }
    }

    @Override
    public void onCall(String phoneNumber) {
        callNumber(phoneNumber);
    }

    private void callNumber(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void oneEmail(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.needHelp));
        // When no installed app handles mailto, the tap does nothing.
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    private final int CALL_REQUEST_CODE = 912;

    /**
     * An inclusive box test with latitude 8.1 to 37.1 and longitude 68.7 to 97.4. Edge points
     * count as inside, so (8.1, 68.7) returns true, while (40.0, 75.0) fails on latitude.
     */
    public boolean isWithinIndia(double lat, double lon) {
        if (lat >= 8.1 && lat <= 37.1 && lon >= 68.7 && lon <= 97.4)
            return true;
        else
            return false;
    }
}
