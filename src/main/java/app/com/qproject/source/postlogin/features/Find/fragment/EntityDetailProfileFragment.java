/*
 * Fetches and shows the detail profile of one entity chosen earlier: its name, doctor and
 * speciality counts, address, contacts, website, emails, insurers, services, facilities,
 * achievements and accolades. The request starts in onAttach from the entity in the arguments. The
 * reply comes back through onSuccess, which stores it in mResponseBean and runs one setup method
 * per section. Each section either fills its container or hides its parent block when its data is
 * empty. Because the stored reply outlives the view, a view rebuilt from the back stack is
 * refilled from it without a second request.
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
import app.com.qproject.source.postlogin.features.Find.bean.EntityDetailsResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindEntityResponseBean;

import java.util.ArrayList;
import java.util.Arrays;

public class EntityDetailProfileFragment extends Fragment implements NetworkResponseHandler {

    private static final int CALL_REQUEST_CODE = 2138;
    private View mParentView;
    private TextView mHospitalName, mDoctorSpecialityCount, mHospitalLocality, mHospitalAddress, mHospitalSpeciality;
    private LinearLayout mAccoladesContainer, mContactContainer, mEmailContainer, mNonMedicalAchievementsContainer, mInsuranceListContainer, mServicesListContainer, mFacilitiesListContainer;
    private TextView mWebsiteAddress;
    private ImageView mAllTime;
    private RelativeLayout mWebsiteContainer, mEmailParentContainer, mInsuranceParent, mServicesParent, mFacilitiesParent, mNonMedicalParentContainer, mAccoladesParent;
    /**
     * Last details received. It is kept across view recreation so onCreateView can refill a fresh
     * layout without another request.
     */
    private EntityDetailsResponseBean mResponseBean;
    /**
     * Summary entity passed in the arguments under "payload". Only its id is read, to request the
     * full details.
     */
    private FindEntityResponseBean mEntityBean;
    private LinearLayout mContactParent;
    /**
     * Number from the last tapped contact on API 23 and above. onCall reads it when it builds the
     * tel: URI.
     */
    private String mNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.entity_detail_fragment, container, false);
        // Has to run before onSuccess fills anything, since every setup method writes into the
        // views looked up here.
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
        super.onResume();
        ((QupHomeActivity) getActivity()).hideBottomMenu();

    }

    private void initUIComponents() {
        mAllTime = (ImageView) mParentView.findViewById(R.id.alltime);
        // Hidden by default, so setupMainDetails only has to show it when the entity is open
        // around the clock.
        mAllTime.setVisibility(View.GONE);
        mAccoladesContainer = (LinearLayout) mParentView.findViewById(R.id.entity_accolades_container);
        mContactContainer = (LinearLayout) mParentView.findViewById(R.id.entity_contact_container);
        mEmailContainer = (LinearLayout) mParentView.findViewById(R.id.email_container);
        mWebsiteContainer = (RelativeLayout) mParentView.findViewById(R.id.website_container);
        mNonMedicalAchievementsContainer = (LinearLayout) mParentView.findViewById(R.id.non_medicalachievements_list_container);
        mInsuranceParent = (RelativeLayout) mParentView.findViewById(R.id.insurance_container);
        mInsuranceListContainer = (LinearLayout) mParentView.findViewById(R.id.insurance_list_container);
        mServicesParent = (RelativeLayout) mParentView.findViewById(R.id.services_container);
        mServicesListContainer = (LinearLayout) mParentView.findViewById(R.id.services_list_container);
        mFacilitiesParent = (RelativeLayout) mParentView.findViewById(R.id.facilities_container);
        mFacilitiesListContainer = (LinearLayout) mParentView.findViewById(R.id.facilities_list_container);
        mEmailParentContainer = (RelativeLayout) mParentView.findViewById(R.id.email_parent_container);
        // Looks up the same view id as mContactContainer, so hiding this parent hides the very
        // container that setupContacts fills.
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
        // The request starts at attach time, before any view exists. With no payload no request is
        // made and the layout stays as inflated.
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mEntityBean = (FindEntityResponseBean) getArguments().getSerializable("payload");
            getEntityDetails();
        }
    }

    private void getEntityDetails() {
        // GenericResponseHandler wraps this fragment, so the reply comes back through onSuccess or
        // onError. The manager is also handed to the service call along with the entity id.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(EntityDetailProfileFragment.this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getEntityProfileDetails(mEntityBean.getEntityId(), networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // A response that arrives once the fragment is detached is ignored.
        if (responseBean instanceof EntityDetailsResponseBean && isAdded()) {
            mResponseBean = (EntityDetailsResponseBean) responseBean;
            // The setup calls are independent of each other. Each one reads its own part of
            // mResponseBean and fills or hides its own block.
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

        // Only the names are kept. With zero facilities the whole block, heading included, is
        // hidden rather than left empty.
        ArrayList<String> dataList = new ArrayList<String>();
        for (int i = 0; i < mResponseBean.getFacilitySet().size(); i++)
            dataList.add(mResponseBean.getFacilitySet().get(i).getName());
        if (dataList.size() != 0)
            setMultipleTextIn(mFacilitiesListContainer, dataList);
        else
            mFacilitiesParent.setVisibility(View.GONE);
    }

    private void setupServices() {
        // Same pattern as facilities: service names go one per line, and an empty set hides the
        // services block.
        ArrayList<String> dataList = new ArrayList<String>();
        for (int i = 0; i < mResponseBean.getEntityServiceSet().size(); i++)
            dataList.add(mResponseBean.getEntityServiceSet().get(i).getName());
        if (dataList.size() != 0)
            setMultipleTextIn(mServicesListContainer, dataList);
        else
            mServicesParent.setVisibility(View.GONE);
    }

    private void setupInsuranceList() {

        // Insurer names go one per line. An empty set hides the insurance block.
        ArrayList<String> dataList = new ArrayList<String>();
        for (int i = 0; i < mResponseBean.getInsuranceCompanySet().size(); i++)
            dataList.add(mResponseBean.getInsuranceCompanySet().get(i).getName());
        if (dataList.size() != 0)
            setMultipleTextIn(mInsuranceListContainer, dataList);
        else
            mInsuranceParent.setVisibility(View.GONE);
    }

    private void setupEmails() {
        // The addresses come as an array, and its length alone decides between filling and hiding.
        if (mResponseBean.getEmail().length > 0) {
            setMultipleTextIn(mEmailContainer, new ArrayList<String>(Arrays.asList(mResponseBean.getEmail())));
            // Runs after setMultipleTextIn, so it replaces the grey colour set there with green
            // and gives each address line its own click handler.
            for (int i = 0; i < mEmailContainer.getChildCount(); i++) {
                TextView child = (TextView) mEmailContainer.getChildAt(i);
                child.setTextColor(getResources().getColor(R.color.green_text));
                // Captured per line so each listener writes to the address it shows.
                final String email = child.getText().toString();
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:" + email));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.needHelp));
                        // Opens a mail app only if one can handle the mailto: intent. On a device
                        // without one the tap does nothing instead of throwing.
                        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(emailIntent);
                        }
                    }
                });
            }
        } else
            mEmailParentContainer.setVisibility(View.GONE);
    }

    private void setupWebsite() {
        if (mResponseBean.getWebsite() != null && mResponseBean.getWebsite().length() > 0) {
            mWebsiteAddress.setText(mResponseBean.getWebsite().trim());
            mWebsiteAddress.setTextColor(getResources().getColor(R.color.green_text));
            mWebsiteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is read back from the view at tap time, so it is the trimmed text
                    // set above.
                    Utils.browserNavigateTo(mWebsiteAddress.getText().toString(), getActivity());
                }
            });
        } else
            mWebsiteContainer.setVisibility(View.GONE);

    }

    private void setupContacts() {
        // Mobile numbers come first with a "+91 " prefix, then landlines as STD code and number.
        // For example, mobile 12345 and landline 022 with 67890 give "+91 12345" and "022 67890".
        ArrayList<String> contactList = new ArrayList<String>();
        for (int i = 0; i < mResponseBean.getMobileNumber().length; i++)
            contactList.add("+91 " + mResponseBean.getMobileNumber()[i]);
        for (int i = 0; i < mResponseBean.getLandlineNumber().size(); i++)
            contactList.add(mResponseBean.getLandlineNumber().get(i).getStdCode() + " " + mResponseBean.getLandlineNumber().get(i).getLandlineNumber());
        // Contacts are shown two per row
        for (int i = 0; i < contactList.size(); i += 2) {
            // With three contacts, rows start at i = 0 and i = 2. The last row's second slot stays
            // blank because i + 1 = 3 is not below the size.
            View inflatedView = getLayoutInflater().inflate(R.layout.entity_details_contact_row, null);
            final QupTextView mFirstContact = (QupTextView) inflatedView.findViewById(R.id.first_contact);
            mFirstContact.setTextColor(getResources().getColor(R.color.green_text));
            QupTextView mSecondContact = (QupTextView) inflatedView.findViewById(R.id.second_contact);
            mSecondContact.setTextColor(getResources().getColor(R.color.green_text));
            if (i < contactList.size() && contactList.get(i) != null) {
                mFirstContact.setText(contactList.get(i));
                // Strips the prefix and spaces before dialing, so "+91 12345" becomes "12345".
                final String number = contactList.get(i).replace("+91 ", "").replace(" ", "");
                mFirstContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Below API 23 the dialer opens straight away. Otherwise the number is
                        // stored in mNumber and onCall opens the dialer with it.
                        if (Build.VERSION.SDK_INT < 23) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + number));
                            startActivity(intent);
                        } else {
                            mNumber = number;
                            onCall();

                        }
                    }
                });
            }
            if ((i + 1) < contactList.size() && contactList.get(i + 1) != null) {
                // The leading comma makes the two entries on a row read as one list.
                mSecondContact.setText(", " + contactList.get(i + 1));
                final String number = contactList.get(i + 1);
                mSecondContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT < 23) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + number));
                            startActivity(intent);
                        } else {
                            mNumber = number;
                            onCall();
                        }
                    }
                });
            }
            mContactContainer.addView(inflatedView);
        }
        // Rows are only added inside the loop, so an empty list adds none and the whole contact
        // block is hidden.
        if (contactList.size() <= 0)
            mContactParent.setVisibility(View.GONE);
    }

    public void onCall() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is used here.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + mNumber));
        startActivity(callIntent);
    }


    private void setupMainDetails() {

        mHospitalName.setText(mResponseBean.getName());
        // For example, 12 associated doctors and 5 specialities show as "12 Doctors, 5
        // Specialities".
        mDoctorSpecialityCount.setText(mResponseBean.getCountOfAssociatedDoctors() + " Doctors" +
                ", " + mResponseBean.getCountOfEntitySpecialities() + " Specialities");
        // There is no else branch because the icon was already hidden in initUIComponents.
        if (mResponseBean.isOpen24By7()) {
            mAllTime.setVisibility(View.VISIBLE);
        }
        mHospitalAddress.setText(mResponseBean.getFullAddress());
        mHospitalLocality.setText(mResponseBean.getLandmark());
        mHospitalSpeciality.setText(mResponseBean.getEntityType().getType());
    }

    @Override
    public void onError(Object errorBean) {
    }

    private void setupNonMedicalAchievements() {
        int length = mResponseBean.getEntityAchievements().length;
        // Each achievement string becomes one line. An empty array hides the achievements block.
        if (mResponseBean.getEntityAchievements().length > 0)
            setMultipleTextIn(mNonMedicalAchievementsContainer, new ArrayList<String>(Arrays.asList(mResponseBean.getEntityAchievements())));
        else
            mNonMedicalParentContainer.setVisibility(View.GONE);
    }

    /**
     * Adds one QupTextView per string in list order and appends to whatever the container already
     * holds. Callers pass freshly inflated containers.
     */
    private void setMultipleTextIn(LinearLayout mainContainer, final ArrayList<String> datalist) {
        for (int i = 0; i < datalist.size(); i++) {
            QupTextView text = new QupTextView(getActivity());
            text.setText(datalist.get(i));
            // getDimension returns pixels, so the size is given in px units to avoid scaling it a
            // second time.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_15));
            text.setTextColor(getResources().getColor(R.color.text_dark_grey));
            if (i == 0) {
                text.setPadding(Utils.convertDpToPixel(0, getActivity()), 0, 0, 0);
            } else {
                text.setPadding(Utils.convertDpToPixel(0, getActivity()), Utils.convertDpToPixel(5, getActivity()), 0, 0);
            }
            mainContainer.addView(text);
        }

    }

    private void setupAccolades() {
        LayoutInflater inflater = getLayoutInflater();
        // Each accolade gets its own inflated row with its note as the label.
        for (int i = 0; i < mResponseBean.getEntityAccoladeSet().size(); i++) {
            View inflatedView = inflater.inflate(R.layout.doctor_detail_profile_accolade_item_with_label, null);
            QupTextView awardText = (QupTextView) inflatedView.findViewById(R.id.accolade_text);
            ImageView awardImage = (ImageView) inflatedView.findViewById(R.id.accolade_image);
            awardText.setText(mResponseBean.getEntityAccoladeSet().get(i).getNote());
            // The image is looked up from the lowercased accolade name, with "medal" also passed
            // to Utils.
            Utils.setImageDynamically(getActivity(), mResponseBean.getEntityAccoladeSet().get(i).getName().toLowerCase(), awardImage, "medal");
            mAccoladesContainer.addView(inflatedView);
        }
        // Checked after the loop: with no accolades no rows were added, and the whole accolades
        // block is hidden.
        if (mResponseBean.getEntityAccoladeSet().size() == 0)
            mAccoladesParent.setVisibility(View.GONE);
    }
}
