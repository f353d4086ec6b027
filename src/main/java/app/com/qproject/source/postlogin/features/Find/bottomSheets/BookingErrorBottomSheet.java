/*
 * An error bottom sheet with a title, a message and two buttons, configured through setters before
 * its view is created. onCreateView inflates and binds the layout, then initUIComponents applies
 * the stored settings. setTitle, setSubTitle, hideCancelButton and setPositiveAction therefore
 * only take effect if they are called first. The no button always dismisses; the yes button runs
 * the positive action, or dismisses when none was set.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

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

public class BookingErrorBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {

    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.yes)
    Button mYes;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.message)
    TextView mMessage;
    private Unbinder unbinder;
    private View mParentView;
    private String titleString;
    private String subTitleString;
    private Runnable positiveAction;
    private boolean showCancel = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_error_bottom_sheet_layout,null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mNo.setOnClickListener(this);
        mYes.setOnClickListener(this);
        // showCancel starts as true, so the no button is visible unless hideCancelButton was
        // called.
        if(!showCancel)
            mNo.setVisibility(View.GONE);
        // A null title or message leaves the layout's own text in place rather than clearing it.
        if(titleString != null)
            mTitle.setText(titleString);
        if(subTitleString != null)
            mMessage.setText(subTitleString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.yes:
                // A supplied action replaces dismissal, so the sheet stays open unless the
                // Runnable closes it.
                if(positiveAction != null)
                    positiveAction.run();
                else
                    dismiss();
                break;
            case R.id.no:
                dismiss();
                break;
        }
    }

    public void hideCancelButton()
    {
        showCancel = false;
    }

    public void setPositiveAction(Runnable runnable)
    {
        positiveAction = runnable;
    }

    public void setSubTitle(String subTitleString)
    {
        this.subTitleString = subTitleString;
    }

    public void setTitle(String titleString)
    {
        this.titleString = titleString;
    }

}
