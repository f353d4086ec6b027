/*
 * Configurable two-button confirmation sheet. Callers set title, message, button labels, actions
 * and cancel visibility through the setters before the view is created. initUIComponents applies
 * those values once in onCreateView, so calling a setter later does not change the visible view.
 * Text that was not set keeps the layout's values, except the yes button, which defaults to "Yes,
 * Proceed.". A tap runs the supplied Runnable, or dismisses the sheet when no Runnable was given.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets;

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
import butterknife.Unbinder;

public class ProceedtoPaymentBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Button and text views are injected by ButterKnife.bind in onCreateView and released in
     * onDestroy.
     */
    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.yes)
    Button mYes;
    private View mParentView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.message)
    TextView mMessage;
    private String titleString;
    private String subTitleString;
    private String positiveString;
    private String negativeString;
    /**
     * Optional click actions; when one is set, the sheet does not dismiss itself for that button.
     */
    private Runnable positiveAction;
    private Runnable cancelAction;
    private Unbinder unbinder;


    /**
     * Defaults to true, so the No button is shown unless hideCancelButton or setShowCancel(false)
     * is called first.
     */
    private boolean showCancel = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_error_bottom_sheet_layout, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        // The default label is set first so that a non-null positiveString below overrides it.
        mYes.setText("Yes, Proceed.");
        mNo.setOnClickListener(this);
        mYes.setOnClickListener(this);
        if (! showCancel)
            mNo.setVisibility(View.GONE);
        if (titleString != null)
            mTitle.setText(titleString);
        if (subTitleString != null)
            mMessage.setText(subTitleString);
        if (positiveString != null)
            mYes.setText(positiveString);
        if (negativeString != null)
            mNo.setText(negativeString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                // A supplied action replaces dismiss; it has to close the sheet itself if the
                // sheet should go away.
                if (positiveAction != null)
                {
                    positiveAction.run();
                }
                else
                {
                 dismiss();
                }
                break;

            case R.id.no:
                if (cancelAction != null)
                {
                    cancelAction.run();
                }
                else
                {
                    dismiss();
                }
                break;
        }

    }

    /**
     * Same effect as setShowCancel(false); it must be called before the view is created.
     */
    public void hideCancelButton() {
        showCancel = false;
    }

    public void setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setNegativeButtonTitle(String negativeString) {
        this.negativeString = negativeString;
    }

    public void setPositiveAction(Runnable positiveAction) {
        this.positiveAction = positiveAction;
    }

    public void setPositiveButtonTitle(String positiveString) {
        this.positiveString = positiveString;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setSubTitle(String subTitleString) {
        this.subTitleString = subTitleString;
    }

    public void setTitle(String titleString) {
        this.titleString = titleString;
    }
}
