/*
 * Backs a three-page pager: getItem builds a new prescriptions, receipts or template-landing
 * fragment for the requested position, and getCount fixes how many positions the pager will ask
 * for.
 */
package app.com.qproject.source.postlogin.features.template.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.com.qproject.source.postlogin.features.template.fragments.PresriptionFragment;
import app.com.qproject.source.postlogin.features.template.fragments.ReceiptFragment;
import app.com.qproject.source.postlogin.features.template.fragments.TemplateLandingFragment;

public class CustomViewPagerAdapter extends FragmentPagerAdapter {
    public CustomViewPagerAdapter(FragmentManager fm) {

        super(fm);

    }

    @Override
    public int getCount() {

        // Must match the three branches in getItem; a larger count would send every extra position
        // to the landing fragment.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new Fragment();
        if (position == 0)
            fragment = new PresriptionFragment();
        else if (position == 1)
            fragment = new ReceiptFragment();
        else
            fragment = new TemplateLandingFragment();
        return fragment;
    }

}
