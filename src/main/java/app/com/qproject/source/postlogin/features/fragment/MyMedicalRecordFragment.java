/*
 * Lists a family member's medical documents page by page, filtered by document type and doctor,
 * and opens, deletes or uploads them. Loading runs as a chain: initUiComponents asks for the
 * document types, their arrival in onSuccess reads the family members and selects the first, and
 * that selection calls onRefresh, which asks for page 0. Requests made with this fragment as
 * handler come back to onSuccess or onError, which tell responses apart by their type. The paging
 * flags, the two filter strings and myProfile are shared by the scroll listener, the filter
 * dialogs and the refresh path.
 */
package app.com.qproject.source.postlogin.features.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.PdfViewActivity;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.fragment.adapter.MyMedicalRecordFamilyMemberListAdapterRD;
import app.com.qproject.source.postlogin.features.fragment.adapter.MyMedicalRecordPrescriptionAdapter;
import app.com.qproject.source.postlogin.features.fragment.bean.GetPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectDocumentTypeBean;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.DocumentTypeSelectionDilog;
import app.com.qproject.source.postlogin.features.fragment.bottomsheets.UnregisterDoctorSelectionDilog;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the listener for its own buttons, both filter dialogs (through OnItemSelected), the
 * family member strip, swipe-to-refresh, the row actions of the prescription adapter, and the
 * network calls it starts with itself as handler.
 */
public class MyMedicalRecordFragment extends Fragment implements View.OnClickListener, ProfileSelectionInterface, FamilyMemberSelectedListener, NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener, MyMedicalRecordPrescriptionAdapter.OnItemSelectedListener {

