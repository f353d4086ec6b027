/*
 * Collects a patient's answers to a doctor's feedback questions after a booking and submits them.
 * onCreate copies the booking identifiers from the intent payload and starts two requests: one for
 * the doctor profile and one for the question list. All replies reach onSuccess, which sorts them
 * by runtime type: a list fills the adapter behind an added star-rating question, a profile stores
 * the review link, and a submitted-feedback bean ends the screen. That last step may first offer a
 * dialog to open the link. The replies can arrive in any order. If the profile has not arrived
 * when submission completes, gmbLink is still empty and no dialog is shown.
 */
package app.com.qproject.source.postlogin.features.Find.fragment.feedback;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.CustomTimerBookingResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorProfileDetailResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.TimerBookingResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

/**
 * The activity serves as both the click listener for the save button and the handler for every
 * network reply.
 */
public class DoctorFeedbackActivity  extends AppCompatActivity implements View.OnClickListener, NetworkResponseHandler {
    @BindView(R.id.rv_questions)
    RecyclerView rv_questions;
    @BindView(R.id.btnSave)
    Button btnSave;
    private Unbinder unbinder;
    private QuestionsAdapter questionsAdapter;
    /**
     * These are filled in onCreate from the payload. They stay null if the payload is neither bean
     * type.
     */
    private String doctorId, bookingRequestId, familyMemberId, parentPatientId, patientName, patientMobileNo;
    /**
     * The empty default fails the length check in onSuccess, so no review dialog appears until a
     * profile reply supplies a link.
     */
    private String gmbLink="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_feedback_fragment_layout);
        unbinder = ButterKnife.bind(this);
        Bundle mBundle = getIntent().getExtras();

        // The payload extra can hold either of two bean types. Both branches copy the same fields.
        if (mBundle.getSerializable("payload") instanceof CustomTimerBookingResponseBean) {
            CustomTimerBookingResponseBean customTimerBookingResponseBean = (CustomTimerBookingResponseBean) mBundle.getSerializable("payload");
            doctorId = customTimerBookingResponseBean.getDoctorId();
            bookingRequestId = customTimerBookingResponseBean.getPatientBookingRequestId();
            familyMemberId = customTimerBookingResponseBean.getBookedFamilyMemberId();
            parentPatientId = customTimerBookingResponseBean.getParentPatientId();
            // The name joins first and last names with one space. Java string concatenation writes
            // a null part as the text "null".
            patientName = customTimerBookingResponseBean.getBookedFamilyMemberFirstName() + " " + customTimerBookingResponseBean.getBookedFamilyMemberLastName();
            // The mobile number comes from the local cache, not from the booking payload.
            String mobileNumber = DataCacheManager.getInstance(this).getData("mobile_number");
            DataCacheManager.getInstance(this).getData("user_qup_id");
            patientMobileNo = mobileNumber;
        }
        else
        if (mBundle.getSerializable("payload") instanceof TimerBookingResponseBean) {
            TimerBookingResponseBean timerBookingResponseBean = (TimerBookingResponseBean) mBundle.getSerializable("payload");
            doctorId = timerBookingResponseBean.getDoctorId();
            bookingRequestId = timerBookingResponseBean.getPatientBookingRequestId();
            familyMemberId = timerBookingResponseBean.getBookedFamilyMemberId();
            parentPatientId = timerBookingResponseBean.getParentPatientId();
            patientName = timerBookingResponseBean.getBookedFamilyMemberFirstName() + " " + timerBookingResponseBean.getBookedFamilyMemberLastName();
            String mobileNumber = DataCacheManager.getInstance(this).getData("mobile_number");
            DataCacheManager.getInstance(this).getData("user_qup_id");
            patientMobileNo = mobileNumber;
        }

