/*
 * A yes/no confirmation bottom sheet whose texts, yes-button background and click actions are
 * supplied by the caller. setData and setPositiveButtonDrawable only store values in fields.
 * onCreateView inflates and binds the layout, then copies those fields into the views, so the
 * setters must run before the view is created to have any effect. A click runs the matching
 * Runnable if one was given, and onClick itself does not dismiss the sheet.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.graphics.drawable.Drawable;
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

public class BookingConfirmationBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {

    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.yes)
    Button mYes;
    @BindView(R.id.header)
    TextView mHeader;
    @BindView(R.id.message)
    TextView mMessage;
    private Unbinder unbinder;
    private View mParentView;
    private String mNegativeButtonText;
    private String mPositiveButtonText;
    private String mHeaderText;
    private String mMessageText;
    private Runnable mNegativeRunnable;
    private Runnable mPositiveRunnable;
    private Drawable mPositiveButtonDrawable;
    private boolean isCustomBooking = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.timer_confirmation_bs_layout,null);
        // Binding fills the four @BindView fields, so initUiComponents has to come after this line
        // or it would touch null references.
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mYes.setOnClickListener(this);
        mNo.setOnClickListener(this);
        // A text that was never supplied is shown as empty, replacing whatever text the layout
        // defines.
        mHeader.setText(mHeaderText != null ? mHeaderText : "");
        mMessage.setText(mMessageText != null? mMessageText : "");
        mYes.setText(mPositiveButtonText != null ? mPositiveButtonText : "");
        mNo.setText(mNegativeButtonText != null ? mNegativeButtonText : "");
        // With no drawable supplied, the yes button keeps the background defined in the layout.
        if(mPositiveButtonDrawable != null)
            mYes.setBackground(mPositiveButtonDrawable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null if onCreateView never ran; unbinding nulls the bound view fields.
        if(unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the sheet, so a Runnable that wants the sheet closed must close
        // it itself; a null Runnable makes that button do nothing.
        switch (v.getId())
        {
            case R.id.yes:
                if(mPositiveRunnable != null)
                    mPositiveRunnable.run();
                break;
            case R.id.no:
                if(mNegativeRunnable != null)
                    mNegativeRunnable.run();
                break;
        }
    }

    /**
     * Only stores the values, which reach the views in onCreateView; calling this after the view
     * exists does not change what is shown.
     */
    public void setData(boolean isCustomBooking, String positiveButtonText, String negativeButtonText, String headerText, String messageText,
                        Runnable positiveRunnable, Runnable negativeRunnable)
    {
        mPositiveButtonText = positiveButtonText;
        mNegativeButtonText = negativeButtonText;
        mHeaderText = headerText;
        mMessageText = messageText;
        mPositiveRunnable = positiveRunnable;
        mNegativeRunnable = negativeRunnable;
        this.isCustomBooking = isCustomBooking;
    }

    public void setPositiveButtonDrawable(Drawable drawable)
    {
        mPositiveButtonDrawable = drawable;
    }
}
