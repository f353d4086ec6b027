package app.com.qproject.framework;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * Base of the app's activities: places master fragments, dispatches back to them and drives the
 * top toolbar of layouts that have one.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * @return the layout's toolbar (id toolbar), or null when the layout has none
     */
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    /**
     * Places a fragment in the activity's main container (id layContainerMain).
     */
    public void makeFragmentTransaction(Fragment fragment, boolean addToBackStack) {
        // The simple class name is both the tag and the back-stack entry name, so two instances of
        // one class share both.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.layContainerMain, fragment, tag)
                .setPrimaryNavigationFragment(fragment);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Allowing state loss lets this run after onSaveInstanceState; such a change is lost if
        // the activity is later restored from saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows a tab's master fragment in the child_app_container. The fragment is added under its
     * simple class name, which is also its back-stack entry name; a master of the same class that
     * is already on the back stack is popped first, so each class stands once on the stack.
     */
    public void makeFragmentTransactionForMasterFrag(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        // popBackStackImmediate throws once state is saved, so in that case the new master is
        // added without first popping its earlier entry.
        if (!manager.isStateSaved()) {
            manager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        manager.beginTransaction()
                .replace(R.id.child_app_container, fragment, tag)
                .setPrimaryNavigationFragment(fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * @return the master fragment on top
     */
    public Fragment getCurrentFragment() {
        // Both transaction methods set the primary navigation fragment; null before the first of
        // them has run.
        return getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Back goes to the current master fragment first, then to the previous master fragment; on the
     * first one it leaves the activity.
     */
    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof MasterFragment && ((MasterFragment) current).onBackPressed()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        // With one entry left, popping would leave the container empty, so the activity finishes
        // instead.
        if (manager.getBackStackEntryCount() > 1) {
            // popped by id: a plain popBackStack() would pop the primary master's own first screen
            manager.popBackStack(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            finish();
        }
    }

    public void setAppTitle(String title) {
        // The toolbar is looked up on every call; in layouts without one, these toolbar methods do
        // nothing.
        if (getToolbar() != null) {
            getToolbar().setTitle(title);
        }
    }

    public void setLeftChevron() {
        // A chevron tap goes through the same back dispatch as the system back button.
        setLeftChevron(this::onBackPressed);
    }

    public void setLeftChevron(Runnable function) {
        if (getToolbar() != null) {
            getToolbar().setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            getToolbar().setNavigationOnClickListener(v -> function.run());
        }
    }

    public void clearLeftMenu() {
        if (getToolbar() != null) {
            getToolbar().setNavigationIcon(null);
            getToolbar().setNavigationOnClickListener(null);
        }
    }

    public void setLeftMenu(String menuTitle, Runnable function) {
        // Removes any chevron icon and its listener first; the left menu then has only a content
        // description and a click action.
        clearLeftMenu();
        if (getToolbar() != null) {
            getToolbar().setNavigationContentDescription(menuTitle);
            getToolbar().setNavigationOnClickListener(v -> function.run());
        }
    }
}
