/*
 * Robolectric tests of the CMS block on the home screen: sections, the banner and social links,
 * videos and their view counts, link, article and unknown item types, sharing, view-more lists,
 * the testimonial scrollers, the FAQ, row rebinding and failing CMS calls. Every test starts
 * through startCms, which signs in, waits for the "Health talks" section and clears the recorded
 * activity starts, so later intent checks see only what the test caused. Items are reached by
 * their text through find and tap, and tap climbs to the nearest ancestor with a click listener.
 * Backend content is edited through backend.data before startCms, so the app loads the changed
 * content.
 */
package app.com.qproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.home.fragment.FAQFragment;
import app.com.qproject.source.postlogin.features.home.fragment.HomePageIndiViewMoreFragment;
import app.com.qproject.source.postlogin.features.home.fragment.YoutubeViewFragment;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

/** The clinic's content on the home screen (the CMS block), against the stand-in's CMS. */
public class CmsHomeTest extends ScreenTestBase {

    /**
     * Set by startCms; cms(), screen() and shadow() dereference it.
     */
    private QupHomeActivity home;

    /**
     * The banner's root layout opens the clinic page and the social icon opens the social profile,
     * each in a custom tab that customTab() checks.
     */
    @Test
    public void homeShowsTheSectionsAndTheBannerAndSocialLinksOpenInACustomTab() throws Exception {
        View cms = startCms();
        assertTrue(texts(cms).containsAll(Arrays.asList("Services", "Cardiology", "Pathology lab", "View all",
                "Health talks", "A healthy heart", "4 views", "facebook", "youtube")));
        cms.findViewById(R.id.root_layout).performClick();
        assertEquals("http://localhost:8089/clinic", customTab().getDataString());
        cms.findViewById(R.id.social_image).performClick();
        assertEquals("https://facebook.com/sampleclinic", customTab().getDataString());
    }

    /**
     * The video shows 4 views before it is opened; after the player opens and the user returns,
     * the block must show 5.
     */
    @Test
    public void aVideoCountsItsViewThenOpensThePlayer() throws Exception {
        tap(startCms(), "A healthy heart");
        waitFor(() -> screen() instanceof YoutubeViewFragment);
        home.onBackPressed();
        waitFor(() -> texts(cms()).contains("5 views"));
    }

    /**
     * Four item types in turn: a link opens a custom tab, an article opens its local page as a
     * plain intent, an item of unknown type raises a toast, and share sends the video's YouTube
     * address.
     */
    @Test
    public void aLinkOpensACustomTabAnArticleItsPageAnUnknownTypeSaysSoAndShareSendsTheItem() throws Exception {
        View cms = startCms();
        tap(cms, "Diet tips");
        // peekNextStartedActivity only looks, so the intent is still there for customTab() to
        // take.
        waitFor(() -> shadow().peekNextStartedActivity() != null);
        assertEquals("https://example.org/diet", customTab().getDataString());
        tap(cms, "Cardiology");
        waitFor(() -> shadow().peekNextStartedActivity() != null);
        assertEquals("http://localhost:8089/article/cardiology.html", shadow().getNextStartedActivity().getDataString());
        // The article section has its own "View all", so two appear.
        assertEquals(2, Collections.frequency(texts(cms), "View all"));
        tap(cms, "Clinic brochure");
        waitFor(() -> "Unknown media type".equals(ShadowToast.getTextOfLatestToast()));
        cms.findViewById(R.id.share_video).performClick();
        // The started activity is a chooser; the shared intent is held in its EXTRA_INTENT extra.
        Intent sent = shadow().getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.youtube.com/watch?v=hH3art1"));
    }

    /**
     * The section's more button sits next to its title, so it is reached through the title's
     * parent.
     */
    @Test
    public void viewMoreListsAllTheSectionsItems() throws Exception {
        View cms = startCms();
        ((View) find(cms, "Health talks").getParent()).findViewById(R.id.btnMore).performClick();
        waitFor(() -> screen() instanceof HomePageIndiViewMoreFragment && texts(screen().getView()).contains("A healthy heart"));
        RecyclerView list = screen().getView().findViewById(R.id.view_more_list);
        // The section holds four items, while the home block shows fewer.
        assertEquals(4, list.getAdapter().getItemCount());
        // Scrolling binds the fourth row, which is not laid out until then.
        list.scrollToPosition(3);
        waitFor(() -> texts(list).contains("Yoga for the back"));
        tap(list, "Yoga for the back");
        waitFor(() -> screen() instanceof YoutubeViewFragment);
        home.onBackPressed();
        // After the video is opened from this list, the list must show its count as 2 views.
        waitFor(() -> screen() instanceof HomePageIndiViewMoreFragment && texts(screen().getView()).contains("2 views"));
    }

    @Test
    public void aLinkWithoutADescriptionIsShown() throws Exception {
        backend.data.list("cms_content").get(5).getAsJsonObject().remove("description"); // Diet tips, a link
        assertTrue(texts(startCms()).contains("Diet tips"));
    }

