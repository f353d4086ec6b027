/*
 * Drives the medical-records screens of the home activity against the in-memory backend that
 * ScreenTestBase starts. Each test puts its records straight into backend.data's "records" list,
 * starts home signed in, and reaches the records fragment through the checkups tab. It then clicks
 * views while waitFor runs the main looper until the list or the backend reaches the expected
 * state. Helpers such as pick, choose and describe wrap the bottom-sheet selections and the
 * document-picker round trip, and doctors and texts read what the screen shows. Checks read both
 * the screen and backend.data, whose state the app's calls and the test share.
 */
package app.com.qproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.com.qproject.source.postlogin.activity.PdfViewActivity;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.fragment.MyMedicalRecordFragment;
import app.com.qproject.source.postlogin.features.fragment.PhotoViewFragment;
import app.com.qproject.source.postlogin.features.fragment.UploadFileMedicalRecordFragment;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.DocumentTypeSelectionDilog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.FamilyMemberSelectionDilog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.RegisterDoctorBottomSheet;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.SelectFileDialog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.UnregisterDoctorSelectionDilog;
import app.com.qproject.source.postlogin.features.more.fragment.MoreMasterFragment;

/**
 * A 1000dp-tall screen lets each RecyclerView lay out every row of these short lists, which
 * matters because doctors(), getChildAt and getChildCount see only rows that are laid out.
 */
@Config(qualifiers = "h1000dp")
public class RecordsTest extends ScreenTestBase {

    /** Each test adds the records it lists: none of the doctors' seeded prescriptions. */
    @Before
    public void noSeededRecords() {
        // Empties the live list in place, fetching it afresh on each turn. JUnit 4 runs the
        // superclass's @Before startBackend first, so the seeded data already exists here.
        while (backend.data.list("records").size() > 0) {
            backend.data.list("records").remove(0);
        }
    }

    @Test
    public void recordsOfAMemberFilterByDoctorAndTypeAndDelete() throws Exception {
        // Member FM1 gets three records (P1 by UD1, P2 and P3 by UD2) and FM2 gets one scan, so
        // the member, doctor and type filters below each leave a different subset.
        addRecord("P1", "FM1", "Prescription", "UD1", "Dr. Kavita Shah", "rx.pdf");
        addRecord("P2", "FM1", "Lab Report", "UD2", "Dr. Anil Mehta", "cbc.png");
        addRecord("P3", "FM1", "Prescription", "UD2", "Dr. Anil Mehta", "rx2.pdf");
        addRecord("P4", "FM2", "Scan", "UD1", "Dr. Kavita Shah", "xray.png");
        QupHomeActivity home = startHome();
        MyMedicalRecordFragment records = openRecords(home);
        RecyclerView list = records.getView().findViewById(R.id.rvTemplates);
        // The first member's three records are shown newest-added first (P3, P2, P1), the same
        // order that the deletion and the later tests rely on.
        waitFor(() -> doctors(list).equals(List.of("Dr. Anil Mehta", "Dr. Anil Mehta", "Dr. Kavita Shah")));
        RecyclerView members = records.getView().findViewById(R.id.profile_member_recycle_view);
        // The second member row selects FM2, whose only record is P4, the Scan by Dr. Kavita Shah.
        members.getChildAt(1).performClick();
        waitFor(() -> doctors(list).equals(List.of("Dr. Kavita Shah")) && texts(list).contains("Document Type : Scan"));
        members.getChildAt(0).performClick();
        waitFor(() -> doctors(list).size() == 3);

        records.getView().findViewById(R.id.doctor_FilterBtn).performClick();
        // Filtering by Dr. Anil Mehta keeps P3 and P2; adding the Prescription type at 88 narrows
        // this to P3 alone.
        pick(records.getParentFragmentManager(), UnregisterDoctorSelectionDilog.class, "Dr. Anil Mehta");
        waitFor(() -> doctors(list).equals(List.of("Dr. Anil Mehta", "Dr. Anil Mehta")));
        records.getView().findViewById(R.id.document_type_filterBtn).performClick();
        pick(records.getParentFragmentManager(), DocumentTypeSelectionDilog.class, "Prescription");
        waitFor(() -> doctors(list).size() == 1 && texts(list).contains("Document Type : Prescription"));
        // Once a filter is chosen, each filter button shows the chosen value in place of its
        // label.
        assertTrue(texts(records.getView()).containsAll(List.of("Dr. Anil Mehta", "Prescription")));
        records.getView().findViewById(R.id.clear_filter).performClick();
        waitFor(() -> doctors(list).size() == 3);
        // Clearing brings back all three rows and the buttons' plain labels.
        assertTrue(texts(records.getView()).containsAll(List.of("Doctor", "Document Type")));

        // Row 0 is P3, so confirming in the dialog deletes it, leaving Anil (P2) then Kavita (P1),
        // and its stored file must go from backend.data.files.
        list.getChildAt(0).findViewById(R.id.delete_prescription).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(() -> doctors(list).equals(List.of("Dr. Anil Mehta", "Dr. Kavita Shah")));
        assertTrue(texts(home.getWindow().getDecorView()).contains("Item Deleted Successfully"));
        assertFalse(backend.data.files.containsKey("P3"));
    }

