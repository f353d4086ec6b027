/*
 * Shows a bottom sheet with two buttons: one closes it, the other opens the system date and time
 * settings and then closes it. In onCreateView, ButterKnife binds both buttons and then
 * initUIComponents registers this fragment as their click listener. hideCancelButton takes effect
 * only if it is called before the view is created, because showCancel is read just once, in
 * initUIComponents. The bindings are released in onDestroy.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ServerTimeMissmatchBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {
    @BindView(R.id.no)
    Button mCancel;
    @BindView(R.id.yes)
    Button mGoToSettings;
    private View mParentView;
    private Unbinder unbinder;
    /**
     * Read only when the view is built, so later changes do not affect a sheet already on screen.
     */
    private boolean showCancel=true;
    public ServerTimeMissmatchBottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.time_missmatch_bottom_sheet, null);
        // Binding must happen before initUIComponents, which dereferences both button fields.
        unbinder = ButterKnife.bind(this, mParentView);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mCancel.setOnClickListener(this);
        mGoToSettings.setOnClickListener(this);
        if (!showCancel){
            mCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran, for example if the sheet was destroyed before its view
        // was built.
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
                goToSettings();
                break;
        }
    }

    private void goToSettings() {
        // Opens the platform date settings screen, then dismisses the sheet.
        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        dismiss();
    }

    public void hideCancelButton(){
        showCancel=false;
    }
}