        rv_questions.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty and is filled when the question list reply arrives.
        questionsAdapter = new QuestionsAdapter(new ArrayList<>());
        // This keeps up to 100 scrolled-off rows cached without rebinding.
        rv_questions.setItemViewCacheSize(100);
        rv_questions.setAdapter(questionsAdapter);
        btnSave=findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        // Both requests use the same doctorId and each has its own manager. Replies are told apart
        // by type in onSuccess.
        getDoctorData();
        getDoctorQuestions();
    }
    private void getDoctorQuestions() {
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));
        // The reply is expected in onSuccess as an ArrayList of QuestionsBean.
        qupNetworkManager.getBaseAdapter(this).create(FindDoctorServiceInterface.class).getDoctorQuestions(doctorId, qupNetworkManager);
    }
    public void getDoctorData() {
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, this));
        qupNetworkManager.getBaseAdapter(this).create(FindDoctorServiceInterface.class).getDoctorProfileDetails(doctorId, qupNetworkManager);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                onBackPressed();
                break;
            case R.id.btnSave:
                ArrayList<QuestionsBean> questionsBeans = questionsAdapter.getList();
                ArrayList<QuestionsBean> submittedAnswers = new ArrayList<>();
                boolean isOneAnswered = false;
                // Only questions whose selection list is non-null and non-empty are kept.
                // isOneAnswered ends true exactly when at least one is kept.
                for (int i = 0; i < questionsBeans.size(); i++) {
                    if (questionsBeans.get(i).getSelectedOptions() != null) {
                        if (!questionsBeans.get(i).getSelectedOptions().isEmpty()) {
                            submittedAnswers.add(questionsBeans.get(i));
                            isOneAnswered = true;
                        }
                    }
                }
                if (isOneAnswered) {

                    ArrayList<ResponseOfPatient> submittedService = new ArrayList<>();
                    for (int i = 0; i < submittedAnswers.size(); i++) {
                        // Every entry already passed the non-empty check above, so each one
                        // becomes a ResponseOfPatient.
                        if (!submittedAnswers.get(i).getSelectedOptions().isEmpty()) {
                            submittedService.add(new ResponseOfPatient(
                                    submittedAnswers.get(i).getDataType(),
                                    submittedAnswers.get(i).getDoctorId(),
                                    submittedAnswers.get(i).getFormId(),
                                    submittedAnswers.get(i).getLabelName(),
                                    submittedAnswers.get(i).getSelectedOptions(),
                                    submittedAnswers.get(i).getOtherOption()
                            ));
                        }
                    }
                    PatientFeedbackBean patientFeedbackBean = new PatientFeedbackBean();
                    patientFeedbackBean.setDoctorId(doctorId);
                    patientFeedbackBean.setBookingRequestId(bookingRequestId);
                    patientFeedbackBean.setFamilyMemberId(familyMemberId);
                    patientFeedbackBean.setParentPatientId(parentPatientId);
                    patientFeedbackBean.setPatientMobileNo(patientMobileNo);
                    patientFeedbackBean.setPatientName(patientName);
                    // Submitted feedback is always sent marked as unread.
                    patientFeedbackBean.setRead(false);
                    patientFeedbackBean.setResponseOfPatient(submittedService);

                    QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(DoctorFeedbackActivity.this, DoctorFeedbackActivity.this));
                    // The submission reply is expected in onSuccess as a PatientFeedbackBean.
                    qupNetworkManager.getBaseAdapter(DoctorFeedbackActivity.this).create(FindDoctorServiceInterface.class).submitFeedbackQuestions(patientFeedbackBean, qupNetworkManager);

                } else
                    Toast.makeText(DoctorFeedbackActivity.this, "Please answer at least 1 question", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object responseBean) {

         // Generic types are erased at runtime, so the element type is checked on the first item
         // only. An empty list hides the save button.
         if( responseBean instanceof   ArrayList){
             ArrayList<QuestionsBean> questionsBeans= (ArrayList<QuestionsBean>) responseBean;
            if (questionsBeans.size()>0 && questionsBeans.get(0) instanceof QuestionsBean){
                // The added star-rating row sets only label, data type and empty options. For
                // example, three fetched questions become four rows with this one at index 0.
                QuestionsBean allsubmitted = new QuestionsBean();
                allsubmitted.setLabelName("How is your over all experience");
                allsubmitted.setDataType("APP_STAR_RATING");

                allsubmitted.setOptions(new ArrayList<>());
                // This inserts into the received list itself and hands that list to the adapter.
                questionsBeans.add(0,allsubmitted);
                questionsAdapter.submitList(questionsBeans);
                btnSave.setVisibility(View.VISIBLE);
            }
            else
                btnSave.setVisibility(View.GONE);

        }
        if(responseBean instanceof DoctorProfileDetailResponseBean)
        {
           DoctorProfileDetailResponseBean doctorProfileDetailResponseBean=(DoctorProfileDetailResponseBean) responseBean;
           // A null link leaves the earlier value, empty at first, in place.
           if(doctorProfileDetailResponseBean.getGmbLink()!=null )
            {
                gmbLink=doctorProfileDetailResponseBean.getGmbLink();
            }

        }
        // Submission succeeded: the save button is hidden so the same answers cannot be sent
        // again.
        if( responseBean instanceof PatientFeedbackBean){
            btnSave.setVisibility(View.GONE);
            Toast.makeText(DoctorFeedbackActivity.this, "Feedback Submitted", Toast.LENGTH_SHORT).show();
            ArrayList<QuestionsBean> firstElement = questionsAdapter.getList();
            boolean isShowDailog=false;
            // The scan checks every row, not only the added one. Any star-rating row whose first
            // selection matches one of the three values sets the flag. For example, a first
            // selection of "4.5" sets it and "3.5" does not.
            for (int i = 0; i < firstElement.size(); i++) {
                // This assumes every question has a non-null data type and a non-null selection
                // list. Only a first selection of exactly "4.0", "4.5" or "5.0" counts, so "5" or
                // "4.8" does not trigger the dialog.
                if(firstElement.get(i).getDataType().equals("APP_STAR_RATING") && firstElement.get(i).getSelectedOptions().size()>0) {
                    if (firstElement.get(i).getSelectedOptions().get(0).equals("4.0") || firstElement.get(i).getSelectedOptions().get(0).equals("4.5") || firstElement.get(i).getSelectedOptions().get(0).equals("5.0")) {
                        isShowDailog = true;
                    }
                }
            }
            if(isShowDailog){
                // The link needs at least two characters. Otherwise the screen closes without
                // asking.
                if(gmbLink.length()>1) {
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialog_layout = inflater.inflate(R.layout.google_review_customdilog, null);
                    dialog.setContentView(dialog_layout);

                    TextView yesButton = dialog_layout.findViewById(R.id.ok_btn);
                    TextView noButton = dialog_layout.findViewById(R.id.cancelBtn);

                    // Confirming dismisses the dialog and opens the link in a Custom Tab if some
                    // activity can handle it, or shows a toast if none can. Either way the screen
                    // then closes.
                    yesButton.setOnClickListener(v -> {
                        dialog.dismiss();
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        Uri webpage = Uri.parse(gmbLink);
                        customTabsIntent.intent.setData(webpage);
                        if (customTabsIntent.intent.resolveActivity(getPackageManager()) != null) {
                            customTabsIntent.launchUrl(DoctorFeedbackActivity.this, webpage);
                        } else {
                            Toast.makeText(DoctorFeedbackActivity.this, "No app available to handle this action", Toast.LENGTH_SHORT).show();
                        }
                        onBackPressed();
                    });
                    // Declining only dismisses the dialog and closes the screen.
                    noButton.setOnClickListener(v -> {
                        dialog.dismiss();
                        onBackPressed();
                    });

                    dialog.show();
                }
                else
                {
                    onBackPressed();
                }
            }
            else{
                // A rating below the three listed values, or no rating, closes the screen right
                // after the toast.
                onBackPressed();
            }
        }
    }

    @Override
    public void onError(Object errorBean) {

    }
}
