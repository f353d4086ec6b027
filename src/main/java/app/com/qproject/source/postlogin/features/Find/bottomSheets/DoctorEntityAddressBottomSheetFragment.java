/*
 * Shows an entity's name, address and landmark in a bottom sheet and offers directions to it. The
 * entity id arrives in the fragment arguments under "payload", and initUiComponents starts a
 * network request for that id. The response comes back to onSuccess or onError through the
 * GenericResponseHandler built around this fragment. onSuccess fills the texts and shows the yes
 * button only when the returned coordinates fall inside a fixed latitude/longitude box; it also
 * stores the location as that button's tag. Clicking yes reads the tag back, asks for confirmation
 * in an AlertDialog and opens a maps directions URL with ACTION_VIEW.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.bean.EntityAddressResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

public class DoctorEntityAddressBottomSheetFragment extends QupBottomSheetDialogFragment implements NetworkResponseHandler, View.OnClickListener {

    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.yes)
    Button mYes;
    @BindView(R.id.doctor_name)
    TextView mDoctorName;
    @BindView(R.id.docotor_address)
    TextView mDoctorAddress;
    @BindView(R.id.docotor_locality)
    TextView mDoctorLocality;
    private Unbinder unbinder;
    private View mParentView;

    /**
     * Android recreates fragments through a public no-argument constructor, so the entity id has
     * to travel in the arguments Bundle rather than as a constructor parameter.
     */
    public DoctorEntityAddressBottomSheetFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.doctor_address_bottom_sheet,null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUiComponents();
        return mParentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null)
            unbinder.unbind();
    }

    private void initUiComponents() {
        Bundle bundle = getArguments();
        String entityId = bundle.getString("payload");
        // Without an id there is nothing to load, so the sheet closes; click listeners are
        // attached only when a request was started.
        if(entityId != null)
        {
            getEntityAddressDetails(entityId);
            mNo.setOnClickListener(this);
            mYes.setOnClickListener(this);
        } else
            dismiss();
    }

    private void getEntityAddressDetails(String entityId) {
        // The handler is given this fragment, so the result is delivered to onSuccess or onError
        // below.
        QupPostLoginNetworkManager findDoctorNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        // The id is wrapped in a one-element array; onSuccess reads only the first element of the
        // list it gets back.
        findDoctorNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class).getEntityAddressDetails(new String[]{entityId}, findDoctorNetworkManager);
    }

    @Override
    public void onSuccess(Object data) {
        // getContext() and isAdded() guard against a response that arrives after the sheet has
        // been detached, when touching the views or calling getString would fail.
        if(getContext() != null && data instanceof ArrayList)
        {
            ArrayList<Object> entityData = (ArrayList<Object>) data;

            if(entityData.size() > 0 && entityData.get(0) instanceof EntityAddressResponseBean && isAdded())
            {
                EntityAddressResponseBean addressResponseBean = (EntityAddressResponseBean) entityData.get(0);
                mDoctorName.setText(addressResponseBean.getName());
                mDoctorAddress.setText(addressResponseBean.getEntityFullAddress());
                if(addressResponseBean.getGeoLocation() != null) {
                    // coordinates[0] is parsed as latitude and coordinates[1] as longitude; a
                    // non-numeric string would throw NumberFormatException here.
                    double lat = Double.parseDouble(addressResponseBean.getGeoLocation().getCoordinates()[0]);
                    double lon = Double.parseDouble(addressResponseBean.getGeoLocation().getCoordinates()[1]);
                    // Example: latitude 12.97, longitude 77.59 lies inside the box and shows the
                    // button; 51.5, -0.1 exceeds the latitude bound and hides it.
                    if(isWithinIndia(lat, lon))
                        mYes.setVisibility(View.VISIBLE);
                    else
                        mYes.setVisibility(View.GONE);
                } else
                    mYes.setVisibility(View.GONE);
                // A missing landmark hides the row instead of showing an empty label.
                if(addressResponseBean.getEntityLandmark() != null)
                    mDoctorLocality.setText(getString(R.string.landmark) + " : " + addressResponseBean.getEntityLandmark());
                else
                    mDoctorLocality.setVisibility(View.GONE);
                // The tag carries the GeoLocations object to onClick; when it is null, clicking
                // yes does nothing.
                mYes.setTag(addressResponseBean.getGeoLocation());
            }
        }
    }

    @Override
    public void onError(Object errorData) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.yes:
                if(v.getTag() != null) {
                    EntityAddressResponseBean.GeoLocations locations = (EntityAddressResponseBean.GeoLocations) v.getTag();
                    nagivateToLocation(locations);
                    dismiss();
                }
                break;
            case R.id.no:
                dismiss();
                break;
        }
    }

    private void nagivateToLocation(EntityAddressResponseBean.GeoLocations locations) {
        String location;
        // With fewer than two coordinates no destination can be formed, so the method returns
        // without showing any dialog.
        if(locations.getCoordinates().length > 1) {
            location = locations.getCoordinates()[0] + "," + locations.getCoordinates()[1];
        } else
            return;

        Uri uri = new Uri.Builder()
                .scheme("https")
                .authority("www.google.com")
                .appendPath("maps")
                .appendPath("dir")
                .appendPath("")
                .appendQueryParameter("api", "1")
                .appendQueryParameter("destination", location)
                .build();

        // The URL opens only after the user taps Yes. The dialog is built on the activity, not on
        // the sheet, which onClick dismisses as soon as this method returns; the dialog's own
        // context starts the viewer.
        new AlertDialog.Builder(getActivity())
                .setTitle("Redirect Confirmation")
                .setMessage("Are you sure you want to navigate to:\n" + uri.toString())
                .setPositiveButton("Yes", (dialog, which) -> {
        ((AlertDialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }).setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Returns true only inside the closed box of latitude 8.1 to 37.1 and longitude 68.7 to 97.4,
     * bounds included; for example, (8.1, 68.7) is inside and (8.0, 77.0) is outside.
     */
    public boolean isWithinIndia(double latitude, double longitude)
    {
        if (latitude >= 8.1 && latitude <= 37.1 && longitude >= 68.7 && longitude <= 97.4)
            return true;
        else
            return false;
    }

}