    private Button uploadBtn;
    MasterFragment masterFragment;
    private View mParentView;
    private MasterFragment mMasterFragment;
    /**
     * Current document type filter. Both null (set by clearfilter) and empty mean no filter, and
     * getPastPrescription then leaves the field unset on the request.
     */
    private String document_Type="";
    /**
     * Current doctor filter, with the same null or empty rule as document_Type.
     */
    private String unregister_DoctorID="";
    private RecyclerView recyclerView;
    private RecyclerView familyRecyclerView;
    private TextView family_Member_filterBtn;
    private TextView document_type_filterBtn;
    private MyMedicalRecordFamilyMemberListAdapterRD memberListAdapter;
    private LinearLayoutManager layoutManager;
    private MyMedicalRecordPrescriptionAdapter prescriptionAdapter;
    /**
     * True from the moment a next page is asked for by scrolling until its page or error arrives.
     */
    private boolean isLoading;
    /**
     * Set once the page with the highest index reported by the server has been shown, which stops
     * the scroll listener asking for more.
     */
    private boolean isLastPage;
    private int PAGE_SIZE ;
    /**
     * Zero-based index of the last page asked for, sent with PAGE_SIZE on each prescription
     * request.
     */
    private int currentPage;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<MyFamilyListResponseBean> mDataList;
    /**
     * Family member whose documents are listed. Its id goes into every prescription request, so it
     * is replaced by a real member before the first one is made.
     */
    private MyFamilyListResponseBean myProfile = new MyFamilyListResponseBean();
    private List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceLists = new ArrayList<>();
    /**
     * Page count from the latest prescription response, used to decide whether a loading footer
     * follows.
     */
    private int totalPage;
    private TextView no_template;
    private ArrayList<SelectDocumentTypeBean> mSelectDocumentType;
    private TextView doctorBtn;
    private TextView clear_filter;
    /**
     * Set when the upload screen is opened so that onResume reloads the list on return.
     */
    private boolean isUpload=false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.myaccounts_landing_fragment_layout, container, false);
        // Setting a listener, even null, makes the root view clickable, so taps on empty areas
        // stop here and do not reach views beneath this fragment.
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;
    }
    private void initUiComponents() {

        uploadBtn=(Button)mParentView.findViewById(R.id.uploadscreenBtn);
        uploadBtn.setOnClickListener(this);

        family_Member_filterBtn=(TextView)mParentView.findViewById(R.id.family_Member_filterBtn);
        family_Member_filterBtn.setOnClickListener(this);

        doctorBtn=(TextView)mParentView.findViewById(R.id.doctor_FilterBtn);
        doctorBtn.setOnClickListener(this);

        document_type_filterBtn=(TextView)mParentView.findViewById(R.id.document_type_filterBtn);
        document_type_filterBtn.setOnClickListener(this);

        // Paging starts at page 0 with no request running, ten items per page.
        currentPage=0;
        isLoading=false;
        isLastPage=false;
        PAGE_SIZE=10;
        recyclerView = (RecyclerView) mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = (SwipeRefreshLayout)mParentView.findViewById(R.id.swipeRefreshLayout);
        familyRecyclerView = (RecyclerView) mParentView.findViewById(R.id.profile_member_recycle_view);
        no_template = (TextView) mParentView.findViewById(R.id.no_templates_data2);
        clear_filter = (TextView) mParentView.findViewById(R.id.clear_filter);
        clear_filter.setOnClickListener(this);
        // The document types response triggers loading the family members and then the prescriptions
        getDocumentType();

        // The adapter starts empty and gets the current document type, still the empty string
        // here.
        prescriptionAdapter = new MyMedicalRecordPrescriptionAdapter(getContext(), MyMedicalRecordFragment.this, new ArrayList<>(),document_Type);

        recyclerView.setAdapter(prescriptionAdapter);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Scrolling near the end asks for the next page. isLoading stays true until a prescription
        // page or an error arrives, so only one page request is in flight at a time.
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised first so the listener does not fire again while this request
                // runs. currentPage is raised before the call because getPastPrescription reads
                // the field: after page 0, the first scroll asks for page 1.
                isLoading = true;
                currentPage++;
                getPastPrescription(unregister_DoctorID,document_Type);
            }
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });


    }



    @Override
    public void onResume() {
        super.onResume();
        // Registers the refresh listener again each time the screen returns.
        swipeRefreshLayout.setOnRefreshListener(this);


        // Assumes the host activity is QupHomeActivity. The navigation fragment kept here is used
        // to open the upload and photo screens.
        this.mMasterFragment = (((QupHomeActivity) getActivity()).getCurrentFragment());
        ((QupHomeActivity) getActivity()).hideBottomMenu();

        // Returning from the upload screen reloads page 0 once and clears the flag.
        if(isUpload){
            isUpload=false;
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doctor_FilterBtn:
                // The dialog reports the chosen doctor through OnItemSelected tagged
                // "SelectedUnregisterDoctor".
                UnregisterDoctorSelectionDilog dilog = new UnregisterDoctorSelectionDilog();
                dilog.setmListner(this);
                dilog.show(getFragmentManager(), dilog.getTag());
                break;
            case R.id.document_type_filterBtn:
                DocumentTypeSelectionDilog selectionDilog = new DocumentTypeSelectionDilog();
                selectionDilog.setmListner(this);
                // Passes the types received earlier; the field stays null until the document type
                // list has arrived.
                selectionDilog.setGroupBeans(mSelectDocumentType);
                selectionDilog.show(getFragmentManager(), selectionDilog.getTag());
                break;
            case R.id.uploadscreenBtn:
                // Raised before navigating so onResume knows to reload when this screen comes
                // back.
                isUpload=true;
                mMasterFragment.loadFragment(new UploadFileMedicalRecordFragment(), true);
                break;
            case R.id.clear_filter:
                clearfilter();
                break;
        }
    }

    private void clearfilter() {
        // Null clears both filters; the button labels go back to their default texts and the list
        // reloads from page 0.
        document_Type=null;
        unregister_DoctorID=null;
        doctorBtn.setText("Doctor");
        document_type_filterBtn.setText("Document Type");
        onRefresh();
    }


    /**
     * Handles the responses of this fragment's own requests, dispatched by type: a list of
     * SelectDocumentTypeBean, a list of MyFamilyListResponseBean, or a PrescriptionResponseBean.
     * An empty list or unknown object matches no branch and ends at the empty-data text.
     */
    @Override
    public void onSuccess(Object responseBean) {
        {
            if(this.getContext()!=null && responseBean instanceof ArrayList){
                if(responseBean instanceof ArrayList && getContext() != null) {

                    ArrayList list = (ArrayList) responseBean;
                    if (list.size() > 0 && list.get(0) instanceof SelectDocumentTypeBean) {
                        // After the type list is stored and the members are loaded, control goes
                        // on to the end of the method, which stops the spinner and shows the
                        // empty-data text until a prescription page hides it.
                        mSelectDocumentType = list;
                        getMemberList();
                    }
                }
            }
            if(this.getContext()!=null && responseBean instanceof ArrayList) {

                ArrayList list = (ArrayList) responseBean;
                // Sets up the member strip the same way getMemberList does and selects the first
                // member. The return keeps the final empty-data step from running.
                if (list.size() > 0 && list.get(0) instanceof MyFamilyListResponseBean) {
                    mDataList = list;
                    memberListAdapter = new MyMedicalRecordFamilyMemberListAdapterRD(list, this, "PRESCRIPTION");
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    familyRecyclerView.setLayoutManager(layoutManager);
                    familyRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    familyRecyclerView.setAdapter(memberListAdapter);

                    myProfile = mDataList.get(0);
                    prescriptionAdapter.clear();
                    currentPage=0;
                    isLastPage=false;
                    onRefresh();
                    return;
                }
            }
            if(this.getContext()!=null && responseBean instanceof PrescriptionResponseBean) {
                PrescriptionResponseBean bean = (PrescriptionResponseBean) responseBean;
                // A response with no embedded list counts as no data and falls through to the
                // empty-data text.
                if( bean.getEmbedded()!=null) {

                    // Empties the previous page's list before the field is pointed at this page's
                    // list.
                    patientPrescriptionResourceLists.clear();
                    patientPrescriptionResourceLists = bean.getEmbedded().getPatientPrescriptionResourceList();
                    totalPage = bean.getPage().getTotalPages();
                    no_template.setVisibility(View.GONE);
                    // On any page after the first, the loading footer added at the end of the
                    // previous page is removed before the new items are added. A first page
                    // replaces the list: back from the upload screen, both the reload of this
                    // screen and onResume ask for it.
                    if (currentPage != 0) prescriptionAdapter.removeLoading(); else prescriptionAdapter.clear();
                    prescriptionAdapter.addItems(patientPrescriptionResourceLists);
                    swipeRefreshLayout.setRefreshing(false);
                    // For example, with totalPage 3, pages 0 and 1 each end with a loading footer;
                    // at page 2, 2 < 2 is false, so isLastPage becomes true and no footer is
                    // added.
                    if (currentPage < totalPage - 1) prescriptionAdapter.addLoading();
                    else isLastPage = true;
                    // Releases the lock taken in loadMoreItems so the next scroll may ask for
                    // another page.
                    isLoading = false;
                    return;
                }
            }
            swipeRefreshLayout.setRefreshing(false);
            no_template.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {
        // A response arriving after the fragment has left its activity is ignored.
        if (getContext() == null) return;
        // A failed next page is asked for again on the next scroll.
        if (isLoading) {
            isLoading = false;
            currentPage--;
        }
        swipeRefreshLayout.setRefreshing(false);
        // The empty-data text appears only when nothing at all is listed.
        if (prescriptionAdapter.getItemCount() == 0) no_template.setVisibility(View.VISIBLE);
    }

    /**
     * selectedFor tells the two dialogs apart. For a document type the id is also used as the
     * button label; for a doctor the title is shown and the id is used as the filter. Either
     * choice reloads from page 0.
     */
    @Override
    public void OnItemSelected(String title, String selectionId, String selectedFor) {

        if (selectedFor.equals("SelectedDocumentType")) {

            prescriptionAdapter.setDocumentType(selectionId);
            document_Type = selectionId;
            document_type_filterBtn.setText(selectionId);
            onRefresh();
        }
        if (selectedFor.equals("SelectedUnregisterDoctor")) {

            unregister_DoctorID = selectionId;
            doctorBtn.setText(title);
            onRefresh();
        }
    }

    private void getMemberList(){
        // Reads the members from the local database on the calling thread.
        mDataList = (ArrayList) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        memberListAdapter = new MyMedicalRecordFamilyMemberListAdapterRD(mDataList, this,"PRESCRIPTION");
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.HORIZONTAL,
                false);
        familyRecyclerView.setLayoutManager(layoutManager);
        familyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        familyRecyclerView.setAdapter(memberListAdapter);
        // Expects at least one stored member; the first becomes the selected profile before page 0
        // is asked for.
        myProfile=mDataList.get(0);
        prescriptionAdapter.clear();
        currentPage=0;
        isLastPage=false;
        onRefresh();
    }

    /**
     * Builds the filter request from the given filters, the fixed role "PATIENT" and the selected
     * member, and asks for page currentPage of PAGE_SIZE items. The result returns to this
     * fragment's onSuccess or onError.
     */
    private void getPastPrescription(String unregister_DoctorID, String document_Type) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        GetPrescriptionRequestBean requestBean =new GetPrescriptionRequestBean();
        if(unregister_DoctorID != null && !unregister_DoctorID.equals("")){
            requestBean.setDoctorId(unregister_DoctorID);
        }
        requestBean.setAppRole("PATIENT");
        requestBean.setFamilyMemberId(myProfile.getFamilyMemberId());
        if(document_Type != null && !document_Type.equals("")){
            requestBean.setDocumentType(document_Type);
        }

        homeServiceClass.getPrescriptionByFilter(requestBean,currentPage,PAGE_SIZE,qupPostLoginNetworkManager);
    }

    private void getUnregisterDoctorList() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        homeServiceClass.getRegisterDoctorList(DataCacheManager.getInstance(getContext()).getData("mobile_number"),qupPostLoginNetworkManager);
    }

    /**
     * Its response is what starts the member and prescription loading in onSuccess.
     */
    private void getDocumentType() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        homeServiceClass.getDocumentType(qupPostLoginNetworkManager);
    }

    @Override
    public void onPrescriptionSelected(PrescriptionResponseBean.PatientPrescriptionResourceList bean) {
        doctorBtn.setText("Doctor");
        PhotoViewFragment photoViewFragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        // The file kind comes from the text after the last dot in the stored path. A path with no
        // dot has no file kind and is shown as an image.
        if (bean.getS3PrescriptionPath() != null && !Objects.equals(bean.getS3PrescriptionPath(), "")) {
            String path = bean.getS3PrescriptionPath();
            int lastDot = path.lastIndexOf('.');
            // For example, "scan.pdf" gives "pdf" and opens the PDF viewer, while "scan.PDF" gives
            // "PDF", which does not match and is opened as an image.
            String documentKind = lastDot >= 0 ? path.substring(lastDot + 1) : "";
            if (documentKind.equals("pdf")) {
                // Both viewers get the base_url string resource plus a path built from the
                // prescription id. PDFs open in PdfViewActivity with the id and full URL as
                // extras; anything else opens PhotoViewFragment with the URL under "IMAGEVIEW".
                String pdfUrl = "master-service/cms/masters/patient/prescription/"+bean.getPrescriptionId()+"/file/pdf";
                Intent intent = new Intent(requireActivity(), PdfViewActivity.class);
                intent.putExtra("receiptId", bean.getPrescriptionId());
                intent.putExtra("pdfUrl", getString(R.string.base_url)+pdfUrl);
                startActivity(intent);
            } else {
                String imageUrl = "master-service/cms/masters/patient/prescription/"+bean.getPrescriptionId()+"/file/image";
                bundle.putString("IMAGEVIEW", getString(R.string.base_url)+imageUrl);
                photoViewFragment.setArguments(bundle);
                mMasterFragment.loadFragment(photoViewFragment, true);

            }
        } else {
            // A missing or empty stored path opens nothing and only shows a short message.
            Toast.makeText(getActivity(), "File is Corrupted", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onPrescriptionDeleteclick(PrescriptionResponseBean.PatientPrescriptionResourceList bean) {
        // A separate handler keeps the delete result out of the type dispatch in this fragment's
        // onSuccess and onError.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(new NetworkResponseHandler() {
            @Override
            public void onSuccess(Object responseBean) {
                // Skips the message and reload if the fragment has left its activity by the time
                // the result arrives.
                if (getContext() == null) return;
                Utils.showSnackBarNotificationGreen("Item Deleted Successfully", mParentView);
                onRefresh();
            }

            @Override
            public void onError(Object errorBean) {
                if (getContext() == null) return;
                Utils.showSnackBarNotificationError("Unable to delete prescription", mParentView);
            }
        }, getActivity()));
        HomeServiceClass homeServiceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // The message and the reload run on the result of the delete call.
        homeServiceClass.deletePrescription(bean.getPrescriptionId(), networkManager);
    }

    /**
     * Shared reload for swipe, filter changes, member selection, delete and return from upload:
     * resets to page 0, empties the list and asks again with the current filters and member.
     * isLoading is left as it is.
     */
    @Override
    public void onRefresh() {
        currentPage=0;
        isLastPage=false;
        prescriptionAdapter.clear();
        getPastPrescription(unregister_DoctorID, document_Type);
    }

    @Override
    public void onMemberSelected(int selectedItemPosition) {
        // The position indexes mDataList, the same list given to the member adapter.
        myProfile=mDataList.get(selectedItemPosition);
        onRefresh();
    }

}
