/*
 * Shows a bottom sheet with a title, a message and an OK button, taking its text from string
 * resource ids. ButterKnife fills the three view fields from the inflated layout. After that, init
 * reads both ids, so setMessageTitle and setMessageText must be called before the sheet is shown.
 * Tapping OK dismisses the sheet and then sends a back press to the host activity.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PaymentMessageDialogeFragment extends QupBottomSheetDialogFragment implements View.OnClickListener{

    private View mParentView;
    @BindView(R.id.message_title)
    TextView mTitleText;
    @BindView(R.id.message_text)
    TextView mMessageText;
    @BindView(R.id.okButton)
    Button mOkButtom;

    /**
     * String resource ids, not text; left at 0 they reach setText(int), which throws
     * Resources.NotFoundException because no resource has id 0.
     */
    private int messageText, messageTitle;

    public PaymentMessageDialogeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.payment_message_bottomsheet_view, null);
        // Binding has to come before init, because init uses the bound views.
        ButterKnife.bind(this, mParentView);
        init();
        return mParentView;
    }

    private void init() {
        mOkButtom.setOnClickListener(this);
        mTitleText.setText(messageTitle);
        mMessageText.setText(messageText);
    }

    public void setMessageText(int messageText) {
        this.messageText = messageText;
    }

    public void setMessageTitle(int messageTitle) {
        this.messageTitle = messageTitle;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.okButton:
                dismiss();
                // Runs after dismiss, so the host activity gets the back press once the sheet is
                // closed.
                getActivity().onBackPressed();
                break;
        }
    }
}
