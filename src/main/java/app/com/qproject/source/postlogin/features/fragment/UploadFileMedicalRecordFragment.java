/*
 * Collects a document type, a family member, a doctor and a file, then uploads them as a medical
 * record in two network calls. onResume loads the doctor list and document types over the network
 * and the family members from the local database. Each choice comes back through OnItemSelected,
 * which sets one of four availability flags, and the upload button appears once all four are true.
 * Upload first creates the record, then onSuccess uses the returned id to send the file, with
 * uploadImage telling the two responses apart.
 */
package app.com.qproject.source.postlogin.features.fragment;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilyMasterFragment;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectDocumentTypeBean;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectRegisterDoctorBean;
import app.com.qproject.source.postlogin.features.fragment.bean.UploadPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.fragment.bean.UploadPrescriptionResponseBean;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.DocumentTypeSelectionDilog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.FamilyMemberSelectionDilog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.SelectFileDialog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.UnregisterDoctorSelectionDilog;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit.mime.TypedFile;

public class UploadFileMedicalRecordFragment extends Fragment implements ProfileSelectionInterface,
        NetworkResponseHandler, View.OnClickListener {

    LinearLayout mGenderSelection, mBloodGroupSelection, mRelationSelection;
    ImageView mBackAction, mGenderInitial;
    ArrayList<String> genderArrayList;
    private byte[] byteArray;
    ArrayList<SelectDocumentTypeBean> mSelectDocumentType;
    TextView select_document_Btn;
    ImageView delete_prescription;
    TextView select_prescriptiontypeBtn, select_unregisterdoctorBtn;
    TextView select_family_memberBtn;
    TextView preview_doctorName;
    ImageView preview_imageview;
    String familyMemberId;
    private View mParentView;
    Uri file_Path;
    String document_Type;
    String family_MemberId;
    /**
     * Availability flags read together by setButtonActive. Each is set by a different selection
     * type in OnItemSelected: available_family by document type, available_doctor by family
     * member, available_document by doctor, and available_file by any file choice.
     */
    private boolean available_family = false;
    private boolean available_doctor = false;
    private boolean available_document = false;
    private boolean available_file = false;
    /**
     * Tells the two UploadPrescriptionResponseBean replies apart. False means the reply is to
     * record creation, so the file still has to be sent; true means the reply is to the file
     * upload, so the flow is done.
     */
    private boolean uploadImage = false;
    String family_memberName;
    TextView date;
    private File file;
    private long length;
    private ImageView mActionButton;
    private MasterFragment mMasterFragment;
    private Button upload_Btn;
    private Calendar myCalendar = Calendar.getInstance();
    private ConstraintLayout prescription_Card;
    private int FILE_PICKER_REQUEST_CODE = 101;
    private boolean isImage = false;
    private Uri uri;
    private Bitmap thumbnail;
    String titles;
    String unregisterDoctorName;
    ArrayList<RelationReaponceBean> relationList;
    ArrayList<MyFamilyListResponseBean> mFamilySelectionList;
    String unregister_DoctorID;

    public UploadFileMedicalRecordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mParentView = inflater.inflate(R.layout.my_medical_record_fragment, container, false);
        // The root view gets a TouchSupressListner as its touch listener.
        mParentView.setOnTouchListener(new TouchSupressListner());
        initComponents();
        return mParentView;

    }

    /**
     * Binds views and click listeners. The upload button, preview card and delete icon start
     * hidden and are shown only by the selection flow in OnItemSelected.
     */
    private void initComponents() {
        genderArrayList = new ArrayList<>();

        mBackAction = (ImageView) mParentView.findViewById(R.id.back);
        mBackAction.setOnClickListener(this);

        select_prescriptiontypeBtn = (TextView) mParentView.findViewById(R.id.select_prescriptiontypeBtn);
        select_prescriptiontypeBtn.setOnClickListener(this);

        select_family_memberBtn = (TextView) mParentView.findViewById(R.id.select_family_memberBtn);
        select_family_memberBtn.setOnClickListener(this);

        select_unregisterdoctorBtn = (TextView) mParentView.findViewById(R.id.select_doctorBtn);
        select_unregisterdoctorBtn.setOnClickListener(this);

        select_document_Btn = (TextView) mParentView.findViewById(R.id.select_document_Btn);
        select_document_Btn.setOnClickListener(this);

        upload_Btn = mParentView.findViewById(R.id.upload);
        upload_Btn.setOnClickListener(this);
        upload_Btn.setVisibility(View.GONE);

        preview_doctorName = (TextView) mParentView.findViewById(R.id.doctor_name);
        preview_imageview = (ImageView) mParentView.findViewById(R.id.detail_prescription);

        delete_prescription = (ImageView) mParentView.findViewById(R.id.delete_prescription);
        delete_prescription.setOnClickListener(this);

        prescription_Card = (ConstraintLayout) mParentView.findViewById(R.id.prescription_card1);
        prescription_Card.setVisibility(View.GONE);

        delete_prescription.setVisibility(View.GONE);

        date = mParentView.findViewById(R.id.date);

    }

    /**
     * The casts to QupHomeActivity throw ClassCastException if this fragment is hosted by any
     * other activity. The master fragment is captured here because back navigation and the final
     * step after upload both use it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // These run on every resume. The doctor list and document types are asynchronous and
        // arrive through onSuccess. The family list is read synchronously from the database.
        getUnregisterDoctorList();
        getFamilyMemberList();
        getDocumentType();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.back_navigation:
                // Only a MyFamilyMasterFragment is sent to its landing screen; any other master
                // fragment gets its own onBackPressed.
                if (mMasterFragment instanceof MyFamilyMasterFragment)
                    ((MyFamilyMasterFragment) mMasterFragment).navigateToLandingFragment();
                else
                    mMasterFragment.onBackPressed();
                break;

            case R.id.select_doctorBtn:
                // Unlike the family and document-type dialogs, this one is handed no list from
                // this fragment.
                UnregisterDoctorSelectionDilog mUnregisterDoctorSelectionDilog = new UnregisterDoctorSelectionDilog();
                mUnregisterDoctorSelectionDilog.setmListner(this);
                mUnregisterDoctorSelectionDilog.show(getFragmentManager(), mUnregisterDoctorSelectionDilog.getTag());
                break;

            case R.id.select_document_Btn:
                // Clears the current file selection before the picker opens, so a cancelled pick
                // leaves no file chosen and the upload button hidden.
                available_file = false;
                upload_Btn.setVisibility(View.GONE);
                file_Path = null;
                prescription_Card.setVisibility(View.GONE);
                delete_prescription.setVisibility(View.GONE);
                select_document_Btn.setText("Click to select file");
                // If the disclosure flag is not stored as true, the disclosure dialog is shown
                // first and the picker opens only from its accept callback, after the flag is
                // saved. Otherwise the picker opens directly.
                if (!DataCacheManager.getInstance(requireContext()).getBooleanData("DISCLOUSER_AGGERE")) {
                    Dialog disclosureDialog = new Dialog(requireContext());
                    Utils.showDisclosureDialog(disclosureDialog, requireContext(), v1 -> {
                        disclosureDialog.dismiss();
                        DataCacheManager.getInstance(requireContext()).storeBooleanData("DISCLOUSER_AGGERE", true);
                        SelectFileDialog mSelectFileDialog = new SelectFileDialog();
                        mSelectFileDialog.setmListner(this);
                        mSelectFileDialog.show(getChildFragmentManager(), mSelectFileDialog.getTag());
                    });
                } else {
                    DataCacheManager.getInstance(requireContext()).storeBooleanData("DISCLOUSER_AGGERE", false);
                    SelectFileDialog mSelectFileDialog = new SelectFileDialog();
                    mSelectFileDialog.setmListner(this);
                    mSelectFileDialog.show(getChildFragmentManager(), mSelectFileDialog.getTag());
                }
                break;
            case R.id.select_family_memberBtn:
                FamilyMemberSelectionDilog mFamilyMemberSelectionDilog = new FamilyMemberSelectionDilog();
                mFamilyMemberSelectionDilog.setmListner(this);
                // mFamilySelectionList is set on every onResume from the local database, so it is
                // normally filled before this click.
                mFamilyMemberSelectionDilog.setGroupBeans(mFamilySelectionList);
                mFamilyMemberSelectionDilog.show(getFragmentManager(), mFamilyMemberSelectionDilog.getTag());
                break;
            case R.id.select_prescriptiontypeBtn:
                DocumentTypeSelectionDilog mDocumentTypeSelectionDilog = new DocumentTypeSelectionDilog();
                mDocumentTypeSelectionDilog.setmListner(this);
                // mSelectDocumentType stays null until the document-type response reaches
                // onSuccess, so a tap before then passes null to the dialog.
                mDocumentTypeSelectionDilog.setGroupBeans(mSelectDocumentType);
                mDocumentTypeSelectionDilog.show(getFragmentManager(), mDocumentTypeSelectionDilog.getTag());
                break;
            case R.id.upload:
                uploadPrescription();
                break;
            case R.id.delete_prescription:
                // Same reset as the start of the file-selection case, without opening a picker.
                available_file = false;
                upload_Btn.setVisibility(View.GONE);
                file_Path = null;
                prescription_Card.setVisibility(View.GONE);
                delete_prescription.setVisibility(View.GONE);
                select_document_Btn.setText("Click to select file");
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object responseBean) {

        // Only a non-empty list whose first element is a SelectDocumentTypeBean is stored. Other
        // lists, and empty lists of any kind, leave the fields unchanged.
        if (getContext() != null && responseBean instanceof ArrayList) {
            if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof SelectDocumentTypeBean) {
                mSelectDocumentType = (ArrayList<SelectDocumentTypeBean>) responseBean;
            }
            //LIST OF FAMILY MEMBER
            if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof MyFamilyListResponseBean) {
            }
            //LIST OF REGISTER DOCTOR
            if (getContext() != null && responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof SelectRegisterDoctorBean) {
            }
        }

        // Both upload steps return this bean type, so uploadImage decides the outcome. When it is
        // false, the bean's id links the file to the record just created. When it is true, a
        // confirmation is shown and the master fragment goes back.
        if (getContext() != null && responseBean instanceof UploadPrescriptionResponseBean) {
            if (uploadImage) {
                Utils.showSnackBarNotificationGreen("Record uploaded successfully!", mParentView);
                mMasterFragment.onBackPressed();
            } else
                uploadFileForPrescription(((UploadPrescriptionResponseBean) responseBean).getId());
        }
    }

    /**
     * Looks up the file-system path of a content URI from its DATA column. Returns null only when
     * the resolver gives no cursor. getColumnIndexOrThrow throws if the provider has no such
     * column. Only the first row is read before the cursor is closed.
     */
    public String getPath(String uri) {
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = getContext().getContentResolver().query(Uri.parse(uri), projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }

    /**
     * Second upload step, called from onSuccess with the id of the record just created. The picked
     * content URI is copied into a cache file, because TypedFile needs a real File. uploadImage is
     * then set so the next response bean ends the flow.
     */
    private void uploadFileForPrescription(String prescriptionId) {
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass adapter = mQupPostLoginNetworkManager.getBaseAdapter(getActivity(), "tag").create(HomeServiceClass.class);
        file = fileFromContentUri(requireContext(), file_Path);
        TypedFile file1 = new TypedFile("multipart/form-data", file);
        adapter.uploadPrescription(prescriptionId, file1, mQupPostLoginNetworkManager);
        uploadImage = true;
        available_file = false;
        // Hides the file preview and upload button, but file_Path and the other selections are
        // kept.
        upload_Btn.setVisibility(View.GONE);
        prescription_Card.setVisibility(View.GONE);
        delete_prescription.setVisibility(View.GONE);
        select_document_Btn.setText("Click to select file");
    }

    @Override
    public void OnItemSelected(String text, String id, String type) {
        if (type.equals("SelectedDocumentType")) {
            select_prescriptiontypeBtn.setText(text);
            document_Type = id;
            available_family = true;
            setButtonActive();
        }
        if (type.equals("SelectedFamilyMember")) {
            select_family_memberBtn.setText(text);
            family_memberName = text;
            family_MemberId = id;
            available_doctor = true;
            setButtonActive();
        }
        if (type.equals("SelectedUnregisterDoctor")) {
            select_unregisterdoctorBtn.setText(text);
            unregisterDoctorName = text;
            preview_doctorName.setText(unregisterDoctorName);
            unregister_DoctorID = id;
            available_document = true;
            setButtonActive();
        }
        // A rejected file clears the selection and hides the preview. Because available_file is
        // false, the final setButtonActive cannot show the button.
        if (type.equals("wrongfile")) {
            Utils.showSnackBarNotificationError("Please Select PDF Only", mParentView);
            available_file = false;
            upload_Btn.setVisibility(View.GONE);
            file_Path = null;
            prescription_Card.setVisibility(View.GONE);
            delete_prescription.setVisibility(View.GONE);
        }
        if (type.equals("SelectedFile")) {
            select_document_Btn.setText("Selected " + text);
            file_Path = Uri.parse(id);
            titles = text;
            prescription_Card.setVisibility(View.VISIBLE);
            delete_prescription.setVisibility(View.VISIBLE);
            // Shows the selection time in the pattern day/month/year, a slash, then
            // hours:minutes:seconds in the default locale.
            String date_n = new SimpleDateFormat("dd/MM/yyyy / HH:mm:ss", Locale.getDefault()).format(new Date());
            date.setText(date_n);
            isImage = true;
            available_file = true;
            Glide.with(getContext())
                    .load(file_Path)
                    .apply(new RequestOptions().override(100, 100))
                    .into(preview_imageview);
        }
        if (type.equals("GalleryImage")) {
            select_document_Btn.setText("Selected " + text);
            titles = text;
            file_Path = Uri.parse(id);
            prescription_Card.setVisibility(View.VISIBLE);
            delete_prescription.setVisibility(View.VISIBLE);
            String date_n = new SimpleDateFormat("dd/MM/yyyy / HH:mm:ss", Locale.getDefault()).format(new Date());
            date.setText(date_n);
            available_file = true;
            Glide.with(getContext())
                    .load(file_Path).into(preview_imageview);
            isImage = false;
        }
        if (type.equals("Pdffile")) {
            select_document_Btn.setText("Selected " + text);
            titles = text;
            file_Path = Uri.parse(id);
            prescription_Card.setVisibility(View.VISIBLE);
            delete_prescription.setVisibility(View.VISIBLE);
            String date_n = new SimpleDateFormat("dd/MM/yyyy / HH:mm:ss", Locale.getDefault()).format(new Date());
            date.setText(date_n);
            available_file = true;
            isImage = false;
            preview_imageview.setImageResource(R.drawable.template_pdf);
        }
        // Runs for every type, including unknown ones. It only ever shows the button, so hiding is
        // left to the reset paths.
        setButtonActive();
    }

    /**
     * Copies a content URI's bytes into the app cache and returns that file. The name is fixed as
     * temp_file plus an extension taken from the MIME type, so each call overwrites the previous
     * copy with the same extension. For example, application/pdf gives temp_file.pdf, and an
     * unmappable type gives temp_file.png. An IOException is only printed, and the file is still
     * returned, possibly empty or partly written.
     */
    public static File fileFromContentUri(Context context, Uri contentUri) {
        // Preparing Temp file name
        String fileExtension = getFileExtension(context, contentUri);
        String fileName = "temp_file" + (fileExtension != null ? "." + fileExtension : ".png");

        // Creating Temp file
        File tempFile = new File(context.getCacheDir(), fileName);

        try {
            tempFile.createNewFile();
            OutputStream oStream = new FileOutputStream(tempFile);

            InputStream inputStream = context.getContentResolver().openInputStream(contentUri);

            // A null stream from the resolver leaves the file empty, but it is still returned.
            if (inputStream != null) {
                copy(inputStream, oStream);
                inputStream.close();
            }
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tempFile;
    }

    /**
     * Maps the resolver's MIME type to an extension through MimeTypeMap. Returns null when no
     * extension is found, and fileFromContentUri then falls back to png.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String fileType = context.getContentResolver().getType(uri);
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType);
    }

    /**
     * Streams in 4096-byte chunks until read returns -1, writing only bytesRead bytes each time so
     * the last partial chunk is not padded. Neither stream is closed here; the caller closes both.
     */
    private static void copy(InputStream source, OutputStream target) throws IOException {
        byte[] buf = new byte[4096];
        int bytesRead;
        while ((bytesRead = source.read(buf)) != -1) {
            target.write(buf, 0, bytesRead);
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    /**
     * First upload step. It builds the record metadata from the stored selections and resets
     * uploadImage, so the reply is treated as record creation and triggers the file upload.
     */
    private void uploadPrescription() {
        uploadImage = false;
        UploadPrescriptionRequestBean mUploadPrescriptionRequestBean = new UploadPrescriptionRequestBean();
        mUploadPrescriptionRequestBean.setUnRegisteredDoctorId(unregister_DoctorID);
        mUploadPrescriptionRequestBean.setUnRegisteredDoctorName(unregisterDoctorName);
        // Long.valueOf throws NumberFormatException if the cached mobile number is missing or not
        // numeric, and then no request is sent.
        mUploadPrescriptionRequestBean.setMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        mUploadPrescriptionRequestBean.setFamilyMemberId(family_MemberId);
        mUploadPrescriptionRequestBean.setPatientName(family_memberName);
        mUploadPrescriptionRequestBean.setShareToPatient(true);
        mUploadPrescriptionRequestBean.setType(document_Type);
        mUploadPrescriptionRequestBean.setUploadedBy("PATIENT");

        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass adapter = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        adapter.createRecordForPrecriptionUpload(mUploadPrescriptionRequestBean,
                mQupPostLoginNetworkManager);
    }

    private void getDocumentType() {
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass adapter = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        adapter.getDocumentType(mQupPostLoginNetworkManager);
    }

    private void getFamilyMemberList() {
        // Reads all stored family members synchronously through the DAO and casts the result to
        // ArrayList for the selection dialog.
        mFamilySelectionList = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao()
                .getAllFamilyMembers();
    }

    public void getUnregisterDoctorList() {
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new
                QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass adapter = mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // The doctor request is keyed by the cached mobile number, sent as the raw string.
        adapter.getRegisterDoctorList(DataCacheManager.getInstance(getContext()).getData("mobile_number"), mQupPostLoginNetworkManager);
    }

    /**
     * All four flags must be true. Any selection order works, since each branch of OnItemSelected
     * calls this check.
     */
    private void setButtonActive() {
        if (available_doctor && available_document && available_family && available_file) {
            upload_Btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes a bitmap into the app's external files directory under a name made from the current
     * time in milliseconds. The bitmap is compressed as PNG, where the quality value 100 has no
     * effect because PNG is lossless. The path is returned even if the write failed; the failure
     * is only printed.
     */
    public String getFileFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        File f = new File(getContext().getExternalFilesDir(null) ,
                System.currentTimeMillis() + ".jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f.getPath();
    }
}