    @Test
    public void uploadAPdfAndAnImageForAMember() throws Exception {
        QupHomeActivity home = startHome();
        Robolectric.setupContentProvider(Picker.class, "picker");
        MyMedicalRecordFragment records = openRecords(home);
        // With no records left after noSeededRecords, the list shows its empty message.
        waitFor(() -> texts(records.getView()).contains("No medical records yet"));

        // a PDF from the file manager, for a doctor registered on the way (the first pick asks for consent)
        UploadFileMedicalRecordFragment upload = openUpload(home, records);
        ShadowDialog.getLatestDialog().findViewById(R.id.qup_disclosure_accept).performClick();
        choose(home, upload, R.id.upload_from_filemanager, "report.pdf", PDF);
        describe(upload, "Lab Report", "Asha Rao");
        // Once the type and member are chosen but no doctor is, the upload button stays hidden.
        assertFalse(upload.getView().findViewById(R.id.upload).isShown());
        upload.getView().findViewById(R.id.select_doctorBtn).performClick();
        UnregisterDoctorSelectionDilog doctors = waitForDialog(upload.getParentFragmentManager(), UnregisterDoctorSelectionDilog.class);
        // The register sheet opens from the doctor sheet's own child manager, not from the upload
        // fragment's.
        doctors.getView().findViewById(R.id.addnewunregisterDoctorbtn).performClick();
        RegisterDoctorBottomSheet register = waitForDialog(doctors.getChildFragmentManager(), RegisterDoctorBottomSheet.class);
        // Pressing Done with an empty name must leave an error on the name field rather than close
        // the sheet.
        register.getView().findViewById(R.id.btnDone).performClick();
        assertEquals("Doctor name is mandatory", ((EditText) register.getView().findViewById(R.id.edttxtdoctname)).getError().toString());
        ((EditText) register.getView().findViewById(R.id.edttxtdoctname)).setText("Dr. Neha Kulkarni");
        register.getView().findViewById(R.id.btnDone).performClick();
        // The newly registered doctor must show up as a row in the selection sheet before it can
        // be picked.
        pick(upload.getParentFragmentManager(), UnregisterDoctorSelectionDilog.class, "Dr. Neha Kulkarni");
        upload.getView().findViewById(R.id.upload).performClick();
        // After the upload the app goes back to the records fragment, whose list now holds only
        // the new record.
        waitFor(() -> current(home) == records && doctors(records.getView().findViewById(R.id.rvTemplates)).equals(List.of("Dr. Neha Kulkarni")));
        assertTrue(texts(home.getWindow().getDecorView()).contains("Record uploaded successfully!"));
        // id(0) is the prescriptionId the backend gave the first upload, and the bytes stored
        // under it must equal what the picker supplied.
        assertArrayEquals(PDF, backend.data.files.get(id(0)));

        // then an image from the gallery
        upload = openUpload(home, records);
        choose(home, upload, R.id.upload_from_gallery, "scan.png", PNG);
        describe(upload, "Scan", "Asha Rao");
        upload.getView().findViewById(R.id.select_doctorBtn).performClick();
        pick(upload.getParentFragmentManager(), UnregisterDoctorSelectionDilog.class, "Dr. Kavita Shah");
        upload.getView().findViewById(R.id.upload).performClick();
        // The newer upload is listed first, ahead of the doctor registered for the first one.
        waitFor(() -> current(home) == records && doctors(records.getView().findViewById(R.id.rvTemplates)).equals(List.of("Dr. Kavita Shah", "Dr. Neha Kulkarni")));
        assertArrayEquals(PNG, backend.data.files.get(id(1)));
    }

