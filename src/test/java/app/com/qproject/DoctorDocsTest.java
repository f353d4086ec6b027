/*
 * Tests the screens for documents shared by the doctor: each family member's prescriptions, the
 * paged receipts and the shared templates. They are reached from home, from the tools tab, or
 * through a navigate_to deep link. deepLink builds a fresh home activity and replaces the home
 * field, so screen and the later lookups use the new one. PDFs are checked with assertPdf, which
 * runs the viewer and compares its saved file with the backend's bytes, and images by fetching the
 * URL the app loaded. The h1000dp qualifier gives a 1000dp-tall screen, so more rows are laid out
 * at once.
 */
package app.com.qproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.source.postlogin.activity.PdfViewActivity;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.fragment.PhotoViewFragment;
import app.com.qproject.source.postlogin.features.home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.home.fragment.YoutubeViewFragment;
import app.com.qproject.source.postlogin.features.more.fragment.MoreLandingFragment;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.postlogin.features.template.fragments.PresriptionFragment;
import app.com.qproject.source.postlogin.features.template.fragments.ReceiptFragment;
import backend.Backend;

/** "From your doctor for you": the doctor's prescriptions, the receipts and the shared templates. */
@Config(qualifiers = "h1000dp")
public class DoctorDocsTest extends ScreenTestBase {

    /**
     * Set by startHome or replaced by deepLink. screen reads whichever activity was assigned last.
     */
    private QupHomeActivity home;

    @Test
    public void homeAndToolsOpenTheThreeTabsAndSoDoesAPrescriptionNotification() throws Exception {
        home = startHome();
        home.findViewById(R.id.from_YourDoctorBtn).performClick();
        waitFor(() -> screen() instanceof FromYourDoctorForYou);
        assertTrue(texts(screen().getView()).containsAll(List.of("Prescriptions", "Receipts", "Shared By doctor")));
        screen().getView().findViewById(R.id.back).performClick();
        waitFor(() -> screen() instanceof HomeLandingFragment);
        tools();
        // Stands in for the prescription notification: a PRESCRIPTION deep link lands on the
        // three-tab screen.
        deepLink("PRESCRIPTION");
        waitFor(() -> screen() instanceof FromYourDoctorForYou);
    }

    @Test
    public void aMembersPrescriptionsOpenAsPdfOrImageAndAMemberWithNoneShowsNothing() throws Exception {
        home = startHome();
        deepLink("RX_BY_YOUR_DOCTOR");
        waitFor(() -> screen() instanceof PresriptionFragment);
        RecyclerView list = screen().getView().findViewById(R.id.rvTemplates);
        // The first member has two prescriptions, from two doctors. The first row's delete button
        // is hidden.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(screen().getView()).containsAll(List.of("Asha Rao", "Ravi Rao", "Dr. Sana Shaikh", "Dr. Meera Joshi")));
        assertFalse(list.getChildAt(0).findViewById(R.id.delete_prescription).isShown());

        list.getChildAt(1).findViewById(R.id.prescription_card).performClick();
        // The second card is a PDF with id RX1. The first is an image shown in a web view, whose
        // loaded URL is fetched and compared with RX2's bytes.
        assertPdf(shadowOf(home).getNextStartedActivity(), "RX1");
        list.getChildAt(0).findViewById(R.id.prescription_card).performClick();
        waitFor(() -> screen() instanceof PhotoViewFragment);
        String image = shadowOf((WebView) screen().getView().findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(image).openStream()) {
            assertArrayEquals(backend.data.files.get("RX2"), in.readAllBytes());
        }
        home.onBackPressed();
        waitFor(() -> screen() instanceof PresriptionFragment);
        RecyclerView members = screen().getView().findViewById(R.id.profile_member_recycle_view);
        // Waits for both member rows, then settles before picking the second member, who has no
        // prescriptions.
        waitFor(() -> members.getChildCount() == 2);
        settle();
        members.getChildAt(1).performClick();
        waitFor(() -> screen().getView().findViewById(R.id.no_templates_data).isShown());
        waitFor(() -> ((RecyclerView) screen().getView().findViewById(R.id.rvTemplates)).getChildCount() == 0);
    }

