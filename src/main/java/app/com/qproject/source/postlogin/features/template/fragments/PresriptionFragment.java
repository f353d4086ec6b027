/*
 * Lists a selected family member's doctor-issued prescriptions, with a horizontal strip of family
 * members above the list. On each resume it reads the members from the local database, selects the
 * first one and calls onRefresh, which clears the list and requests that member's prescriptions.
 * Results arrive at onSuccess, which appends rows and either adds a loading footer or marks the
 * last page. Tapping a member repeats the refresh, and tapping a row opens it as a PDF screen or
 * an image fragment. currentPage, isLoading and isLastPage are shared between the scroll listener,
 * onRefresh and the response callbacks.
 */
package app.com.qproject.source.postlogin.features.template.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.PdfViewActivity;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.adapter.MyFamilyMemberListAdapterRD;
import app.com.qproject.source.postlogin.features.fragment.PhotoViewFragment;
import app.com.qproject.source.postlogin.features.fragment.bean.GetPrescriptionRequestBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.template.adapter.PrescriptionAdapter;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PresriptionFragment extends Fragment implements NetworkResponseHandler, FamilyMemberSelectedListener, SwipeRefreshLayout.OnRefreshListener, PrescriptionAdapter.OnItemSelectedListener {

    private View mParentView;

    private PrescriptionAdapter prescriptionAdapter;
    LinearLayoutManager layoutManager;


    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView no_template;

    MasterFragment masterFragment;
    int PAGE_SIZE;

    private List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceLists;

    private boolean isLastPage;
    private boolean isLoading;
    private int currentPage;
    private int totalPage;

    /**
     * Starts as a blank bean so the scroll listener and onRefresh have a bean to read a family
     * member id from before getMemberList selects a real member.
     */
    private MyFamilyListResponseBean myProfile = new MyFamilyListResponseBean();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.prescription_landing_fragment, container, false);

        // Makes the root clickable so taps do not fall through to views beneath.
        mParentView.setOnClickListener(null);
        initUiComponents();


        return mParentView;
    }

    private void getPastPrescription(String familyMemberId) {

        // GenericResponseHandler routes the reply to this fragment's onSuccess or onError, where
        // it is told apart from other replies by its type.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass serviceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        GetPrescriptionRequestBean requestBean = new GetPrescriptionRequestBean();
        // Narrows the request to the patient role and the doctor-issued document type for the
        // given member.
        requestBean.setAppRole("PATIENT");
        requestBean.setFamilyMemberId(familyMemberId);
        requestBean.setDocumentType("Rx_By_Your_Doctor");
        // always requests the first page with a large page size
        serviceClass.getPrescriptionByFilter(requestBean, 0, 1000, networkManager);



    }

    private void initUiComponents() {

        // Paging state starts fresh each time the view is created; onRefresh resets currentPage
        // and isLastPage again for every new load.
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        PAGE_SIZE = 10;

        recyclerView = (RecyclerView) mParentView.findViewById(R.id.rvTemplates);
        swipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);
        familyRecyclerView = (RecyclerView) mParentView.findViewById(R.id.profile_member_recycle_view);
        no_template = (ImageView) mParentView.findViewById(R.id.no_templates_data);

        // The adapter starts empty; rows are only added through addItems in onSuccess.
        prescriptionAdapter = new PrescriptionAdapter(getContext(), this, new ArrayList<>());
        recyclerView.setAdapter(prescriptionAdapter);
        recyclerView.setHasFixedSize(true);

        swipeRefreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // loadMoreItems sets isLoading and advances currentPage; onSuccess later clears the flag
        // and uses currentPage to decide whether a footer must be removed.
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {

            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                getPastPrescription(myProfile.getFamilyMemberId());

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


    private MyFamilyMemberListAdapterRD memberListAdapter;
    private RecyclerView familyRecyclerView;
    private ArrayList<MyFamilyListResponseBean> mDataList;


    private void getMemberList() {

        // Members come from the local database, not the network; an empty table leaves the strip
        // unset, and no prescription request is made.
        mDataList = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        if (mDataList.size() > 0) {
            memberListAdapter = new MyFamilyMemberListAdapterRD(mDataList, this, "PRESCRIPTION");
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            familyRecyclerView.setLayoutManager(mLayoutManager);
            familyRecyclerView.setItemAnimator(new DefaultItemAnimator());
            familyRecyclerView.setAdapter(memberListAdapter);
            // The first stored member is selected by default, so its prescriptions load first.
            myProfile = mDataList.get(0);

            onRefresh();


        }

    }

    @Override
    public void onSuccess(Object responseBean) {


        // Checks the first element's type to tell a family member list from other list replies; an
        // empty list falls to the last branch and shows the empty image.
        if (getContext() != null && responseBean instanceof ArrayList &&
                ((ArrayList<?>) responseBean).size() > 0 &&
                ((ArrayList<?>) responseBean).get(0) instanceof MyFamilyListResponseBean) {
            // Repeats getMemberList's setup with the received list, then reloads for its first
            // member.
            mDataList = (ArrayList<MyFamilyListResponseBean>) responseBean;
            memberListAdapter = new MyFamilyMemberListAdapterRD(mDataList, this, "PRESCRIPTION");
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            familyRecyclerView.setLayoutManager(mLayoutManager);
            familyRecyclerView.setItemAnimator(new DefaultItemAnimator());
            familyRecyclerView.setAdapter(memberListAdapter);
            myProfile = ((ArrayList<MyFamilyListResponseBean>) responseBean).get(0);

            onRefresh();


        } else if (getContext() != null && responseBean instanceof PrescriptionResponseBean) {
            PrescriptionResponseBean prescriptionResponseBean = (PrescriptionResponseBean) responseBean;
            // A null embedded block means no prescriptions, so the placeholder image is shown
            // instead.
            if (prescriptionResponseBean.getEmbedded() != null) {
                no_template.setVisibility(View.GONE);
                patientPrescriptionResourceLists = ((PrescriptionResponseBean) responseBean).getEmbedded().getPatientPrescriptionResourceList();
                // Page math example: with 3 total pages, page 0 gives 0 < 2 and adds a footer,
                // while page 2 gives 2 < 2, which is false, and sets isLastPage. With 1 or 0 total
                // pages the first page is already the last.
                totalPage = prescriptionResponseBean.getPage().getTotalPages();
                // On page 0 onRefresh has just cleared the adapter, so there is no footer to
                // remove; on later pages this replaces the footer added by the previous response.
                if (currentPage != 0) prescriptionAdapter.removeLoading();
                prescriptionAdapter.addItems(patientPrescriptionResourceLists);
                swipeRefreshLayout.setRefreshing(false);
                if (currentPage < totalPage - 1) {
                    prescriptionAdapter.addLoading();
                } else {
                    isLastPage = true;
                }
                isLoading = false;

            } else {

                swipeRefreshLayout.setRefreshing(false);
                no_template.setVisibility(View.VISIBLE);

            }
        } else {

            swipeRefreshLayout.setRefreshing(false);
            no_template.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onError(Object errorBean) {
        // Replies that arrive after the fragment is detached are dropped, because the views and
        // context may no longer be usable.
        if (getContext() == null) return;
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        // The empty image appears only when the first page failed; a failed later page keeps the
        // rows already shown.
        if (currentPage == 0) no_template.setVisibility(View.VISIBLE);
    }

    public void onResume() {
        super.onResume();
        // masterFragment must be set here before a row tap opens an image, since
        // onPrescriptionSelected loads the photo fragment through it; the cast requires a
        // QupHomeActivity host.
        masterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Runs on every resume, so returning to this screen reselects the first member and reloads
        // from page 0.
        getMemberList();

    }

    @Override
    public void onMemberSelected(int selectedItemPosition) {
        // The position indexes mDataList, so it must be the same list the member adapter was built
        // from.
        myProfile = mDataList.get(selectedItemPosition);
        onRefresh();
    }


    @Override
    public void onPrescriptionSelected(PrescriptionResponseBean.PatientPrescriptionResourceList item) {
        PhotoViewFragment photoViewFragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        // A null or empty path means there is no file to open, and a toast is shown instead.
        if (item.getS3PrescriptionPath() != null &&
                !Objects.equals(item.getS3PrescriptionPath(), "")) {
            // The file type comes from the extension at the end of the path.
            if (item.getS3PrescriptionPath().endsWith(".pdf")) {
                // The test is case-sensitive, so a path ending in .PDF takes the image branch. In
                // both branches the URL is built from base_url and the prescription id, not from
                // the stored path.
                String pdfUrl = "master-service/cms/masters/patient/prescription/" + item.getPrescriptionId() + "/file/pdf";
                Intent intent = new Intent(requireActivity(), PdfViewActivity.class);
                // The extra is keyed receiptId but carries the document type here; ReceiptFragment
                // puts the receipt id under the same key.
                intent.putExtra("receiptId", item.getDocumentType());
                intent.putExtra("pdfUrl", getString(R.string.base_url) + pdfUrl);
                startActivity(intent);
            } else {
                String imageUrl = "master-service/cms/masters/patient/prescription/" + item.getPrescriptionId() + "/file/image";
                args.putString("IMAGEVIEW", getString(R.string.base_url) + imageUrl);
                photoViewFragment.setArguments(args);
                masterFragment.loadFragment(photoViewFragment, true);

            }

        }else {
            Toast.makeText(getActivity(), "File is Corrupted", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onPrescriptionDeleteclick(PrescriptionResponseBean.PatientPrescriptionResourceList item) {

        // A separate handler receives the delete result, so it never reaches this fragment's
        // onSuccess and its type checks.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(new NetworkResponseHandler() {
            @Override
            public void onSuccess(Object responseBean) {
                if (getContext() == null) return;
                Toast.makeText(getActivity(), "Prescription Deleted Successfully", Toast.LENGTH_SHORT).show();
                // Reloading from page 0 drops the deleted row from the list.
                onRefresh();
            }

            @Override
            public void onError(Object errorBean) {
                if (getContext() == null) return;
                Toast.makeText(getActivity(), "Unable to delete prescription", Toast.LENGTH_SHORT).show();
            }
        }, getActivity()));
        HomeServiceClass serviceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        serviceClass.deletePrescription(item.getPrescriptionId(), networkManager);

        // The toast and the refresh run on the result of the delete call.

    }


    @Override
    public void onRefresh() {
        // Resetting to page 0 before the request makes the next onSuccess skip removeLoading and
        // treat the reply as the first page.
        currentPage = 0;
        isLastPage = false;
        prescriptionAdapter.clear();
        getPastPrescription(myProfile.getFamilyMemberId());
    }


}
