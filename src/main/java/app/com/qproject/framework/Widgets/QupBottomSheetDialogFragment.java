package app.com.qproject.framework.Widgets;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * Base of the app's bottom sheets.
 */
public class QupBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Shows the sheet and registers it with the master fragment, so the master can dismiss it when
     * the user leaves the flow (see {@link MasterFragment#dismissBottomSheetIfAny()}).
     */
    public void show(MasterFragment master, FragmentManager manager, String tag) {
        // The sheet is registered before it is shown, so the master already holds it by the time
        // it appears.
        master.setBottomSheet(this);
        show(manager, tag);
    }
}