    @Test
    public void aPdfOpensToPrintAnImageInItsViewAndARecordWithoutFileIsCorrupted() throws Exception {
        // P1 and P2 carry file paths and stored bytes, while P3 has no s3PrescriptionPath, which
        // makes its row the "corrupted" case at 173.
        addRecord("P1", "FM1", "Rx_By_Your_Doctor", "UD1", "Dr. Kavita Shah", "P1.pdf");
        addRecord("P2", "FM1", "Scan", "UD1", "Dr. Kavita Shah", "P2.png");
        addRecord("P3", "FM1", "Lab Report", "UD2", "Dr. Anil Mehta", null);
        backend.data.files.put("P1", PDF);
        backend.data.files.put("P2", PNG);
        // The first start signs in and runs the bootstrap; the second activity, built with the
        // navigate_to extra, must open straight on the records fragment.
        startHome();
        // the next start comes from a notification's tap
        QupHomeActivity home = Robolectric.buildActivity(QupHomeActivity.class, new Intent().putExtra("navigate_to", "MEDICAL_RECORD")).setup().get();
        waitFor(() -> current(home) instanceof MyMedicalRecordFragment);
        RecyclerView list = current(home).getView().findViewById(R.id.rvTemplates);
        waitFor(() -> list.getChildCount() == 3);
        // Row 2 is P1, the Rx_By_Your_Doctor record, and it shows no delete button.
        assertFalse(list.getChildAt(2).findViewById(R.id.delete_prescription).isShown());

        list.getChildAt(2).findViewById(R.id.prescription_card).performClick();
        Intent pdf = shadowOf(home).getNextStartedActivity();
        // Tapping a PDF record starts PdfViewActivity with a URL built from base_url plus the
        // record's id, here P1.
        assertEquals(home.getString(R.string.base_url) + "master-service/cms/masters/patient/prescription/P1/file/pdf", pdf.getStringExtra("pdfUrl"));
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, pdf).setup().get();
        waitFor(() -> viewer.findViewById(R.id.fab_print).isShown());
        // what the print job reads; this host has no print service, so printing ends there
        assertArrayEquals(PDF, Files.readAllBytes(new File(viewer.getFilesDir(), "app/pdf.pdf").toPath()));
        viewer.findViewById(R.id.fab_print).performClick();

        list.getChildAt(1).findViewById(R.id.prescription_card).performClick();
        waitFor(() -> current(home) instanceof PhotoViewFragment);
        // The image fragment's WebView loads a URL, and fetching that URL directly must give back
        // the stored image bytes.
        String image = shadowOf((WebView) current(home).getView().findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(image).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
        home.onBackPressed();
        // Going back rebuilds the list, so the test waits again for its three rows before tapping
        // row 0, which is P3.
        waitFor(() -> current(home) instanceof MyMedicalRecordFragment && ((RecyclerView) current(home).getView().findViewById(R.id.rvTemplates)).getChildCount() == 3);
        ((RecyclerView) current(home).getView().findViewById(R.id.rvTemplates)).getChildAt(0).findViewById(R.id.prescription_card).performClick();
        assertEquals("File is Corrupted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsComeTenAPageAsTheListScrolls() throws Exception {
        // Twelve records is more than the backend's default page of ten, so a second page has to
        // be fetched.
        for (int i = 1; i <= 12; i++) {
            addRecord("P" + i, "FM1", "Scan", "UD1", "Dr. Kavita Shah", "P" + i + ".png");
        }
        QupHomeActivity home = startHome();
        RecyclerView list = openRecords(home).getView().findViewById(R.id.rvTemplates);
        // The first page of ten records makes the adapter report 11 items; scrolling to position
        // 10 loads the last two records, after which the count is 12 and position 11 has view type
        // 1.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 12 && list.getAdapter().getItemViewType(11) == 1);
    }

    /**
     * Small fixed payloads that are compared byte for byte after upload or download; ISO_8859_1
     * turns each char into exactly one byte.
     */
    private static final byte[] PDF = "%PDF-1.4\n%\u00e2\u00e3\n1 0 obj <<>> endobj\ntrailer <<>>\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1);
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0x0d, 'I', 'H', 'D', 'R'};

    /** The device's document picker as far as the app reads it: the type of a picked file. */
    public static class Picker extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Only paths ending in .pdf are typed application/pdf; every other picked name is
            // typed image/png.
            return uri.getPath().endsWith(".pdf") ? "application/pdf" : "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Clicking select_document_Btn opens the SelectFileDialog that choose() then waits for, so
     * choose must be called next.
     */
    private static UploadFileMedicalRecordFragment openUpload(QupHomeActivity home, MyMedicalRecordFragment records) throws Exception {
        records.getView().findViewById(R.id.uploadscreenBtn).performClick();
        waitFor(() -> current(home) instanceof UploadFileMedicalRecordFragment);
        UploadFileMedicalRecordFragment upload = (UploadFileMedicalRecordFragment) current(home);
        upload.getView().findViewById(R.id.select_document_Btn).performClick();
        return upload;
    }

