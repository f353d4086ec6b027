/*
 * Shows a feedback form for one booking, submits the answers, and after a high app rating may
 * offer a review link in a custom tab. onViewCreated reads the booking ids from the "payload"
 * argument, sets up QuestionsAdapter, then sends two requests (doctor profile and doctor
 * questions). Their replies, like the later submit reply, all arrive through onSuccess and are
 * told apart by their type. The question list is shared by reference with the adapter, whose row
 * listeners write each answer into it. onClick reads those answers back from that list to build a
 * PatientFeedbackBean, and after a successful submit the fragment leaves through the
 * MasterFragment captured in onResume.
 */
package app.com.qproject.source.postlogin.features.Find.fragment.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.CustomTimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.TimerBookingResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

public class DoctorFeedbackFragment extends Fragment implements View.OnClickListener, NetworkResponseHandler {

    @BindView(R.id.rv_questions)
    RecyclerView rv_questions;

    @BindView(R.id.btnSave)
    Button btnSave;

    private QuestionsAdapter questionsAdapter;
    private View mParentView;
    private Unbinder unbinder;
    private MasterFragment mMasterFragment;
   /**
    * These fields are filled from the payload in onViewCreated and copied into the submitted bean.
    * gmbLink starts as "" and is replaced only by a non-null link from the profile reply, so the
    * review check in onSuccess still works when that reply never came.
    */
   private  String doctorId,bookingRequestId,familyMemberId,parentPatientId,patientName,patientMobileNo,gmbLink="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_feedback_fragment_layout, null);
        mParentView.setOnTouchListener(new TouchSupressListner());
        unbinder = ButterKnife.bind(this, mParentView);

