/*
 * Hosts the consultation flow in a child fragment stack, starting from a ConsultationFragment, and
 * can unwind that stack back to the landing entry.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import androidx.fragment.app.FragmentManager;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;

public class ConsultationMasterFragment extends MasterFragment {

    @Override
    public void initialize() {
        loadFragment(new ConsultationFragment(), true);
    }

    public void navigateToLanding() {
        FragmentManager manager = getChildFragmentManager();
        int backStackCount = manager.getBackStackEntryCount();

        // With one entry or none, nothing sits above the landing screen, so nothing is popped.
        // Flag 0 keeps the named entry itself on the stack.
        if (backStackCount > 1) {
            manager.popBackStack("HomeLandingFragment", 0);
        }
    }

}