    private void describe(UploadFileMedicalRecordFragment upload, String type, String member) throws Exception {
        // Waits until the backend is quiet, so the lists behind the type and member sheets have
        // arrived before those sheets are opened.
        settle();
        upload.getView().findViewById(R.id.select_prescriptiontypeBtn).performClick();
        pick(upload.getParentFragmentManager(), DocumentTypeSelectionDilog.class, type);
        upload.getView().findViewById(R.id.select_family_memberBtn).performClick();
        pick(upload.getParentFragmentManager(), FamilyMemberSelectionDilog.class, member);
    }

    /** Picks the file in the file sheet's way and answers the picker the app starts with it. */
    private static void choose(QupHomeActivity home, UploadFileMedicalRecordFragment upload, int way, String name, byte[] file) throws Exception {
        SelectFileDialog sheet = waitForDialog(upload.getChildFragmentManager(), SelectFileDialog.class);
        sheet.getView().findViewById(way).performClick();
        // Takes the intent the app started for a result, so the reply at 247 can be matched to
        // that same request.
        Intent picking = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://picker/" + name);
        // Lets the content resolver read the given bytes for this URI when the app opens the
        // picked file.
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(file));
        shadowOf(home).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked file's card appears only after the app has handled the result.
        waitFor(() -> upload.getView().findViewById(R.id.prescription_card1).isShown());
    }

    /**
     * The prescriptionId of the record at this index in the backend's records list.
     */
    private String id(int record) {
        return backend.data.list("records").get(record).getAsJsonObject().get("prescriptionId").getAsString();
    }

    private static Fragment current(QupHomeActivity home) {
        // Home's current fragment is a container, and the screen actually shown is that
        // container's current fragment.
        return home.getCurrentFragment().getCurrentFragment();
    }

    private static <T extends DialogFragment> T waitForDialog(FragmentManager manager, Class<T> type) throws Exception {
        // Waits until a dialog of this class exists and its view has been created, then returns
        // the first such fragment.
        waitFor(() -> manager.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(manager.getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The doctors of the records listed, in order. */
    private static List<String> doctors(RecyclerView list) {
        List<String> doctors = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            doctors.add(((TextView) list.getChildAt(i).findViewById(R.id.doctor_name)).getText().toString());
        }
        return doctors;
    }

    /** Picks the row of the text in the selection sheet of the type once it shows it. */
    private static void pick(FragmentManager manager, Class<? extends DialogFragment> type, String text) throws Exception {
        // Waits until the sheet's shown texts include the wanted text, since the rows fill in only
        // after the backend answers.
        waitFor(() -> manager.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null && texts(f.getView()).contains(text)));
        RecyclerView rows = manager.getFragments().stream().filter(type::isInstance).findFirst().get().getView().findViewById(R.id.selectionRecycler);
        // Clicks every row whose texts contain the text, so a text shared by several rows clicks
        // each of them.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    private MyMedicalRecordFragment openRecords(QupHomeActivity home) throws Exception {
        home.findViewById(R.id.checkups_tab).performClick();
        // The records entry is inside the fragment behind the checkups tab, so the test waits for
        // both that fragment and the entry's view.
        waitFor(() -> home.getCurrentFragment() instanceof MoreMasterFragment && home.findViewById(R.id.my_medical_record) != null);
        home.findViewById(R.id.my_medical_record).performClick();
        waitFor(() -> home.getCurrentFragment().getCurrentFragment() instanceof MyMedicalRecordFragment);
        return (MyMedicalRecordFragment) home.getCurrentFragment().getCurrentFragment();
    }

    /**
     * Builds the JSON by concatenation without escaping, so the arguments must hold no quotes or
     * backslashes. Owner U1, uploadedBy PATIENT and the date are the same for every record, and a
     * null file leaves out s3PrescriptionPath.
     */
    private void addRecord(String id, String member, String type, String doctorId, String doctor, String file) {
        backend.data.list("records").add(JsonParser.parseString("{\"prescriptionId\": \"" + id + "\", \"owner\": \"U1\", \"familyMemberId\": \""
                + member + "\", \"documentType\": \"" + type + "\", \"unRegisteredDoctorId\": \"" + doctorId + "\", \"unRegisteredDoctorName\": \""
                + doctor + "\", \"uploadedBy\": \"PATIENT\", \"prescriptionDate\": 1749700000000"
                + (file == null ? "" : ", \"s3PrescriptionPath\": \"prescriptions/" + file + "\"") + "}"));
    }
}