    @Test
    public void prescriptionPathsWithNoDotOrSeveralDotsAreListedAndTheirPdfOpens() throws Exception {
        // Gives the two records paths with several dots and with no dot. Both still list, and the
        // second card still starts the PDF viewer.
        backend.data.list("records").get(0).getAsJsonObject().addProperty("s3PrescriptionPath", "prescriptions/2025.06/RX1.pdf");
        backend.data.list("records").get(1).getAsJsonObject().addProperty("s3PrescriptionPath", "prescriptions/RX2");
        home = startHome();
        deepLink("RX_BY_YOUR_DOCTOR");
        waitFor(() -> screen() instanceof PresriptionFragment);
        RecyclerView list = screen().getView().findViewById(R.id.rvTemplates);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.prescription_card).performClick();
        assertEquals(PdfViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReceiptPageThatFailedIsAskedForAgain() throws Exception {
        RecyclerView list = twelveReceipts();
        // With the backend down, scrolling to row 10 asks for the second page, which fails with a
        // toast.
        backend.stop();
        list.scrollToPosition(10);
        waitFor(() -> "Some Error occured!".equals(ShadowToast.getTextOfLatestToast()));
        backend.start(Backend.PORT);
        list.scrollToPosition(0);
        // Runs the scroll back to the top before scrolling down again, so the return to row 10
        // asks for the failed page anew. The end state matches the successful paging test.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 12 && list.getAdapter().getItemViewType(11) == 1);
    }

    @Test
    public void receiptsComeTenAPageAndOneOpensItsPdf() throws Exception {
        RecyclerView list = twelveReceipts();
        list.scrollToPosition(10);
        // The first page shows eleven items: ten receipts plus one more item. Loading the second
        // page of two receipts brings twelve, with view type 1 at position 11.
        waitFor(() -> list.getAdapter().getItemCount() == 12 && list.getAdapter().getItemViewType(11) == 1);
        list.scrollToPosition(11);
        waitFor(() -> texts(list).contains("11-06-2025"));
        // The seeded receipt was listed first, so it sits at the last position once the copies are
        // loaded, and it opens BR1's PDF.
        View first = list.findViewHolderForAdapterPosition(11).itemView;
        assertTrue(texts(first).containsAll(List.of("Dr. Meera Joshi", "Patient name: Asha Rao")));
        first.performClick();
        assertPdf(shadowOf(home).getNextStartedActivity(), "BR1");
    }

    @Test
    public void sharedTemplatesOpenByTheirType() throws Exception {
        home = startHome();
        tools().findViewById(R.id.from_your_doctor_for_you).performClick();
        waitFor(() -> screen() instanceof FromYourDoctorForYou);
        ((ViewPager) screen().getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView list = page(2).findViewById(R.id.rvTemplates);
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(texts(list).containsAll(List.of("Caring for a fever", "Back exercises", "Diet chart", "Dr. Meera Joshi", "Sample Clinic")));

        list.getChildAt(2).performClick();
        // The third template is an image. The payload of the started activity is its URL, and the
        // fetched bytes must equal T1's.
        String image = shadowOf(home).getNextStartedActivity().getStringExtra("payload");
        try (InputStream in = new URL(image).openStream()) {
            assertArrayEquals(backend.data.files.get("T1"), in.readAllBytes());
        }
        list.getChildAt(1).performClick();
        Intent pdf = shadowOf(home).getNextStartedActivity();
        // The second template is a PDF. It opens in the in-app browser through a hosted viewer URL
        // that wraps the template's file URL.
        assertEquals(InAppBrowser.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=http://localhost:8089/custom-booking-admin/templates/T2/file/pdf",
                pdf.getStringExtra("payload"));
        // The first template is a video and opens the player.
        list.getChildAt(0).performClick();
        waitFor(() -> screen() instanceof YoutubeViewFragment);
    }

    @Test
    public void withNothingSharedTheReceiptsAndTemplatesShowTheEmptyImage() throws Exception {
        // Removes the single seeded receipt and all three templates, so both lists load empty.
        backend.data.list("receipts").remove(0);
        backend.data.list("templates").remove(0);
        backend.data.list("templates").remove(0);
        backend.data.list("templates").remove(0);
        home = startHome();
        home.findViewById(R.id.from_YourDoctorBtn).performClick();
        waitFor(() -> screen() instanceof FromYourDoctorForYou);
        ((ViewPager) screen().getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        // The pager keeps the page next to the selected one, so after moving to the last tab both
        // the receipts page and the templates page exist to check.
        waitFor(() -> page(1).findViewById(R.id.no_templates_data).isShown() && page(2).findViewById(R.id.no_templates_data).isShown());
    }

    /** The PDF viewer started for the document of the id, once it has its file. */
    private void assertPdf(Intent intent, String id) throws Exception {
        // The URL must point at the master-service file endpoint for that id.
        assertTrue(intent.getStringExtra("pdfUrl").matches("http://localhost:8089/master-service/.*/" + id + "/file/pdf"));
        // Robolectric records starts without launching them, so the viewer is built here from the
        // app's own intent.
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        // Waits for the print button to show before reading the PDF from app/pdf.pdf under the
        // viewer's files directory.
        waitFor(() -> viewer.findViewById(R.id.fab_print).isShown());
        assertArrayEquals(backend.data.files.get(id), Files.readAllBytes(new File(viewer.getFilesDir(), "app/pdf.pdf").toPath()));
    }

    /** Adds eleven named receipts to the seed's one and opens the receipts, with the first page of ten shown. */
    private RecyclerView twelveReceipts() throws Exception {
        // Copies the seeded receipt eleven times, as BR2 to BR12 with their own names, making
        // twelve receipts in all.
        for (int i = 2; i <= 12; i++) {
            JsonObject receipt = backend.data.list("receipts").get(0).getAsJsonObject().deepCopy();
            receipt.addProperty("receiptId", "BR" + i);
            receipt.addProperty("receiptName", "Dr. Sana Shaikh-" + i + "-06-2025");
            backend.data.list("receipts").add(receipt);
        }
        home = startHome();
        deepLink("BILL");
        waitFor(() -> screen() instanceof ReceiptFragment);
        RecyclerView list = screen().getView().findViewById(R.id.rvTemplates);
        // Eleven adapter items means the first page of ten has loaded, plus its extra item.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        return list;
    }

    private void deepLink(String to) {
        // Builds and sets up a new home activity with the navigate_to extra, then points home at
        // it. The earlier activity stays as it was.
        home = Robolectric.buildActivity(QupHomeActivity.class, new Intent().putExtra("navigate_to", to)).setup().get();
    }

    private View tools() throws Exception {
        // The checkups tab opens the tools screen, which holds the from-your-doctor entry.
        home.findViewById(R.id.checkups_tab).performClick();
        waitFor(() -> screen() instanceof MoreLandingFragment);
        return screen().getView();
    }

    /** The view of the tab's page. */
    private View page(int tab) {
        // A ViewPager with a FragmentPagerAdapter tags each page android:switcher:<pager
        // id>:<position>. Only pages the pager has created are found this way.
        return screen().getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
    }

    private Fragment screen() {
        // Same two-level lookup as in the other screen tests: the screen is the current fragment
        // of home's container fragment.
        return home.getCurrentFragment().getCurrentFragment();
    }
}
