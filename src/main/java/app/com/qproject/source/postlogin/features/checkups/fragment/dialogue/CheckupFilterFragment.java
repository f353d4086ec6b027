/*
 * Shows a centred modal dialog whose spinner lists each distinct doctor name from a set of
 * check-up records, with a placeholder entry first. The host passes records in through setupData
 * before the dialog is created, because initViews reads them when the dialog is built. Search
 * reports the chosen name, and Clear reports a request to drop the filter, both through
 * onSearchDoctorSelected. As a NetworkResponseHandler, the dialog can also rebuild the spinner
 * from a fetched check-up list in onSuccess.
 */
package app.com.qproject.source.postlogin.features.checkups.fragment.dialogue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupButton;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.bean.CheckResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.CheckupRequestBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CheckupFilterFragment extends DialogFragment implements NetworkResponseHandler {

    QupButton mSearchButton;
    QupButton mCancelButton;
    QupButton mClearButton;
    Spinner mDoctorsSpinner;

    /**
     * Set by setupData or replaced in onSuccess. It may stay null, in which case the spinner only
     * shows the placeholder.
     */
    private ArrayList<CheckResponseBean> mCheckUpBean;
    private onSearchDoctorSelected mListner;
    private ArrayList<String> doctorName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses are ignored. Together with setCancelable(false) and
        // setCanceledOnTouchOutside(false), this leaves the three buttons as the only way to close
        // the dialog.
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                //do nothing
            }
        };
        // Window features have to be requested before content is set, so this call must stay ahead
        // of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_chekup_filter_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        initViews(dialog);
        return dialog;
    }

    private void makeCallForCheckUps(CheckupRequestBean checkupRequestBean) {
        // The handler wraps this fragment, so the response comes back through onSuccess or onError
        // below.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        homeServiceClass.getCheckupsList(checkupRequestBean, networkManager);
    }

    private void initViews(final Dialog dialog) {
        mDoctorsSpinner = (Spinner) dialog.findViewById(R.id.filter_spinner_doctor_list);
        mSearchButton = (QupButton) dialog.findViewById(R.id.filter_search_button);
        mCancelButton = (QupButton) dialog.findViewById(R.id.filter_cancel_button);
        mClearButton = (QupButton) dialog.findViewById(R.id.filter_clear_button);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The listener is told before the dialog closes; with no listener set, the dialog just
        // closes.
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListner != null) {
                    mListner.onClearFilter();
                }
                dismiss();
            }
        });
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the placeholder. While it is selected, Search does nothing and the
                // dialog stays open.
                if (mListner != null && mDoctorsSpinner.getSelectedItemPosition() != 0) {
                    mListner.onDoctorSearch((String) mDoctorsSpinner.getSelectedItem());
                    dismiss();
                }
            }
        });
        // The list is reused if the dialog is rebuilt and is cleared here, so names do not build
        // up across rebuilds.
        if (doctorName == null) {
            doctorName = new ArrayList<>();
        }
        doctorName.clear();
        doctorName.add(0, getString(R.string.selectDoctor));
        for (int i = 0; mCheckUpBean != null && i < mCheckUpBean.size(); i++) {
            if (mCheckUpBean.get(i).getDoctorFullName() != null)
                doctorName.add(mCheckUpBean.get(i).getDoctorFullName());
        }
        // A LinkedHashSet drops repeated names but keeps the first-seen order. For example,
        // [placeholder, A, B, A] becomes [placeholder, A, B], so the placeholder stays at index 0.
        LinkedHashSet<String> hashSet = new LinkedHashSet<>(doctorName);
        ArrayList<String> arrayList = new ArrayList<>(hashSet);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.support_simple_spinner_dropdown_item, arrayList);
        mDoctorsSpinner.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // Makes the dialog full width and only as tall as its content; the background is made
            // transparent again as well.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // commit throws IllegalStateException, for example after the host's state has been saved.
        // The exception is caught and ignored, so in that case the dialog is simply not shown.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException exception) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is already set here because a DialogFragment creates its dialog before
        // onCreateView; the window is centred on screen.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setSearchCallback(onSearchDoctorSelected listner) {
        this.mListner = listner;
    }

    public void setupData(ArrayList<CheckResponseBean> checkUp) {
        mCheckUpBean = checkUp;
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only a non-empty ArrayList whose first element is a CheckResponseBean is accepted; any
        // other response leaves the spinner as it is.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof CheckResponseBean) {
            mCheckUpBean = (ArrayList<CheckResponseBean>) responseBean;
            // doctorName is not cleared here, so the placeholder and earlier names can repeat. The
            // set below keeps only each name's first occurrence, which leaves the placeholder
            // first.
            doctorName.add(0, getString(R.string.selectDoctor));
            for (int i = 0; i < mCheckUpBean.size(); i++) {
                if (mCheckUpBean.get(i).getDoctorFullName() != null)
                    doctorName.add(mCheckUpBean.get(i).getDoctorFullName());
            }
            LinkedHashSet<String> hashSet = new LinkedHashSet<>(doctorName);
            ArrayList<String> arrayList = new ArrayList<>(hashSet);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.support_simple_spinner_dropdown_item, arrayList);
            mDoctorsSpinner.setAdapter(adapter);
        }

    }

    @Override
    public void onError(Object object) {

    }

    /**
     * Implemented by the host to receive the picked doctor name or a clear request.
     */
    public interface onSearchDoctorSelected {
        void onDoctorSearch(String doctorname);

        void onClearFilter();
    }
}
