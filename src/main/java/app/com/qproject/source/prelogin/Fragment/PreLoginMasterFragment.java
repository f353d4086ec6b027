/*
 * Hosts the pre-login screens as child fragments and starts with the splash screen. It can pop
 * back to a named back-stack entry, and it hides the soft keyboard on every resume.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import app.com.qproject.framework.Fragments.MasterFragment;

/**
 *
 * Master fragment containing other fragments of Pre-login functionality
 *
 */
public class PreLoginMasterFragment extends MasterFragment {
    @Override
    public void initialize() {
        Fragment mMasterFragment = new SplashFragment();
        loadFragment(mMasterFragment, false);
    }

    /**
     * Pops the child back stack down to the entry with this tag. Flag 0 keeps that entry on
     * screen; nothing happens when the stack is empty.
     */
    public void retrunTo(String tag){
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack(tag, 0);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard(getActivity());
    }
    public static  void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);


        //check if no view has focus:
        View currentFocusedView = activity.getCurrentFocus();
        // When nothing has focus, a new View is created so that getWindowToken is never called on
        // null.
        if (currentFocusedView == null)
            currentFocusedView = new View(activity);
        inputManager.hideSoftInputFromWindow(
                currentFocusedView.getWindowToken(),
                0);
    }
}
