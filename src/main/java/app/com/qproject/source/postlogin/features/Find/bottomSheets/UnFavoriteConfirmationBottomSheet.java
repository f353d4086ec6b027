/*
 * Asks for confirmation before removing a doctor from favourites. The name comes from the
 * "payload" argument with " ?" appended. Yes notifies the DoctorUnfavoriteListner and then
 * dismisses the sheet, and No only dismisses it. Without a listener set through
 * setUnfavoriteListner, Yes also only dismisses. ButterKnife binds the views in onCreateView and
 * unbinds them in onDestroy.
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

public class UnFavoriteConfirmationBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {
    private View mParentView;
    private Unbinder unbinder;
    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.yes)
    Button mYes;
    @BindView(R.id.docotor_name)
    TextView mDoctorName;
    private DoctorUnfavoriteListner mListner;

    public UnFavoriteConfirmationBottomSheet() {
    }

    /**
     * Called only when the user taps Yes, just before the sheet is dismissed.
     */
    public interface DoctorUnfavoriteListner {
        public void onDoctorUnfavorited();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.unfavorite_confirmation_bs_layout, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        // getArguments() must be non-null. A missing "payload" key yields null, which the
        // concatenation turns into "null ?".
        String doctorName=getArguments().getString("payload");
        doctorName+=" ?";
        mDoctorName.setText(doctorName);
        mYes.setOnClickListener(this);
        mNo.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no:
                dismiss();
                break;
            case R.id.yes:
                // The listener is notified before dismiss, while the sheet is still attached.
                if (mListner != null)
                    mListner.onDoctorUnfavorited();

                dismiss();
                break;
        }
    }

    public void setUnfavoriteListner(DoctorUnfavoriteListner listner) {
        this.mListner = listner;
    }
}
