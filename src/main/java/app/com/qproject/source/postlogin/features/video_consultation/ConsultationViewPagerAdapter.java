/*
 * Supplies the two pages of the consultation pager: position 0 builds an ActiveFragment and
 * position 1 a DoneFragment.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ConsultationViewPagerAdapter extends FragmentPagerAdapter {


    public ConsultationViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 and 1 fall back to this empty Fragment, though getCount keeps the
        // pager to those two.
        Fragment fragment = new Fragment();
        if (position == 1) {
            fragment = new DoneFragment();
        } else if (position == 0) {

            fragment = new ActiveFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
