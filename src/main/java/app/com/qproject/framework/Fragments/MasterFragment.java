package app.com.qproject.framework.Fragments;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;
import app.com.qproject.framework.Interfaces.QupBackEventListner;

/**
 * Hosts one flow of screens (a tab, the pre-login flow) on its own child back stack. Each child is
 * added under its simple class name, which is also its back-stack entry name, so callers can pop
 * back to a screen by name.
 */
public abstract class MasterFragment extends Fragment {

    /**
     * The sheet shown over this flow; null when none is remembered.
     */
    private DialogFragment mBottomSheet;

    /**
     * Loads the first screen of the flow; called once the master's container exists.
     */
    public abstract void initialize();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold master_fragment_container, the container every child screen goes
        // into.
        return inflater.inflate(R.layout.master_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A master coming back from the activity's back stack keeps the screens it had.
        if (getChildFragmentManager().findFragmentById(R.id.master_fragment_container) == null) {
            initialize();
        }
    }

    public void loadFragment(Fragment fragment, boolean addToBackStack) {
        // Tag and back-stack name are the same, so popping by the simple class name returns to
        // this screen.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(R.id.master_fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Allowing state loss lets this run after the state is saved; the change is then lost if
        // the fragment is restored.
        transaction.commitAllowingStateLoss();
    }

    public Fragment getCurrentFragment() {
        return getChildFragmentManager().findFragmentById(R.id.master_fragment_container);
    }

    public boolean isLastFragment() {
        // With one entry or none, this flow reports its first screen, and back passes on to the
        // activity.
        return getChildFragmentManager().getBackStackEntryCount() <= 1;
    }

    /**
     * The current screen is asked first; otherwise the previous screen of this flow comes back.
     *
     * @return false when nothing was done here, on the flow's first screen
     */
    public boolean onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof QupBackEventListner && ((QupBackEventListner) current).onBackPressed()) {
            return true;
        }
        if (isLastFragment()) {
            return false;
        }
        // The pop is asynchronous: getCurrentFragment() still returns the old screen until it has
        // run.
        getChildFragmentManager().popBackStack();
        return true;
    }

    /**
     * Remembers the bottom sheet shown for this flow, see {@link #dismissBottomSheetIfAny()}.
     */
    public void setBottomSheet(DialogFragment sheet) {
        mBottomSheet = sheet;
    }

    public void dismissBottomSheetIfAny() {
        // isAdded skips a sheet that is already dismissed or not yet shown; dismissing with state
        // loss allowed also works after state is saved.
        if (mBottomSheet != null && mBottomSheet.isAdded()) {
            mBottomSheet.dismissAllowingStateLoss();
        }
        // Cleared in every case, so a second call does nothing.
        mBottomSheet = null;
    }

    public void playConfirmationSound() {
        // These play the user's default notification, alarm and ringtone sounds.
        playSound(RingtoneManager.TYPE_NOTIFICATION);
    }

    public void playBookingFullSound() {
        playSound(RingtoneManager.TYPE_ALARM);
    }

    public void playBookingAlredyExistSound() {
        playSound(RingtoneManager.TYPE_RINGTONE);
    }

    private void playSound(int type) {
        // When no ringtone can be made for the type, nothing plays.
        Ringtone ringtone = RingtoneManager.getRingtone(getContext(), RingtoneManager.getDefaultUri(type));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