        return mParentView;
    }





    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here. When the payload is neither bean type, every id
        // field stays null and both requests below are sent with a null doctorId.
        if (getArguments().getSerializable("payload") instanceof CustomTimerBookingResponseBean) {
            CustomTimerBookingResponseBean customTimerBookingResponseBean = (CustomTimerBookingResponseBean) getArguments().getSerializable("payload");
            doctorId=customTimerBookingResponseBean.getDoctorId();
            bookingRequestId = customTimerBookingResponseBean.getPatientBookingRequestId();
            familyMemberId = customTimerBookingResponseBean.getBookedFamilyMemberId();
            parentPatientId=customTimerBookingResponseBean.getParentPatientId();
            // Java concatenation turns a null part into the text "null", so a missing last name
            // gives the first name, a space and "null".
            patientName=
            customTimerBookingResponseBean.getBookedFamilyMemberFirstName()+" "+customTimerBookingResponseBean.getBookedFamilyMemberLastName();
            // The mobile number comes from the local cache, not from the payload.
            String patient_mobile_number = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
            DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
            patientMobileNo=patient_mobile_number;
        }
        else  if (getArguments().getSerializable("payload") instanceof TimerBookingResponseBean) {
            TimerBookingResponseBean customTimerBookingResponseBean = (TimerBookingResponseBean) getArguments().getSerializable("payload");
            doctorId=customTimerBookingResponseBean.getDoctorId();
            bookingRequestId = customTimerBookingResponseBean.getPatientBookingRequestId();
            familyMemberId = customTimerBookingResponseBean.getBookedFamilyMemberId();
            parentPatientId=customTimerBookingResponseBean.getParentPatientId();
            patientName=
                    customTimerBookingResponseBean.getBookedFamilyMemberFirstName()+" "+customTimerBookingResponseBean.getBookedFamilyMemberLastName();
            String patient_mobile_number = DataCacheManager.getInstance(getActivity()).getData("mobile_number");
            DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
            patientMobileNo=patient_mobile_number;
        }

        this.rv_questions.setItemAnimator((RecyclerView.ItemAnimator) new DefaultItemAnimator());
        // Starts with no rows; the questions arrive later through submitList in onSuccess.
        questionsAdapter = new QuestionsAdapter(new ArrayList<>());
        // Lets RecyclerView keep up to 100 off-screen rows that it can reattach without calling
        // onBindViewHolder again.
        this.rv_questions.setItemViewCacheSize(100);
        this.rv_questions.setAdapter(questionsAdapter);


        btnSave = (Button) mParentView.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        // The two requests run independently. gmbLink is read only after a submit reply, and the
        // question reply alone fills the form.
        getDoctorData();
        getDoctorQuestions();
    }

    private void getDoctorQuestions() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getDoctorQuestions(doctorId, qupPostLoginNetworkManager);

    }

    public void getDoctorData() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getDoctorProfileDetails(doctorId, qupPostLoginNetworkManager);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every exit path in onClick and onSuccess calls onBackPressed on the MasterFragment
        // captured here, so onResume must have run first. The host activity must be a
        // QupHomeActivity, or these casts throw ClassCastException.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnSave:
                //Generate list of all questions
                ArrayList<QuestionsBean> list = questionsAdapter.getList();



                // Only questions with at least one selected option are collected. Rows the adapter
                // never bound still have a null selection and are skipped. Example: five questions
                // with two answered give two entries and set isAnswerFilled to true.
                ArrayList<QuestionsBean> requiredList=new ArrayList<QuestionsBean>();
                boolean isAnswerFilled=false;




                for (int i = 0; i < list.size(); i++)
                {
                    if (list.get(i).getSelectedOptions()!= null
                    && !list.get(i).getSelectedOptions().isEmpty())
                    {
                        requiredList.add(list.get(i));
                        isAnswerFilled=true;
                    }
                }



                if(isAnswerFilled) {
                    ArrayList<ResponseOfPatient> feedbackQuestionList = new ArrayList<ResponseOfPatient>();
                    for (int i = 0; i < requiredList.size(); i++) {
                        if (!requiredList.get(i).getSelectedOptions().isEmpty()) {
                            ResponseOfPatient responseOfPatient;
                            // Each answer carries the row's otherOption, which after binding holds
                            // the offered options, because the adapter moves them there from
                            // options. The inserted overall-experience row has a null doctorId and
                            // formId.
                            responseOfPatient = new ResponseOfPatient(
                                    requiredList.get(i).getDataType(),

                                    requiredList.get(i).getDoctorId(),
                                    requiredList.get(i).getFormId(),
                                    requiredList.get(i).getLabelName(),
                                    requiredList.get(i).getSelectedOptions(),
                                    requiredList.get(i).getOtherOption());


                            feedbackQuestionList.add(responseOfPatient);
                        }
                    }

                    PatientFeedbackBean patientFeedbackBean = new PatientFeedbackBean();
                    patientFeedbackBean.setDoctorId(doctorId);
                    patientFeedbackBean.setBookingRequestId(bookingRequestId);
                    patientFeedbackBean.setFamilyMemberId(familyMemberId);
                    patientFeedbackBean.setParentPatientId(parentPatientId);
                    patientFeedbackBean.setPatientMobileNo(patientMobileNo);
                    patientFeedbackBean.setPatientName(patientName);
                    // Submitted feedback is marked unread.
                    patientFeedbackBean.setRead(false);
                    patientFeedbackBean.setResponseOfPatient(feedbackQuestionList);
                    QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
                    qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).submitFeedbackQuestions(patientFeedbackBean, qupPostLoginNetworkManager);
                }else {
                    // With nothing answered, no request is sent.
                    Toast.makeText(requireContext(), "Please answer at least 1 question", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.close:
                mMasterFragment.onBackPressed();
                break;

            default:
                break;
        }

    }

    @Override
    public void onSuccess(Object response) {


        // The questions reply is the only ArrayList this fragment handles, and only its first
        // element is type-checked. An empty list, or one of another element type, hides the save
        // button.
        if (getContext() != null && response instanceof ArrayList) {

            ArrayList<QuestionsBean> responseBean = (ArrayList<QuestionsBean>) response;
            if (responseBean.size()>0 && responseBean.get(0) instanceof QuestionsBean)
                {

                    // An app rating row is put in front of the server's questions, so it is shown
                    // as Q.1 and the first server question as Q.2. Its empty options list lets the
                    // adapter's option lookups work on it.
                    QuestionsBean overAllExperience=new QuestionsBean();
                    overAllExperience.setLabelName("How is your over all experience");
                    overAllExperience.setDataType("APP_STAR_RATING");
                    overAllExperience.setOptions(new ArrayList<>());
                    responseBean.add(0,overAllExperience);
                    questionsAdapter.submitList(responseBean);
                    btnSave.setVisibility(View.VISIBLE);
                }
                else {btnSave.setVisibility(View.GONE);}

        }

        if (getContext() != null && response instanceof DoctorProfileDetailResponseBean) {

            DoctorProfileDetailResponseBean responseBean = (DoctorProfileDetailResponseBean) response;
            if (responseBean.getGmbLink() != null)
            {
                gmbLink=responseBean.getGmbLink();
                Log.d("TAG", "onSuccess: "+gmbLink);
            }


        }

        // A PatientFeedbackBean reply means the submit succeeded. Hiding the save button stops a
        // second submit from this screen.
        if (getContext() != null && response instanceof PatientFeedbackBean) {
            btnSave.setVisibility(View.GONE);
            Toast.makeText(requireContext(), "Feedback Submitted", Toast.LENGTH_SHORT).show();
            boolean isRatedFourPlus=false;
            ArrayList<QuestionsBean> list = questionsAdapter.getList();
            for (int i = 0; i < list.size(); i++)
            {
                // The rating is compared as text produced by String.valueOf(float). Only "4.0", "4.5"
                // and "5.0" count. The check assumes every question has a dataType
                // and a non-null selection, which the adapter sets for each row it binds.
                if (list.get(i).getDataType().equals("APP_STAR_RATING")
                        && list.get(i).getSelectedOptions().size()>0 &&
                        (list.get(i).getSelectedOptions().get(0).equals("4.0")
                                ||list.get(i).getSelectedOptions().get(0).equals("4.5")
                                ||list.get(i).getSelectedOptions().get(0).equals("5.0"))

                )
                {
                    isRatedFourPlus=true;
                }

            }

            // Only a high app rating together with a stored link longer than one character shows
            // the review dialog. Example: a rating stored as "4.5" with gmbLink still "" has
            // length 0, so the fragment leaves at once. Every other path, including both dialog
            // buttons, ends in onBackPressed.
            if (isRatedFourPlus)
            {
                if (gmbLink.length()>1)
                {
                    Dialog dialog = new Dialog(requireActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = LayoutInflater.from(requireActivity()).inflate(R.layout.google_review_customdilog, null);
                    dialog.setContentView(view);
                    TextView ok_btn = view.findViewById(R.id.ok_btn);
                    TextView cancel_btn = view.findViewById(R.id.cancelBtn);

                    ok_btn.setOnClickListener(v ->  {
                        dialog.dismiss();

                        // The tab uses default settings and opens gmbLink. When no activity
                        // resolves the tab intent, a toast is shown instead, and the fragment
                        // leaves either way.
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        Uri webpage = Uri.parse(gmbLink);

                        // Verify that there is an app to handle the custom tab intent
                        Intent chooser = customTabsIntent.intent;

                        if (chooser.resolveActivity(requireActivity().getPackageManager()) != null) {
                            customTabsIntent.launchUrl(requireActivity(), webpage);
                        } else {
                            Toast.makeText(requireActivity(), "No app available to handle this action", Toast.LENGTH_SHORT).show();
                        }
                        mMasterFragment.onBackPressed();
                    });
                    cancel_btn.setOnClickListener(v ->  {
                        dialog.dismiss();
                        mMasterFragment.onBackPressed();
                    });
                    dialog.show();
                }else {

                    mMasterFragment.onBackPressed();
                }

            }
            else {

                mMasterFragment.onBackPressed();
            }

        }


    }

    /**
     * Failures of all three requests are ignored here, so the form and the save button stay as
     * they were.
     */
    @Override
    public void onError(Object response) {

    }




}
