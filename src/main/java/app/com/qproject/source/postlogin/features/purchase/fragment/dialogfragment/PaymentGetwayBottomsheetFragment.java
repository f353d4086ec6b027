/*
 * Shows a bottom sheet with two payment gateway buttons and reports the choice through the
 * gatewayEvent callback. onCreateView inflates the layout, and init looks up the views and makes
 * this fragment the click listener for both buttons. onClick calls the matching callback and then
 * dismisses the sheet. setmListener must be called before a button can be tapped, because onClick
 * calls the listener without checking for null.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

public class PaymentGetwayBottomsheetFragment extends QupBottomSheetDialogFragment implements View.OnClickListener{

    private View mParentView;
    private LinearLayout paytm_layout, razorpayBtn, paytmBtn;
    private gatewayEvent mListener;

    public PaymentGetwayBottomsheetFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.payment_getway_dialog, null);
        init();
        return mParentView;
    }

    private void init() {
        paytm_layout = mParentView.findViewById(R.id.paytm_layout);
        razorpayBtn = mParentView.findViewById(R.id.razorpayBtn);
        paytmBtn = mParentView.findViewById(R.id.paytmBtn);
        // Makes the paytm_layout container visible whatever visibility the layout file gives it.
        paytm_layout.setVisibility(LinearLayout.VISIBLE);
        razorpayBtn.setOnClickListener(this);
        paytmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The callback runs before dismiss, so the listener acts while the sheet is still
            // attached.
            case R.id.paytmBtn:
                mListener.onPaytmClick();
                dismiss();
                break;
            case R.id.razorpayBtn:
                mListener.onRozerPayClick();
                dismiss();
                break;
        }
    }

    /**
     * Exactly one of these methods is called per tap, the one matching the button pressed.
     */
    public interface gatewayEvent {
        void onPaytmClick();
        void onRozerPayClick();
    }

    public gatewayEvent getmListener() {
        return mListener;
    }

    public void setmListener(gatewayEvent mListener) {
        this.mListener = mListener;
    }
}