    @Test
    public void aViewMoreItemWithoutATypeSaysItIsUnknown() throws Exception {
        backend.data.list("cms_content").get(7).getAsJsonObject().remove("type"); // Yoga for the back
        View cms = startCms();
        ((View) find(cms, "Health talks").getParent()).findViewById(R.id.btnMore).performClick();
        waitFor(() -> screen() instanceof HomePageIndiViewMoreFragment && texts(screen().getView()).contains("A healthy heart"));
        RecyclerView list = screen().getView().findViewById(R.id.view_more_list);
        list.scrollToPosition(3);
        waitFor(() -> texts(list).contains("Yoga for the back"));
        tap(list, "Yoga for the back");
        waitFor(() -> "Unknown media type".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Once home is left, no thread named with the "Timer-" prefix that java.util.Timer gives its
     * threads by default may remain.
     */
    @Test
    public void testimonialsScrollByThemselvesTheFaqCardOpensTheFaqAndLeavingHomeStopsTheScrollers() throws Exception {
        View cms = startCms();
        // Waits for a testimonial that appears as the scroller advances.
        waitFor(() -> texts(cms).contains("Sunil: the token alerts saved my morning."));
        tap(cms, "Frequently asked questions");
        waitFor(() -> screen() instanceof FAQFragment);
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("Timer-")));
        // Tapping a question shows its answer on the FAQ page.
        tap(screen().getView(), "What are the OPD hours?");
        assertTrue(texts(screen().getView()).contains("9 AM to 1 PM and 5 PM to 8 PM, Monday to Saturday."));
    }

    @Test
    public void aFaqThatFailsLeavesTheHomeContentShown() throws Exception {
        backend.data.list("faq").add(1); // not a question: the app can't read the answer
        startCms();
        // Lets the failed FAQ load finish before the home content is checked.
        settle();
        assertTrue(texts(cms()).contains("Health talks"));
    }

    /**
     * One holder of view type 0 is bound to positions 0, 1 and 2 in turn; afterwards it must show
     * only the last section's parts and carry no item decorations added by earlier binds.
     */
    @Test
    public void aSectionRowBoundAgainAsAnotherKindShowsOnlyItsOwnParts() throws Exception {
        RecyclerView sections = startCms().findViewById(R.id.page_parent);
        RecyclerView.Adapter adapter = sections.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(sections, 0);
        for (int position = 0; position < 3; position++) { // a banner, a grid, a single row: as recycling rebinds
            adapter.bindViewHolder(row, position);
        }
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.header).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.main_Relative_layout).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rvBanners).getVisibility());
        assertEquals(0, ((RecyclerView) row.itemView.findViewById(R.id.recycler_view_list)).getItemDecorationCount());
    }

    /**
     * The backend's port is taken over by a server that answers every call with 412 and no body
     * (length -1).
     */
    @Test
    public void aFailingCmsCallHidesTheBlockAnd412SignsOut() throws Exception {
        View cms = startCms();
        backend.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(412, -1);
            exchange.close();
        });
        failing.start();
        try {
            // Going to the FAQ and back to home, which must then finish.
            tap(cms, "Frequently asked questions");
            waitFor(() -> screen() instanceof FAQFragment);
            home.onBackPressed();
            waitFor(() -> home.isFinishing());
            // The block's first child must be hidden, and PreLoginActivity started for the
            // sign-out.
            assertEquals(View.GONE, cms().getChildAt(0).getVisibility());
            assertEquals(PreLoginActivity.class.getName(), shadow().getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            failing.stop(0);
        }
    }

    /** Signs in, waits for the CMS block's sections and forgets the activities started so far. */
    private View startCms() throws Exception {
        home = startHome();
        waitFor(() -> texts(cms()).contains("Health talks"));
        // Clears the intents recorded during sign-in, so the next getNextStartedActivity returns
        // one the test caused.
        shadow().clearNextStartedActivities();
        return cms();
    }

    private ViewGroup cms() {
        // The container that holds the CMS block on home.
        return home.findViewById(R.id.home_additional_info_container);
    }

    private Fragment screen() {
        return home.getCurrentFragment().getCurrentFragment();
    }

    private ShadowActivity shadow() {
        return shadowOf(home);
    }

    /** The next started activity, a custom tab. */
    private Intent customTab() {
        // Takes the next started intent; CustomTabsIntent adds EXTRA_SESSION, so a plain view
        // intent fails the check.
        Intent intent = shadow().getNextStartedActivity();
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        return intent;
    }

    /** The first shown view whose text holds the text. */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given text, ignoring case;
        // get(0) throws when nothing matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Clicks the view that handles clicks on the text, as a finger on it would. */
    private static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        // A text view inside a clickable row often has no listener itself, so the walk climbs
        // parents until one has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // An always-true condition, so the wait ends at its first check.
        waitFor(() -> true);
    }
}
