/*
 * Payment gateway chooser sheet: it hides the Paytm section and, when Razorpay is tapped, reports
 * that choice to the registered gatewayEvent listener and closes. The listener has to be supplied
 * through setmListener before the user can tap, because onClick calls it without a null check.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

public class ConsultationChargesPaymentBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {


    private View mParentView;
    private gatewayEvent mListener;

    private LinearLayout paytm_layout;
    private LinearLayout paytmBtn;
    private LinearLayout razorpayBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.payment_getway_dialog, null);
        init();
        return mParentView;
    }

    private void init(){
        paytm_layout=mParentView.findViewById(R.id.paytm_layout);
        razorpayBtn=mParentView.findViewById(R.id.razorpayBtn);
        paytmBtn=mParentView.findViewById(R.id.paytmBtn);

        // The whole Paytm section is hidden, so Razorpay is the only option shown. Only
        // razorpayBtn gets this sheet as its click listener.
        paytm_layout.setVisibility(View.GONE);
        razorpayBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.paytmBtn:
                dismiss();
                break;
            case R.id.razorpayBtn:
                // The listener is notified before dismiss, so it still runs while the sheet is
                // attached.
                mListener.onRozerPayClick();
                dismiss();
                break;
        }
    }

    /**
     * Callbacks for the chosen gateway; of these, only onRozerPayClick is called from this sheet.
     */
    public interface gatewayEvent {
        void onRozerPayClick();
        void onPaytmClick();
        void onGooglePayClick();
    }

    public gatewayEvent getmListener() {
        return mListener;
    }

    public void setmListener(gatewayEvent mListener) {
        this.mListener = mListener;
    }
}
