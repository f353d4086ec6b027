/*
 * Shows the profile of one medical entity: its name, counts, address, contacts, website, emails,
 * insurers, services, facilities, accolades and non-medical achievements. onAttach reads a
 * serialized "payload" from the arguments and starts a details request for its entity id, with
 * this fragment as the response handler. onSuccess keeps the returned EntityDetailsResponseBean
 * and runs one setup step per section. Each step fills the views bound by initUIComponents, or
 * hides the section when its data is empty. onCreateView inflates a fresh layout and refills it
 * from the kept bean, so a view rebuilt from the back stack shows the same data without a new
 * request.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.BookingLandingLoadingBean;
import app.com.qproject.source.postlogin.features.Find.bean.EntityDetailsResponseBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A simple {@link Fragment} subclass.
 */
public class BookingClinicDetailsFragment extends Fragment implements  NetworkResponseHandler {
    private View mParentView;
    private LinearLayout facilitiesListContainer;
    private TextView mHospitalSpeciality;
    private TextView mDoctorSpecialityCount;
    private TextView mHospitalLocality;
    private TextView mHospitalAddress;
    private TextView mHospitalName;
    /**
     * Last details received; kept so that onCreateView can refill a newly inflated layout.
     */
    private EntityDetailsResponseBean mResponseBean;
    private RelativeLayout mAccoladesParent;
    private LinearLayout mAccoladesContainer;
    private LinearLayout mContactContainer;
    private LinearLayout mEmailContainer;
    private RelativeLayout mWebsiteContainer;
    private LinearLayout insuranceListContainer;
    private RelativeLayout insuranceParent;
    private RelativeLayout servicesParent;
    private RelativeLayout facilitiesParent;
    private LinearLayout servicesListContainer;
    private TextView mWebsiteAddress;
    /**
     * Booking payload from the arguments; only its entity id is used here, to request the details.
     */
    private BookingLandingLoadingBean mDoctorBean;
    private RelativeLayout mEmailParentContainer;
    private LinearLayout mContactParent;
    private RelativeLayout mNonMedicalParentContainer;
    private LinearLayout mNonMedicalAchievementsContainer;
    /**
     * Number chosen by the most recent contact click; onCall dials whatever it holds.
     */
    private String mNumber;
    private static final int CALL_REQUEST_CODE = 2138;
    /**
     * 24/7 indicator; it starts hidden and only setupMainDetails can reveal it.
     */
    private ImageView mAllTime;

