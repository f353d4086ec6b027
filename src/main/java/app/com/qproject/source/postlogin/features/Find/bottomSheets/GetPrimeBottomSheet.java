/*
 * Shows a prompt offering Prime. Yes dismisses the sheet and asks the hosting QupHomeActivity to
 * open Prime, while No only dismisses it. The cancel button can be hidden through
 * hideCancelButton, but the flag is only read while the view is being built.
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
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class GetPrimeBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.yes)
    Button mYes;

    private Unbinder unbinder;
    private View mParentView;

    /**
     * The flag is checked once in initUIComponents. Changing it after the view exists has no
     * effect.
     */
    private boolean showCancel=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.get_prime_bottom_sheet_layout, null);
        unbinder = ButterKnife.bind(this, mParentView);

        initUIComponents();

        return mParentView;
    }

    private void initUIComponents() {

        mNo.setOnClickListener(this);
        mYes.setOnClickListener(this);
        if(!showCancel)
        {
            mNo.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.yes:
                dismiss();
                ((QupHomeActivity)getActivity()).navigateToPrime();
                break;
            case R.id.no:
                dismiss();
                break;
        }
    }

    /**
     * This must be called before the sheet's view is created, for example right after construction
     * and before showing it, so the No button ends up GONE.
     */
    public void hideCancelButton() {
        showCancel=false;
    }
}
