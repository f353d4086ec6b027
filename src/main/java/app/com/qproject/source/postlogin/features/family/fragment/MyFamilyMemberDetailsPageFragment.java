/*
 * Shows one family member's details, passed in as a serialized MyFamilyListResponseBean under the
 * "payload" argument, and offers delete, edit and a link to the user's own profile. A member whose
 * relation name is "Self" gets the self container; every other member gets the member container
 * with the edit and delete buttons. Delete first asks through ConfirmationDialogFragment, then
 * sends the delete request for the stored member id, and a null response in onSuccess sends the
 * master fragment back to the landing screen. The master fragment is looked up in onResume, and
 * the click handlers that navigate rely on it.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupButton;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;

public class MyFamilyMemberDetailsPageFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener {
    private View mParentView;
    LinearLayout mPhotoParent;
    ImageView profileImage;
    QupTextView member_name;
    QupTextView member_relation;
    QupTextView member_contact;
    QupTextView member_email_id;
    QupTextView member_birth_date;
    QupTextView member_blood_group;
    QupButton btnDeleteMember;
    QupButton btnEditMember;
    QupButton goToMyProfile;
    LinearLayout selfViewContainer,memberViewContainer;
    /**
     * Starts empty and is filled from the payload bean in initUIComponents; deleteFamilyMember
     * sends this value as the member id.
     */
    String familyMemberIdString = "";
    private MyFamilyListResponseBean mFamilyBean;
    private MyFamilyMasterFragment mMasterFragment;


    public MyFamilyMemberDetailsPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.family_member_details_page, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    /**
     * Binds every view, then reads the payload from the arguments, so the fragment must be created
     * with arguments holding a "payload" entry; with a null bean the fields keep their layout
     * defaults.
     */
    private void initUIComponents() {
        mPhotoParent = (LinearLayout) mParentView.findViewById(R.id.photo_parent);
        mPhotoParent.setOnClickListener(this);
        profileImage = (ImageView)mParentView.findViewById(R.id.profileImage);
        member_name= (QupTextView)mParentView.findViewById(R.id.member_name);
        member_relation= (QupTextView)mParentView.findViewById(R.id.member_relation);
        member_contact= (QupTextView)mParentView.findViewById(R.id.member_contact);
        member_email_id= (QupTextView)mParentView.findViewById(R.id.member_email_id);
        member_birth_date= (QupTextView)mParentView.findViewById(R.id.member_birth_date);
        member_blood_group= (QupTextView)mParentView.findViewById(R.id.member_blood_group);
        selfViewContainer= (LinearLayout) mParentView.findViewById(R.id.selfViewContainer);
        memberViewContainer= (LinearLayout) mParentView.findViewById(R.id.memberViewContainer);
        btnDeleteMember= (QupButton) mParentView.findViewById(R.id.btnDeleteMember);
        btnDeleteMember.setOnClickListener(this);
        btnEditMember= (QupButton) mParentView.findViewById(R.id.btnEditMember);
        btnEditMember.setOnClickListener(this);
        goToMyProfile= (QupButton) mParentView.findViewById(R.id.goToMyProfile);
        goToMyProfile.setOnClickListener(this);
        Bundle mBundle = getArguments();
        mFamilyBean = (MyFamilyListResponseBean) mBundle.getSerializable("payload");
        if(mFamilyBean!=null){
            // The comparison is case-sensitive, so only the exact relation name "Self" switches to
            // the self layout.
            if ("Self".equals(mFamilyBean.getRelationInfo().getRelationName())) {
               memberViewContainer.setVisibility(View.GONE);
               selfViewContainer.setVisibility(View.VISIBLE);
            }else {
               memberViewContainer.setVisibility(View.VISIBLE);
               selfViewContainer.setVisibility(View.GONE);
            }
            ((QupHomeActivity) getActivity()).setTitle(getString(R.string.my_family) + " - " + mFamilyBean.getRelationInfo().getRelationName());
            // Name, relation, contact, birth date and blood group share one pattern: a null value
            // shows the field's label string in the lighter text colour as a placeholder instead
            // of data.
            if(mFamilyBean.getFirstName()!=null && mFamilyBean.getLastName()!=null )
            member_name.setText(mFamilyBean.getFirstName() + " " + mFamilyBean.getLastName());
            else {
                member_name.setText(getString(R.string.patientName));
                member_name.setTextColor(getResources().getColor(R.color.lighter_text_color));
            }
            if (mFamilyBean.getRelationInfo().getRelationName()!=null)
            member_relation.setText(mFamilyBean.getRelationInfo().getRelationName());
            else {
                member_relation.setText(getString(R.string.relationship));
                member_relation.setTextColor(getResources().getColor(R.color.lighter_text_color));
            }
           // A present number is shown with the "+91 " prefix added in front of the stored digits.
           if(mFamilyBean.getMobileNumber()!=null)
            member_contact.setText("+91 "+mFamilyBean.getMobileNumber());
            else {
               member_contact.setText(getString(R.string.mobileNumber));
               member_contact.setTextColor(getResources().getColor(R.color.lighter_text_color));
            }
            familyMemberIdString = mFamilyBean.getFamilyMemberId();
            if(mFamilyBean.getDateOfBirth()!=null)
            member_birth_date.setText(Utils.convertToDateFromUTC(mFamilyBean.getDateOfBirth()));
            else{
                member_birth_date.setText(getString(R.string.dateOfBirth));
                member_birth_date.setTextColor(getResources().getColor(R.color.lighter_text_color));
            }
            if(mFamilyBean.getBloodGroup()!=null)
            member_blood_group.setText(mFamilyBean.getBloodGroup());
            else{
                member_blood_group.setText(getString(R.string.bloodGroup));
                member_blood_group.setTextColor(getResources().getColor(R.color.lighter_text_color));
            }
        }

    }

    /**
     * Sets the title again on each resume, with the relation name appended after " - ", since
     * another screen may have changed it; the title is left unchanged when the relation name is
     * null.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Same tag lookup as the landing screen; the edit, profile and post-delete navigation all
        // call methods on this reference.
        mMasterFragment = (MyFamilyMasterFragment)getActivity().getSupportFragmentManager().findFragmentByTag("MyFamilyMasterFragment");
        if(mFamilyBean!=null && mFamilyBean.getRelationInfo().getRelationName()!=null)
            ((QupHomeActivity) getActivity()).setTitle(getString(R.string.my_family) + " - " + mFamilyBean.getRelationInfo().getRelationName());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog gets only an action and a message, so its cancel button stays visible
            // with the layout's default title and simply dismisses; the delete request is sent
            // only when the main button is pressed.
            case R.id.btnDeleteMember: {
                ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
                fragment.setContent(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        deleteFamilyMember();
                    }
                },getString(R.string.confirmDeleteMember));
                fragment.show(getChildFragmentManager(), "ConfirmationDialogFragment");
                break;
            }
            case R.id.btnEditMember: {
                Bundle mBundle = new Bundle();
                // The edit and profile screens both receive the same bean under the "payload" key
                // this screen was opened with.
                mBundle.putSerializable("payload", mFamilyBean);
                MyFamilyMemberEditFragment memberEditFragment = new MyFamilyMemberEditFragment();
                memberEditFragment.setArguments(mBundle);
                mMasterFragment.loadFragment(memberEditFragment, true);
                break;
            }
            case R.id.goToMyProfile: {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("payload",mFamilyBean);
                MyFamilySelfDetailsFragment memberEditFragment = new MyFamilySelfDetailsFragment();
                memberEditFragment.setArguments(mBundle);
                mMasterFragment.loadFragment(memberEditFragment, true);
                break;
            }
            case R.id.photo_parent: {
                Utils.showSnackBarNotificationOrange(getString(R.string.coming_soon), mParentView);
                break;
            }
            default:
                break;

        }
    }

    /**
     * Reads the current user's id from DataCacheManager under "user_qup_id" and sends it with
     * familyMemberIdString through the GetMemberServiceInterface delete call.
     * GenericResponseHandler is built with this fragment, so the result comes back through
     * onSuccess or onError below.
     */
    private void deleteFamilyMember(){
        String editMemberUrl = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        QupPostLoginNetworkManager mUpdateMembernetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        mUpdateMembernetworkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class).deleteFamilyMember(editMemberUrl,familyMemberIdString,mUpdateMembernetworkManager);
    }
    /**
     * Only a null response bean is treated as completion and returns to the landing screen; any
     * non-null response leaves this screen showing.
     */
    @Override
    public void onSuccess(Object responseBean) {
        if(responseBean==null){
            mMasterFragment.navigateToLandingFragment();
        }
    }

    @Override
    public void onError(Object errorBean) {

    }
}
