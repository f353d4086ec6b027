package app.com.qproject.source.postlogin.features.queries.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.com.qproject.source.postlogin.features.queries.fragment.NewQuestionFragment;
import app.com.qproject.source.postlogin.features.queries.fragment.PastQuestionFragment;

/**
 * Two fixed pages for the queries tabs: position 0 asks a new question, position 1 lists the past
 * ones. The pages take no arguments; they read the doctor that QueryTabFragment caches before
 * setting this adapter. Only the shown page is resumed, so PastQuestionFragment's onResume runs
 * when its tab is picked and reloads after a question was asked.
 */
public class QueryPagerAdapter extends FragmentStatePagerAdapter {

    public QueryPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the past list; getCount keeps positions at 0 and 1.
        if (position == 0) {
            // A new instance on every call, since the state adapter may destroy a page and
            // recreate it later.
            return new NewQuestionFragment();
        }
        return new PastQuestionFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position split as getItem.
        return position == 0 ? "New Question" : "Past Question";
    }
}
