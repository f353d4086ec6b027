package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

/**
 * Asks the user to update the app. The message comes from the "payload" argument (the hard or
 * soft update text); update opens the app's store page, cancel dismisses. For a mandatory update
 * the caller hides the cancel button and makes the sheet not cancelable, so it stays until the
 * app is updated.
 */
public class AppUpdateBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {

    private View mParentView;
    private TextView mMessage;
    private Button mCancel;
    private Button mUpdate;
    /**
     * Read only when the view is built, so hideCancelButton must be called before the sheet is
     * shown.
     */
    private boolean showCancel = true;

    public AppUpdateBottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.app_update_bottom_sheet, container, false);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mMessage = mParentView.findViewById(R.id.message);
        mCancel = mParentView.findViewById(R.id.no);
        mUpdate = mParentView.findViewById(R.id.yes);
        mCancel.setOnClickListener(this);
        mUpdate.setOnClickListener(this);
        // The "payload" argument must be set before the sheet is shown; with no arguments at all,
        // getArguments() returns null and this throws.
        mMessage.setText(getArguments().getString("payload"));
        if (!showCancel) {
            mCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no:
                dismiss();
                break;
            case R.id.yes:
                openStorePage();
                break;
        }
    }

    private void openStorePage() {
        // The link uses the running app's package name, so no id is written into the code. The
        // sheet is not dismissed here, so it is still open when the user comes back. If no app can
        // open the link, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().getPackageName())));
    }

    public void hideCancelButton() {
        showCancel = false;
    }
}
