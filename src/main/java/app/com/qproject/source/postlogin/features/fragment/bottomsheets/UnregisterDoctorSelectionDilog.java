/*
 * Shows a bottom sheet listing the doctors fetched from the server for the cached mobile number.
 * The user can pick one or add a new one. The list is requested in onCreateView and again in
 * onResume, and onSuccess builds a fresh adapter from the returned list, so rows appear only after
 * a reply arrives. The add button opens RegisterDoctorBottomSheet as a child sheet with this
 * fragment as its listener, and when that sheet reports "Done", this one calls its own onResume to
 * reload. A tapped row sends the doctor's name and id to mListner and closes the sheet.
 */
package app.com.qproject.source.postlogin.features.fragment.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface;
import app.com.qproject.source.postlogin.features.fragment.bean.SelectRegisterDoctorBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;

import java.util.ArrayList;

public class UnregisterDoctorSelectionDilog extends QupBottomSheetDialogFragment implements NetworkResponseHandler, ProfileSelectionInterface {
    /**
     * Filled only from a successful, non-empty server reply. The adapter is created right after
     * this is assigned, so it never reads the list while it is null.
     */
    private ArrayList<SelectRegisterDoctorBean> groupBeans;
    private ArrayList<SelectRegisterDoctorBean> mBloodGroup;
    private View mParentView;
    /**
     * Receives the picked doctor; set by the caller. It is separate from the listener this sheet
     * gives to RegisterDoctorBottomSheet, which is this fragment itself.
     */
    private ProfileSelectionInterface mListner;
    private RecyclerView mRecyclever;
    private BGSelectionAdapter mAdapter;
    private TextView mTitle;
    private TextView addnewunregisterDoctor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.bottomsheet_selection_view, null);
        initUiComponents();
        // The fetch starts after the views are found, since onSuccess writes into mRecyclever and
        // mTitle.
        getUnregisterDoctorList();
        return mParentView;
    }

    /**
     * Unlike the other selection sheets, this one does not set the list's layout manager and
     * adapter here; onSuccess sets them once data arrives.
     */
    private void initUiComponents() {
        mTitle = mParentView.findViewById(R.id.txtSelectionTitle);
        mRecyclever = mParentView.findViewById(R.id.selectionRecycler);
        addnewunregisterDoctor = mParentView.findViewById(R.id.addnewunregisterDoctorbtn);
        addnewunregisterDoctor.setText(R.string.registerdoctor);
        addnewunregisterDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openforRegister();
            }
        });

    }

    private void openforRegister() {
        RegisterDoctorBottomSheet registerDoctorBottomSheet = new RegisterDoctorBottomSheet();
        registerDoctorBottomSheet.setmListner(UnregisterDoctorSelectionDilog.this);
        // Shown through the child fragment manager, so the register sheet is owned by this sheet.
        registerDoctorBottomSheet.show(getChildFragmentManager(), "RegisterDoctorBottomSheet");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list again on every resume. The reply comes back later through onSuccess,
        // which then rebuilds the list.
        getUnregisterDoctorList();
        initUiComponents();
    }

    public void getUnregisterDoctorList() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager((new GenericResponseHandler(this, getActivity())));
        // The cached mobile number is passed as the raw string, not parsed into a number.
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class).getRegisterDoctorList(DataCacheManager.getInstance(getContext()).getData("mobile_number"), networkManager);
    }


    @Override
    public void onSuccess(Object responseBean) {
        // Drops the reply if the fragment is no longer attached, because the request can finish
        // after the sheet has closed.
        if (getContext() != null) {
            // The reply is accepted only when it is a non-empty list whose first element is a
            // SelectRegisterDoctorBean; the later elements are not checked. An empty list or any
            // other type leaves the current rows and title as they were.
            if (responseBean instanceof ArrayList) {
                ArrayList itemlist = (ArrayList) responseBean;
                if (itemlist.size() > 0) {
                    if (itemlist.get(0) instanceof SelectRegisterDoctorBean) {
                        ArrayList beanArrayList = (ArrayList) responseBean;
                        groupBeans = beanArrayList;

                        // A new layout manager and adapter are set on each accepted reply, so the
                        // list redraws in full from the new groupBeans.
                        mRecyclever.setLayoutManager(new LinearLayoutManager(getContext()));
                        mAdapter = new BGSelectionAdapter();
                        mRecyclever.setAdapter(mAdapter);
                        if (groupBeans != null) {
                            mTitle.setText(R.string.select_doctor);
                        } else {
                            mTitle.setText("Add New Doctor");
                        }
                    }
                }

            }

        }

    }

    @Override
    public void onError(Object errorBean) {

    }

    public ArrayList<SelectRegisterDoctorBean> getGroupBeans() {
        return groupBeans;
    }

    public ProfileSelectionInterface getmListner() {
        return mListner;
    }

    public void setmListner(ProfileSelectionInterface mListner) {
        this.mListner = mListner;
    }

    @Override
    public void OnItemSelected(String title, String selectionId, String selectedFor) {
        // Only "Done", sent by the register sheet, is handled; any other selectedFor value is
        // ignored.
        switch (selectedFor) {

            case "Done":
                // Calling onResume directly reruns the fetch and the view setup, so a newly added
                // doctor shows up; super.onResume runs again as part of it.
                UnregisterDoctorSelectionDilog.this.onResume();
                break;

        }
    }

    private class BGSelectionAdapter extends RecyclerView.Adapter<BGSelectionAdapter.BloodGroupHolder> {
        @Override
        public BloodGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item, parent, false);
            return new BloodGroupHolder(view);
        }

        @Override
        public void onBindViewHolder(BloodGroupHolder holder, int position) {
            // The position is cached on the clickable container so the holder's only click
            // listener can find the row's current bean.
            holder.parent.setTag(position);
            holder.txtTitle.setText(groupBeans.get(position).getDoctorName());
            // The icon is built from the doctor's name, the same text used as the row title.
            holder.imageView.setImageDrawable(Utils.getInitial(groupBeans.get(position).getDoctorName()));

        }

        @Override
        public int getItemCount() {
            return groupBeans.size();
        }

        public class BloodGroupHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtTitle;
            LinearLayout parent;

            public BloodGroupHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = itemView.findViewById(R.id.baseContainer);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position=(int)v.getTag();
                        // Sends the doctor's name as the title and getId() as the selection id,
                        // tagged "SelectedUnregisterDoctor", to the caller's listener and not to
                        // the register sheet.
                        mListner.OnItemSelected(groupBeans.get(position).getDoctorName(), groupBeans.get(position).getId(), "SelectedUnregisterDoctor");
                        dismiss();
                    }
                });
            }

        }
    }
}
