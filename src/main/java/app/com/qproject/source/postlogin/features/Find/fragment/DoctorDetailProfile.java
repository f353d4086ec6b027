/*
 * Shows one doctor's profile screen, filled in from a server response. When the view is built, it
 * reads a doctor summary from the fragment arguments and requests the full profile. The
 * asynchronous onSuccess callback then fills the name, qualification, experience, photo,
 * accolades, specialities and degrees. Once the profile has arrived, the fragment asks whether the
 * current user has marked this doctor as a favourite, and each tap on the favourite button asks
 * the server for the opposite of the last known state. All three kinds of response reach the same
 * onSuccess, which tells them apart by bean type.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FavoriteStatusCheckResponseBean;
import app.com.qproject.source.postlogin.features.favorites.bean.FavoriteStatusSetResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Find.bean.SetDoctorFavoriteRequestBean;

import com.bumptech.glide.Glide;

/**
 * Receives its network results as the NetworkResponseHandler passed into each
 * GenericResponseHandler, and handles clicks on the favourite button as its own listener.
 */
public class DoctorDetailProfile extends Fragment implements NetworkResponseHandler, View.OnClickListener {
    private View mParentView;
    private ImageView mDoctorImage;
    private QupTextView mDoctorName;
    private QupTextView mDoctorExperience;
    private QupTextView mDoctorQualification;
    private QupTextView mFollowCount;
    private LinearLayout mAccoladesContainer;
    private LinearLayout mDegreePaerent;
    private LinearLayout mSpecialityParent;
    private LinearLayout mSpecialityContainer;
    private LinearLayout mDegreeContainer;
    private QupTextView mRecommendCount;
    /**
     * Summary read from the "payload" argument. It supplies the doctor id for the first request
     * and the follow and recommendation counts, and its favourite count is rewritten after every
     * toggle so it matches the number on screen.
     */
    private FindDoctorResponseListBean mDoctorbean;
    /**
     * Set by getImageUrl before setupDoctorDetails hands it to Glide; when it is null, the
     * no_doctor drawable is what shows.
     */
    private String mFaceUrl = null;
    /**
     * Full profile from the last profile response. It stays null until that response arrives, and
     * until then markDoctorAsFavorite returns at once, so early taps send nothing.
     */
    private DoctorProfileDetailResponseBean patientBean;
    private View mAccoladesSeperator;
    private View mSpecialitySeperator;
    private View mDegreeSeperator;
    /**
     * Last favourite state reported by the server; the toggle request sends its negation.
     */
    private boolean isFavorite = false;
    private ImageButton mFavoriteButton;
    /**
     * Doctor's display name, kept so onResume can restore the activity title once the profile has
     * loaded.
     */
    private String mTitle = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery.
        mParentView = inflater.inflate(R.layout.doctor_profile_fragment, container, false);
        initUIComponents();
        return mParentView;
    }

    /**
     * Binds the views and registers the click listener, then starts the profile request, so the
     * request is sent again each time the view is recreated.
     */
    private void initUIComponents() {
        mDoctorImage = mParentView.findViewById(R.id.imgDoctor);
        mDoctorName = mParentView.findViewById(R.id.txtDoctorName);
        mDoctorExperience = mParentView.findViewById(R.id.txtExperience);
        mDoctorQualification = mParentView.findViewById(R.id.txtQualification);
        mAccoladesContainer = mParentView.findViewById(R.id.accolades_container);
        mSpecialityContainer = mParentView.findViewById(R.id.speciality_container);
        mDegreeContainer = mParentView.findViewById(R.id.degree_container);
        mFollowCount = mParentView.findViewById(R.id.followCount);
        mDegreePaerent = mParentView.findViewById(R.id.degree_parent);
        mSpecialityParent = mParentView.findViewById(R.id.speciality_parent);
        mRecommendCount = mParentView.findViewById(R.id.recommendCount);
        mAccoladesSeperator = mParentView.findViewById(R.id.accolades_seperator);
        mSpecialitySeperator = mParentView.findViewById(R.id.speciality_seperator);
        mDegreeSeperator = mParentView.findViewById(R.id.degree_seperator);
        mFavoriteButton = mParentView.findViewById(R.id.imgRecommends);
        mFavoriteButton.setOnClickListener(this);
        getDoctorData();
    }


    public void getDoctorData() {
        // Without a "payload" argument no request is made and the layout keeps its default
        // contents.
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mDoctorbean = (FindDoctorResponseListBean) getArguments().getSerializable("payload");
            // The GenericResponseHandler wraps this fragment, so the response comes back to
            // onSuccess or onError here.
            QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            FindDoctorServiceInterface findDoctorServiceInterface = qupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
            findDoctorServiceInterface.getDoctorProfileDetails(mDoctorbean.getDoctorId(), qupNetworkManager);
        }
    }

    private void setupAccolades(DoctorProfileDetailResponseBean bean) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflates one row per accolade, with its icon chosen from the lowercased accolade type.
        for (int i = 0; i < bean.getAccoladesSet().size(); i++) {
            View view = inflater.inflate(R.layout.doctor_detail_profile_accolade_item_with_label, null);
            QupTextView accoladesText = view.findViewById(R.id.accolade_text);
            ImageView accoladesImage = view.findViewById(R.id.accolade_image);
            accoladesText.setText(bean.getAccoladesSet().get(i).getNotes());
            Utils.setImageDynamically(getActivity(), bean.getAccoladesSet().get(i).getAccoladeType().toLowerCase(), accoladesImage);
            mAccoladesContainer.addView(view);
        }

        // Passing true hides the accolades container and its separator when the list is empty.
        if (bean.getAccoladesSet().size() == 0) {
            hideOrShowAccolades(true);
        }
    }

    private void setupSpeciality(DoctorProfileDetailResponseBean bean) {
        for (int i = 0; i < bean.getSpecialitySet().size(); i++) {
            QupTextView specialityText = new QupTextView(getActivity());
            specialityText.setText(bean.getSpecialitySet().get(i).getName());
            specialityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_15));
            specialityText.setTextColor(getResources().getColor(R.color.text_dark_grey));
            // Only the first speciality has no top padding; with three specialities the tops are
            // 0, 5dp and 5dp, which puts space between rows.
            if (i == 0) {
                specialityText.setPadding(Utils.convertDpToPixel(5, getActivity()), 0, 0, 0);
            } else {
                specialityText.setPadding(Utils.convertDpToPixel(5, getActivity()), Utils.convertDpToPixel(5, getActivity()), 0, 0);
            }
            mSpecialityContainer.addView(specialityText);
        }
        if (bean.getSpecialitySet().size() == 0) {
            hideOrShowSpeciality(true);
        }
    }

    private void setupQualification(DoctorProfileDetailResponseBean bean) {
        // Joins all degree names into one text view, for example [MBBS, MD] becomes "MBBS, MD".
        // The view is still added when the list is empty, but its parent is then hidden.
        QupTextView degreeText = new QupTextView(getActivity());
        for (int i = 0; i < bean.getQualificationDegreeSet().size(); i++) {
            if (i != 0) {
                degreeText.append(", " + bean.getQualificationDegreeSet().get(i).getName());
            } else {
                degreeText.append(bean.getQualificationDegreeSet().get(i).getName());
            }
        }
        degreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_15));
        degreeText.setTextColor(getResources().getColor(R.color.text_dark_grey));
        mDegreeContainer.addView(degreeText);
        if (bean.getQualificationDegreeSet().size() == 0) {
            hideOrShowDegree(true);
        }
    }

    /**
     * The header line is the first primary degree followed by the first primary speciality in
     * brackets; MBBS and Cardiology give "MBBS (Cardiology )". If neither is primary, the text is
     * empty.
     */
    private void setupDoctorDetails(DoctorProfileDetailResponseBean bean) {
        mDoctorName.setText(bean.getUserInfo().getPrefix() + " " + bean.getUserInfo().getFirstName() + " " + bean.getUserInfo().getLastName());
        String prmQualification = "";
        for (int i = 0; i < bean.getQualificationDegreeSet().size(); i++) {
            if (bean.getQualificationDegreeSet().get(i).isPrimary()) {
                prmQualification = bean.getQualificationDegreeSet().get(i).getName();
                break;
            }
        }
        for (int i = 0; i < bean.getSpecialitySet().size(); i++) {
            if (bean.getSpecialitySet().get(i).isPrimary()) {
                prmQualification = prmQualification + " (" + bean.getSpecialitySet().get(i).getName() + " )";
                break;
            }
        }
        mDoctorQualification.setText(prmQualification);
        mDoctorExperience.setText(Utils.getExp(bean.getRegistrationYear(), bean.getRegistrationMonth()));
        // mFaceUrl must already hold this response's URL; onSuccess calls getImageUrl first for
        // that reason.
        Glide.with(getActivity()).load(mFaceUrl).centerInside().error(R.drawable.no_doctor).centerInside().placeholder(R.drawable.no_doctor).centerInside().into(mDoctorImage);
        // The counts come from the summary bean passed in, not from the profile response.
        mFollowCount.setText(mDoctorbean.getFavouriteCount());
        mRecommendCount.setText(mDoctorbean.getYesRecommendation());
    }


    @Override
    public void onSuccess(Object responseBean) {
        // The getContext check drops responses that arrive after the fragment has been detached.
        if (getContext() != null && responseBean instanceof DoctorProfileDetailResponseBean) {
            DoctorProfileDetailResponseBean bean = (DoctorProfileDetailResponseBean) responseBean;
            // Must run before setupDoctorDetails, which loads mFaceUrl into the image view.
            getImageUrl(bean.getDoctorId(), bean.getS3DoctorPhotoPath());
            setupDoctorDetails(bean);
            setupAccolades(bean);
            setupSpeciality(bean);
            setupQualification(bean);
            // Assigned before checkifDoctorIsFavorite, which reads the doctor id from it.
            patientBean = bean;
            checkifDoctorIsFavorite();
            mTitle = bean.getUserInfo().getPrefix() + " " + bean.getUserInfo().getFirstName() + " " + bean.getUserInfo().getLastName();
            ((QupHomeActivity) getActivity()).setTitle(mTitle);
        } else if (getContext() != null && responseBean instanceof FavoriteStatusCheckResponseBean) {
            FavoriteStatusCheckResponseBean bean = (FavoriteStatusCheckResponseBean) responseBean;
            isFavorite = bean.isResult();
            // ic_thumb marks a favourite and unfilled_heart marks a non-favourite.
            if (bean.isResult()) {
                mFavoriteButton.setImageResource(R.drawable.ic_thumb);
            } else {
                mFavoriteButton.setImageResource(R.drawable.unfilled_heart);
            }
        } else if (getContext() != null && responseBean instanceof FavoriteStatusSetResponseBean) {
            FavoriteStatusSetResponseBean bean = (FavoriteStatusSetResponseBean) responseBean;
            isFavorite = bean.isResult();
            if (bean.isResult()) {
                mFavoriteButton.setImageResource(R.drawable.ic_thumb);
                // Parses the stored count, adds one, and writes it back, so "4" becomes "5" both
                // on screen and in mDoctorbean for the next toggle.
                mFollowCount.setText("" + (Integer.parseInt(mDoctorbean.getFavouriteCount()) + 1));
                mDoctorbean.setFavouriteCount(mFollowCount.getText().toString());
            } else {
                mFavoriteButton.setImageResource(R.drawable.unfilled_heart);
                // Decrements only a non-zero count, so "0" stays "0"; the displayed text is then
                // stored back either way.
                if (Integer.parseInt(mDoctorbean.getFavouriteCount()) != 0)
                    mFollowCount.setText("" + (Integer.parseInt(mDoctorbean.getFavouriteCount()) - 1));
                mDoctorbean.setFavouriteCount(mFollowCount.getText().toString());
            }
        }
    }

    /**
     * The photo path is only tested for null. The URL itself is built from the base_url string
     * resource and the doctor id.
     */
    public void getImageUrl(String doctorId, String path) {
        if (path != null) {
            mFaceUrl = getString(R.string.base_url) + "provider-service/doctor/" + doctorId + "/photo";
        } else {
            mFaceUrl = null;
        }
    }

    /**
     * Nothing is done here, so on failure the screen keeps whatever it already shows.
     */
    @Override
    public void onError(Object errorResponse) {
    }

    /**
     * true hides the container and its separator; false shows them.
     */
    private void hideOrShowAccolades(boolean toshow) {
        if (toshow) {
            mAccoladesContainer.setVisibility(View.GONE);
            mAccoladesSeperator.setVisibility(View.GONE);
        } else {
            mAccoladesContainer.setVisibility(View.VISIBLE);
            mAccoladesSeperator.setVisibility(View.VISIBLE);
        }
    }

    private void hideOrShowDegree(boolean toshow) {
        if (toshow) {
            mDegreePaerent.setVisibility(View.GONE);
            mDegreeSeperator.setVisibility(View.GONE);
        } else {
            mDegreePaerent.setVisibility(View.VISIBLE);
            mDegreeSeperator.setVisibility(View.VISIBLE);
        }
    }

    private void hideOrShowSpeciality(boolean toshow) {
        if (toshow) {
            mSpecialityParent.setVisibility(View.GONE);
            mSpecialitySeperator.setVisibility(View.GONE);
        } else {
            mSpecialityParent.setVisibility(View.VISIBLE);
            mSpecialitySeperator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The favourite button is the only view this fragment registers for clicks.
        if (v.getId() == R.id.imgRecommends) {
            markDoctorAsFavorite();
        }
    }

    private void markDoctorAsFavorite() {
        if (patientBean == null) {
            return;
        }
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface fdsi = qupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        // The user id is read from DataCacheManager under "user_qup_id".
        final String userId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        // Sends !isFavorite so the request flips the state; the reply then sets isFavorite from
        // its result.
        SetDoctorFavoriteRequestBean setDoctorFavoriteRequestBean = new SetDoctorFavoriteRequestBean(patientBean.getDoctorId(), userId, !isFavorite);
        fdsi.markDoctorAsFavorite(userId, setDoctorFavoriteRequestBean, qupNetworkManager);
    }

    /**
     * Needs patientBean to be non-null; here it is only called from onSuccess, after that field is
     * assigned.
     */
    public void checkifDoctorIsFavorite() {
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        FindDoctorServiceInterface fdsi = qupNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class);
        final String userId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        fdsi.getDoctorFavoriteStatus(userId, patientBean.getDoctorId(), qupNetworkManager);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Before the profile loads, mTitle is null and the title is left as it is.
        if (mTitle != null) {
            ((QupHomeActivity) getActivity()).setTitle(mTitle);
        }
        // Hides the bottom menu on every resume; the cast expects the host to be a
        // QupHomeActivity.
        if (getActivity() != null)
            ((QupHomeActivity) getActivity()).hideBottomMenu();
    }


}
