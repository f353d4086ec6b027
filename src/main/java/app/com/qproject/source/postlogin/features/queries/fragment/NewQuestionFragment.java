/*
 * Lets the user write a question to a doctor and send it. The doctor comes from the cache under
 * "query doctor bean". A text watcher keeps a character counter and enables the send button only
 * while the field is non-empty. Send builds a CreateQueryQuestionBean from the cached doctor, user
 * id, name and mobile number, the text and the current time, and posts it. A
 * QuestionAnswerResourceList reply counts as success: it raises PastQuestionFragment's createQuery
 * flag, clears the field and shows a confirmation dialog.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.queries.bean.CreateQueryQuestionBean;
import app.com.qproject.source.postlogin.features.queries.bean.QueryListBean;

import org.joda.time.DateTime;

public class NewQuestionFragment extends Fragment implements NetworkResponseHandler ,View.OnClickListener{

    private View mParentView;

    private TextView counter;

    private EditText yourQuestion;

    private Button btnSend;

    /**
     * Read once when the view is built; sendQuestion dereferences it, so a missing cache entry
     * makes sending throw.
     */
    private FindDoctorResponseListBean bean ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.new_question_fragment_layout, container , false);

        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {

        // The key must match the one used when the doctor was stored.
        bean = DataCacheManager.getInstance(getContext()).getData("query doctor bean", FindDoctorResponseListBean.class);

        counter = mParentView.findViewById(R.id.text_counter);
        yourQuestion = mParentView.findViewById(R.id.write_your_question_here);

        btnSend = mParentView.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);

        yourQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the current length against 200, e.g. 12 typed characters read "12/200";
                // the watcher itself does not cut the text.
                counter.setText(s.length() + "/200");
                // Whitespace counts toward the length, so a single space enables sending.
                if (s.length() > 0) {
                    btnSend.setEnabled(true);
                    btnSend.setBackgroundResource(R.drawable.app_background_gradient);
                } else {
                    btnSend.setEnabled(false);
                    btnSend.setBackgroundResource(R.drawable.button_inactive);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSend:
                sendQuestion();
                break;
        }
    }

    private void sendQuestion() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        CreateQueryQuestionBean query = new CreateQueryQuestionBean();
        query.setDoctorId(bean.getDoctorId());
        query.setParentPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        query.setPatientName(DataCacheManager.getInstance(getContext()).getData("qup_user_name"));
        // Long.valueOf throws NumberFormatException when the cached mobile number is missing or
        // not all digits.
        query.setPatientMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        query.setQuestion(yourQuestion.getText().toString());

        // Epoch milliseconds at send time, the same Long form as the list records' questionDate.
        DateTime dt = DateTime.now();
        long date = dt.getMillis();
        query.setQuestionDate(date);
        query.setIndiClinicId(bean.getIndividualCliniAppId());
        homeServiceClass.createQuestion(query, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        if(getContext() != null && responseBean instanceof QueryListBean.QuestionAnswerResourceList){
            //show popup
            PastQuestionFragment.createQuery = true;
            // Clearing the field fires the watcher, which resets the counter to "0/200" and
            // disables the button before the popup shows.
            yourQuestion.setText("");
            showPopup();
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    private void showPopup() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps leave it open; only ok_i_understand
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.query_asked_popup_layout);
        TextView okUnderStand = dialog.findViewById(R.id.ok_i_understand);
        okUnderStand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
