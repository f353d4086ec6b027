/*
 * Shows a doctor's profile in a bottom sheet. onCreateView binds the views, wires the OK button
 * and requests the profile for the id in the "payload" argument. The request goes through
 * QupPostLoginNetworkManager with a GenericResponseHandler wrapping this fragment, and the result
 * arrives in onSuccess or onError. onSuccess fills the degree, speciality, achievements,
 * accolades, photo, name and other-info list from the response, and the OK button dismisses the
 * sheet.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorOtherInfoAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorPracticesInListAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorProfileAccoladesAdapter;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorProfileAchievementAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class DoctorProfileBottomSheet extends QupBottomSheetDialogFragment implements NetworkResponseHandler,
        View.OnClickListener {

    @BindView(R.id.achivement_list)
    RecyclerView mAchievementList;

    @BindView(R.id.practices_city_list)
    RecyclerView mPracticesList;

    @BindView(R.id.practices_in_label)
    TextView mPracticesLabel;

    @BindView(R.id.ok)
    Button mOk;

    @BindView(R.id.et_name)
    TextView mDoctorName;

    @BindView(R.id.specialization)
    TextView mSpecialization;

    @BindView(R.id.degree)
    TextView mDegree;
    @BindView(R.id.rv_user_info)
    RecyclerView rv_user_info;

    @BindView(R.id.accolades_achivement_list)
    RecyclerView mAccoladesList;
    @BindView(R.id.civ_profile)
    CircleImageView civ_profile;

    private View mParentView;

    //Butterknife unbinder
    private Unbinder unbinder;
    /**
     * Holds the last successful profile response; onSuccess reads the doctor id and the other-info
     * list from it.
     */
    private DoctorProfileDetailResponseBean patientBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_profile_bottom_sheet, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mOk.setOnClickListener(this);
        getDoctorData();
    }

    /**
     * Without arguments or a "payload" string, no request is made and the sheet keeps its layout
     * defaults.
     */
    public void getDoctorData() {
        if (getArguments() != null && getArguments().getString("payload") != null) {
            String patientId = getArguments().getString("payload");

            // The same manager both builds the service and is passed to getDoctorProfileDetails as
            // its last argument.
            QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(
                    new GenericResponseHandler(this, getActivity()));
            qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).
                    getDoctorProfileDetails(patientId, qupPostLoginNetworkManager);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The context check skips a response that arrives after the fragment is detached. The per-view
     * null checks cover fields that unbinding has already cleared.
     */
    @Override
    public void onSuccess(Object data) {
        if (getContext() != null) {
            // Responses of any other type are ignored.
            if (data instanceof DoctorProfileDetailResponseBean) {
                DoctorProfileDetailResponseBean responseBean = (DoctorProfileDetailResponseBean) data;
                setupDoctorDetails(responseBean);
                setupAccolades(responseBean);
                patientBean = responseBean;

                if (civ_profile != null) {
                    // The URL is base_url plus the doctor-id path, and no_doctor is shown while
                    // loading and on error.
                    Glide.with(requireContext())
                            .load(requireContext().getString(R.string.base_url) + "provider-service/doctor/" + patientBean.getDoctorId() + "/photo").centerInside()
                            .error(R.drawable.no_doctor)
                            .centerInside()
                            .placeholder(R.drawable.no_doctor)
                            .centerInside()
                            .into(civ_profile);
                }

                if (mDoctorName != null) {
                    // The name joins prefix, first name and last name with single spaces.
                    String name = responseBean.getUserInfo().getPrefix() + " " + responseBean.getUserInfo()
                            .getFirstName() + " " + responseBean.getUserInfo()
                            .getLastName();

                    mDoctorName.setText(name);
                }
                // Other-info rows are shown only for a non-empty list; otherwise the list view is
                // hidden.
                if (patientBean.getOtherInfoList() != null && patientBean.getOtherInfoList().size() > 0) {
                    DoctorOtherInfoAdapter otherInfoAdapter = new DoctorOtherInfoAdapter(patientBean.getOtherInfoList());
                    rv_user_info.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    rv_user_info.setAdapter(otherInfoAdapter);
                } else if (null != rv_user_info) {
                    rv_user_info.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Failures leave the sheet as it was laid out.
     */
    @Override
    public void onError(Object object) {
    }

    /**
     * A null or empty city array hides the list; otherwise each city becomes one row in a
     * horizontal list.
     */
    private void setupPracticesIn(String[] city) {
        if (city != null && city.length > 0) {
            ArrayList<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(city));
            DoctorPracticesInListAdapter adapter = new DoctorPracticesInListAdapter(list);
            mPracticesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mPracticesList.setAdapter(adapter);
        } else {
            mPracticesList.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is created even when the list view is unbound; only attaching it is skipped.
     */
    private void setupAccolades(DoctorProfileDetailResponseBean responseBean) {
        DoctorProfileAccoladesAdapter adapter = new DoctorProfileAccoladesAdapter(responseBean.getAccoladesSet());
        if (null != mAccoladesList) {
            mAccoladesList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAccoladesList.setAdapter(adapter);
        }
    }

    /**
     * Joins the names with ", ", so degrees MBBS and MD give "MBBS, MD". Both the degree set and
     * the speciality set must be non-null, since their sizes are read directly.
     */
    private void setupDoctorDetails(DoctorProfileDetailResponseBean responseBean) {
        StringBuilder qualification = new StringBuilder();
        for (int i = 0; i < (responseBean.getQualificationDegreeSet().size()); i++) {
            if (i == 0) {
                qualification.append(responseBean.getQualificationDegreeSet().get(i).getName());
            } else {
                qualification.append(", " + responseBean.getQualificationDegreeSet().get(i).getName());
            }
        }

        // The degree text is set only when at least one name was joined, while the speciality text
        // below is set even when it is empty.
        if (qualification.length() > 0 && null != mDegree) {
            mDegree.setText(String.format("%s", qualification));
        }

        StringBuilder qualificationstring = new StringBuilder();
        for (int i = 0; i < (responseBean.getSpecialitySet().size()); i++) {
            if (i == 0) {
                qualificationstring.append(responseBean.getSpecialitySet().get(i).getName());
            } else {
                qualificationstring.append(", " + responseBean.getSpecialitySet().get(i).getName());
            }
        }

        if (null != mSpecialization) {
            mSpecialization.setText(qualificationstring.toString());
        }

        // The achievements list is built only while the view is still bound.
        if (null != mAchievementList) {
            ArrayList<String> list = new ArrayList<>();
            // Medical achievements are listed first, then non-medical ones. A null array is
            // skipped.
            if (responseBean.getMedicalAchievements() != null) {
                list.addAll(Arrays.asList(responseBean.getMedicalAchievements()));
            }
            if (responseBean.getNonMedicalAchievements() != null) {
                list.addAll(new ArrayList<>(Arrays.asList(responseBean.getNonMedicalAchievements())));
            }

            DoctorProfileAchievementAdapter adapter = new DoctorProfileAchievementAdapter(list);
            mAchievementList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAchievementList.setAdapter(adapter);
        }
    }

    /**
     * Only the OK button is handled here, and it closes the sheet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                dismiss();
                break;

        }
    }
}