    public BookingClinicDetailsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mParentView = inflater.inflate(R.layout.entity_detail_fragment, container, false);
        initUIComponents();
        // A view made again from the back stack gets no new request, so it is filled from the
        // details already received.
        if (mResponseBean != null) {
            onSuccess(mResponseBean);
        }
        return mParentView;
    }

    @Override
    public void onResume() {
        // The host must be a QupHomeActivity or the cast throws; the bottom menu is hidden again
        // on every resume.
        super.onResume();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    /**
     * Binds every view field from mParentView; it must run after inflation and before any setup
     * step, since those steps write only through these fields.
     */
    private void initUIComponents() {
        mAllTime = (ImageView) mParentView.findViewById(R.id.alltime);
        mAllTime.setVisibility(View.GONE);
        mAccoladesContainer = (LinearLayout) mParentView.findViewById(R.id.entity_accolades_container);
        mContactContainer = (LinearLayout) mParentView.findViewById(R.id.entity_contact_container);
        mEmailContainer = (LinearLayout) mParentView.findViewById(R.id.email_container);
        mWebsiteContainer = (RelativeLayout) mParentView.findViewById(R.id.website_container);
        mNonMedicalAchievementsContainer = (LinearLayout) mParentView.findViewById(R.id.non_medicalachievements_list_container);
        insuranceParent = (RelativeLayout) mParentView.findViewById(R.id.insurance_container);
        insuranceListContainer = (LinearLayout) mParentView.findViewById(R.id.insurance_list_container);
        servicesParent = (RelativeLayout) mParentView.findViewById(R.id.services_container);
        servicesListContainer = (LinearLayout) mParentView.findViewById(R.id.services_list_container);
        facilitiesParent = (RelativeLayout) mParentView.findViewById(R.id.facilities_container);
        facilitiesListContainer = (LinearLayout) mParentView.findViewById(R.id.facilities_list_container);
        mEmailParentContainer = (RelativeLayout) mParentView.findViewById(R.id.email_parent_container);
        // Uses the same id as mContactContainer, so hiding this parent hides the container the
        // contact rows are added to.
        mContactParent = (LinearLayout) mParentView.findViewById(R.id.entity_contact_container);
        mNonMedicalParentContainer = (RelativeLayout) mParentView.findViewById(R.id.nonmedicalachievements_container);

        mAccoladesParent = (RelativeLayout) mParentView.findViewById(R.id.accolades_parent);

        mHospitalName = (TextView) mParentView.findViewById(R.id.txtEntityName);
        mHospitalSpeciality = (TextView) mParentView.findViewById(R.id.entity_speciality_parent);
        mDoctorSpecialityCount = (TextView) mParentView.findViewById(R.id.txtEntityDetails);
        mHospitalAddress = (TextView) mParentView.findViewById(R.id.txtaddress);
        mHospitalLocality = (TextView) mParentView.findViewById(R.id.txtlocality);
        mWebsiteAddress = (TextView) mParentView.findViewById(R.id.txtEntityWebsite);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // check for input data
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mDoctorBean = (BookingLandingLoadingBean) getArguments().getSerializable("payload");
            getEntityDetails();
        }
    }

    private void getEntityDetails() {
        // The GenericResponseHandler wraps this fragment, so results come back through onSuccess
        // or onError; the same manager is then passed to the service call as its callback.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getEntityProfileDetails(mDoctorBean.getEntityId(), networkManager);
    }

    /**
     * Any response that is not an EntityDetailsResponseBean, or that arrives once the fragment is
     * detached, is ignored. Each setup step fills its own section or hides it when that section's
     * data is empty.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if (responseBean instanceof EntityDetailsResponseBean && isAdded()) {
            // Stored before the setup steps run, because each of them reads the details from this
            // field.
            mResponseBean = (EntityDetailsResponseBean) responseBean;
            setupMainDetails();
            setupAccolades();
            setupContacts();
            setupWebsite();
            setupEmails();
            setupInsuranceList();
            setupServices();
            setupFacilities();
            setupNonMedicalAchievements();

        }
    }

    private void setupFacilities() {
        // Collects facility names in their list order; an empty set hides the whole facilities
        // section.
        ArrayList<String> facilitiesDetails = new ArrayList<>();
        for (int i = 0; i < mResponseBean.getFacilitySet().size(); i++) {
            facilitiesDetails.add(mResponseBean.getFacilitySet().get(i).getName());
        }
        if (facilitiesDetails.size() != 0) {
            setMultipleTextIn(facilitiesListContainer, facilitiesDetails);
        } else {
            facilitiesParent.setVisibility(View.GONE);
        }
    }

    private void setupServices() {
        // Same pattern as facilities: service names in order, or the services section is hidden.
        ArrayList<String> servicesDetailsList = new ArrayList<>();
        for (int i = 0; i < mResponseBean.getEntityServiceSet().size(); i++) {
            servicesDetailsList.add(mResponseBean.getEntityServiceSet().get(i).getName());
        }
        if (servicesDetailsList.size() != 0) {
            setMultipleTextIn(servicesListContainer, servicesDetailsList);
        } else {
            servicesParent.setVisibility(View.GONE);
        }
    }

    private void setupInsuranceList() {
        // Same pattern for insurance company names; an empty set hides the insurance section.
        ArrayList<String> insuranceDetails = new ArrayList<>();
        for (int i = 0; i < mResponseBean.getInsuranceCompanySet().size(); i++) {
            insuranceDetails.add(mResponseBean.getInsuranceCompanySet().get(i).getName());
        }
        if (insuranceDetails.size() != 0) {
            setMultipleTextIn(insuranceListContainer, insuranceDetails);
        } else {
            insuranceParent.setVisibility(View.GONE);
        }
    }

    private void setupEmails() {
        // Addresses are first added as plain rows, then restyled green and made clickable by
        // reading back each child's text.
        if (mResponseBean.getEmail().length > 0) {
            setMultipleTextIn(mEmailContainer, new ArrayList<>(Arrays.asList(mResponseBean.getEmail())));
            // The cast assumes the container holds only the TextViews just added by
            // setMultipleTextIn.
            for (int k = 0; k < mEmailContainer.getChildCount(); k++) {
                final TextView iter = (TextView) mEmailContainer.getChildAt(k);
                iter.setTextColor(getResources().getColor(R.color.green_text));
                final String email = iter.getText().toString();
                iter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                        // A mailto URI with ACTION_SENDTO limits the chooser to email apps and
                        // prefills the recipient.
                        intent.setData(Uri.parse("mailto:" + email));
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.needHelp));
                        // If no app can handle the intent, the click does nothing instead of
                        // throwing ActivityNotFoundException.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                });
            }
        } else {
            mEmailParentContainer.setVisibility(View.GONE);
        }
    }

    private void setupWebsite() {
        // A null or empty website hides its container; otherwise the trimmed text is shown, and
        // the click opens exactly that shown text.
        if (mResponseBean.getWebsite() != null && mResponseBean.getWebsite().length() > 0) {
            mWebsiteAddress.setText(mResponseBean.getWebsite().trim());
            mWebsiteAddress.setTextColor(getResources().getColor(R.color.green_text));
            mWebsiteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.browserNavigateTo(mWebsiteAddress.getText().toString(), getActivity());
                }
            });
        } else {
            mWebsiteContainer.setVisibility(View.GONE);
        }
    }


    private void setupContacts() {
        // Mobile numbers come first, each prefixed "+91 ", then landlines as "stdCode number". For
        // example, one mobile and one landline give two entries.
        ArrayList<String> contactsDetailList = new ArrayList<>();

        for (int i = 0; i < mResponseBean.getMobileNumber().length; i++) {
            contactsDetailList.add("+91 " + mResponseBean.getMobileNumber()[i]);
        }
        for (int i = 0; i < mResponseBean.getLandlineNumber().size(); i++) {
            contactsDetailList.add(mResponseBean.getLandlineNumber().get(i).getStdCode() + " " + mResponseBean.getLandlineNumber().get(i).getLandlineNumber());
        }

        // Entries are laid out two per inflated row, left then right. With three entries, row one
        // holds entries 0 and 1, and row two holds entry 2 with an empty right cell.
        int i = 0;
        while (i < contactsDetailList.size()) {
            View outerView = getLayoutInflater().inflate(R.layout.entity_details_contact_row, null);
            QupTextView leftTxt = (QupTextView) outerView.findViewById(R.id.first_contact);
            leftTxt.setTextColor(getResources().getColor(R.color.green_text));
            QupTextView rightTxt = (QupTextView) outerView.findViewById(R.id.second_contact);
            rightTxt.setTextColor(getResources().getColor(R.color.green_text));
            // A null entry leaves its cell blank and not clickable.
            if (i < contactsDetailList.size() && contactsDetailList.get(i) != null) {

                leftTxt.setText(contactsDetailList.get(i));
                // Strips the prefix and all spaces, so "+91 12345" becomes "12345" and "022 1234"
                // becomes "0221234".
                final String number = contactsDetailList.get(i).replace("+91 ", "").replace(" ", "");
                leftTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches end in the dialer; on API 23 and later the number goes
                        // through mNumber and onCall.
                        if (Build.VERSION.SDK_INT < 23) { //Less than Marshmallow Devices, open the dialer.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + number));
                            startActivity(intent);
                        } else { //Marshmallow+ Devices, dial through onCall()
                            // Set before onCall because onCall reads only this field.
                            mNumber = number;
                            onCall();
                        }
                    }
                });
            }
            // The index moves on between the two cells and again after the row, so each pass
            // consumes two entries.
            i++;
            if (i < contactsDetailList.size() && contactsDetailList.get(i) != null) {

                // The leading ", " visually joins the second number to the first on the same row.
                rightTxt.setText(", " + contactsDetailList.get(i));
                final String number = contactsDetailList.get(i);
                rightTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Build.VERSION.SDK_INT < 23) { //Less than Marshmallow Devices, open the dialer.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + number));
                            startActivity(intent);
                        } else { //Marshmallow+ Devices, dial through onCall()
                            mNumber = number;
                            onCall();
                        }
                    }
                });
            }
            i++;
            mContactContainer.addView(outerView);
        }
        // No mobile or landline numbers means no rows were added, so the whole contact block is
        // hidden.
        if (0 >= contactsDetailList.size()) {
            mContactParent.setVisibility(View.GONE);
        }
    }

    /**
     * ACTION_DIAL only prefills the dialer with mNumber; the user must still place the call, and
     * no call permission is needed.
     */
    public void onCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + mNumber));
        startActivity(intent);
    }

    private void setupMainDetails() {
        mHospitalName.setText(mResponseBean.getName());
        // Builds the summary line from the two counts; for example, 12 doctors and 4 specialities
        // give "12 Doctors, 4 Specialities".
        mDoctorSpecialityCount.setText(mResponseBean.getCountOfAssociatedDoctors() + " Doctors, " + mResponseBean.getCountOfEntitySpecialities() + " Specialities");
        // Only shows the icon and never hides it here; the hidden default comes from
        // initUIComponents.
        if (mResponseBean.isOpen24By7()) {
            mAllTime.setVisibility(View.VISIBLE);
        }
        mHospitalAddress.setText(mResponseBean.getFullAddress());
        mHospitalLocality.setText(mResponseBean.getLandmark());
        // The speciality view shows the entity's type, not a speciality list.
        mHospitalSpeciality.setText(mResponseBean.getEntityType().getType());
    }

    /**
     * Errors are dropped here, and the layout keeps its default content.
     */
    @Override
    public void onError(Object errorBean) {

    }

    private void setupNonMedicalAchievements() {
        int count = mResponseBean.getEntityAchievements().length;
        // The achievements array is copied into a list for setMultipleTextIn; an empty array hides
        // the section.
        if (mResponseBean.getEntityAchievements().length > 0) {
            setMultipleTextIn(mNonMedicalAchievementsContainer, new ArrayList<>(Arrays.asList(mResponseBean.getEntityAchievements())));
        } else {
            mNonMedicalParentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one grey QupTextView per string to the given container, in list order, without
     * clearing what is already there.
     */
    private void setMultipleTextIn(LinearLayout non_medicalachievementsListContainer, ArrayList<String> stringList) {
        for (int i = 0; i < stringList.size(); i++) {
            QupTextView data = new QupTextView(getActivity());
            data.setText(stringList.get(i));
            // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
            // it a second time.
            data.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_15));
            data.setTextColor(getResources().getColor(R.color.text_dark_grey));
            // The first line gets no top padding; each later line gets 5dp above it. For example,
            // three strings give 0, 5 and 5dp gaps.
            if (i == 0) {
                data.setPadding(Utils.convertDpToPixel(0, getActivity()), 0, 0, 0);
            } else {
                data.setPadding(Utils.convertDpToPixel(0, getActivity()), Utils.convertDpToPixel(5, getActivity()), 0, 0);
            }
            non_medicalachievementsListContainer.addView(data);
        }
    }

    private void setupAccolades() {
        LayoutInflater factory = getLayoutInflater();
        for (int i = 0; i < mResponseBean.getEntityAccoladeSet().size(); i++) {
            // Inflated with no parent, so the row root's layout params are not applied, and
            // addView gives the row the container's default params.
            View inflater = factory.inflate(R.layout.doctor_detail_profile_accolade_item, null);
            QupTextView qupTextView = ((QupTextView) inflater.findViewById(R.id.accolade_text));
            // Each accolade row shows only the note, in list order; an empty set hides the
            // accolades section below.
            qupTextView.setText(mResponseBean.getEntityAccoladeSet().get(i).getNote());
            mAccoladesContainer.addView(inflater);
        }
        if (mResponseBean.getEntityAccoladeSet().size() == 0) {
            mAccoladesParent.setVisibility(View.GONE);
        }
    }
}
