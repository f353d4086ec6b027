/*
 * Shows a full-screen dialog that fetches contact details from the server and lists the email
 * addresses and phone numbers as tappable rows. onCreateDialog builds and shows the dialog, binds
 * its views, and starts the request. onSuccess sends each returned entry, matched by name ("Email"
 * or "call", ignoring case), to addEmail or addPhone, and each of these rebuilds its own
 * container. Phone rows appear only while the device's local hour is from 7 through 19; at other
 * hours a not-available section replaces them. A network error closes the dialog.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.ContactResponseBean;

import java.util.ArrayList;
import java.util.Calendar;

public class PreLoginContactUsFragment extends DialogFragment implements View.OnClickListener, NetworkResponseHandler {
    private ImageButton mClose;
    private LinearLayout not_available_list;
    private LinearLayout mPhoneContainer;
    private LinearLayout mEmailContainer;
    private TextView availableText;
    private LinearLayout status_dot;

    private final int CALL_REQUEST_CODE = 912;
    /**
     * Holds the number from the most recently tapped phone row, which onCall dials.
     */
    private String mNumber = null;

    public PreLoginContactUsFragment() {
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is subclassed so that the back button simply dismisses it.
        Dialog dialog = new Dialog(requireActivity()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        // requestFeature must run before setContentView, because Android rejects feature requests
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.qup_contact_fragment);
        if (dialog.getWindow() != null) {
            // Sizing, background and fullscreen flags are applied after the content is set,
            // stretching the dialog to cover the whole screen.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.show();
        // initViews binds the containers before starting the request, so they exist when onSuccess
        // fills them.
        initViews(dialog);

        return dialog;
    }

    private void initViews(Dialog dialog) {
        mClose = (ImageButton) dialog.findViewById(R.id.close);
        mClose.setOnClickListener(this);

        not_available_list = (LinearLayout) dialog.findViewById(R.id.not_available_list);
        availableText = (TextView) dialog.findViewById(R.id.availableText);
        status_dot = (LinearLayout) dialog.findViewById(R.id.status_dot);

        mPhoneContainer = (LinearLayout) dialog.findViewById(R.id.phone_list);
        mEmailContainer = (LinearLayout) dialog.findViewById(R.id.email_list);

        // The request is asynchronous; rows are added later, in onSuccess.
        getContactDetails();
    }

    private void getContactDetails() {
        QupNetworkManager mNetworkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        mNetworkManager.getBaseAdapter(getActivity()).
                create(PreLoginServiceInterface.class).getContactDetails(mNetworkManager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates its dialog before calling onCreateView, so getDialog() is
        // available here; the window is pinned to the top centre.
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(wmlp);
        // This fragment passes no layout id to the base constructor, so the base method returns
        // null and the dialog keeps the content set in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this listener.
        if (view.getId() == R.id.close) {
            dismiss();
        }

    }

    /**
     * Each address becomes an outer vertical row with 10dp top padding. It wraps a horizontal line
     * holding a 24dp email icon and the address text. The container is emptied first, so a
     * repeated response replaces the rows instead of adding to them.
     */
    private void addEmail(ArrayList<String> emails) {
        mEmailContainer.removeAllViews();
        for (int count = 0; count < emails.size(); count++) {
            LinearLayout mainView = new LinearLayout(getActivity());
            mainView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mainView.setOrientation(LinearLayout.VERTICAL);
            mainView.setPadding(Utils.convertDpToPixel(0, getActivity()), Utils.convertDpToPixel(10, getActivity()), Utils.convertDpToPixel(0, getActivity()), Utils.convertDpToPixel(0, getActivity()));

            LinearLayout mainLinerLayout = new LinearLayout(getActivity());
            mainLinerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mainLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainLinerLayout.setGravity(Gravity.CENTER_VERTICAL);
            mainLinerLayout.setPadding(Utils.convertDpToPixel(10, getActivity()), Utils.convertDpToPixel(5, getActivity()), Utils.convertDpToPixel(10, getActivity()), Utils.convertDpToPixel(5, getActivity()));

            ImageView imageView = new ImageView(getActivity());
            int widthHeight = Utils.convertDpToPixel(24, getActivity());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(widthHeight, widthHeight));
            imageView.setImageResource(R.drawable.ic_contact_us_email);
            mainLinerLayout.addView(imageView);

            QupTextView qupTextView = new QupTextView(getActivity());
            // Zero width with weight 1 makes the text take whatever width the icon leaves.
            qupTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1f));
            qupTextView.setText(emails.get(count));
            qupTextView.setTextColor(Color.BLACK);
            qupTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            qupTextView.setGravity(Gravity.CENTER_VERTICAL);
            qupTextView.setPadding(Utils.convertDpToPixel(10, getActivity()), 0, 0, 0);
            mainLinerLayout.addView(qupTextView);

            // Copied into a local variable so the click listener captures this row's address.
            String email = emails.get(count);
            qupTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SENDTO with a mailto URI matches only email apps, and the subject is
                    // prefilled from the needHelp string.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.needHelp));
                    // resolveActivity returns null when no app can handle the intent; skipping
                    // startActivity then avoids an ActivityNotFoundException.
                    if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(emailIntent);
                    }
                }
            });
            mainView.addView(mainLinerLayout);
            mEmailContainer.addView(mainView);

        }
    }

    private void addPhone(ArrayList<String> phone) {
        // HOUR_OF_DAY runs from 0 to 23 in device local time, so phone rows appear from hour 7
        // through 19. For example, 19:45 gives 19 and shows them, while 20:05 gives 20 and shows
        // the not-available section.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 7 && hour < 20) {
            // Clearing happens only inside the time window; outside it the phone container is left
            // as it was.
            mPhoneContainer.removeAllViews();
            for (int count = 0; count < phone.size(); count++) {
                LinearLayout mainView = new LinearLayout(getActivity());
                mainView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                mainView.setOrientation(LinearLayout.VERTICAL);
                mainView.setPadding(Utils.convertDpToPixel(0, getActivity()), Utils.convertDpToPixel(10, getActivity()), Utils.convertDpToPixel(0, getActivity()), Utils.convertDpToPixel(0, getActivity()));

                LinearLayout mainLinerLayout = new LinearLayout(getActivity());
                mainLinerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                mainLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
                mainLinerLayout.setGravity(Gravity.CENTER_VERTICAL);
                mainLinerLayout.setPadding(Utils.convertDpToPixel(10, getActivity()), Utils.convertDpToPixel(5, getActivity()), Utils.convertDpToPixel(10, getActivity()), Utils.convertDpToPixel(5, getActivity()));

                ImageView imageView = new ImageView(getActivity());
                int widthHeight = Utils.convertDpToPixel(24, getActivity());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(widthHeight, widthHeight));
                imageView.setImageResource(R.drawable.ic_contact_us_phone);
                mainLinerLayout.addView(imageView);

                QupTextView qupTextView = new QupTextView(getActivity());
                qupTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1f));
                qupTextView.setText(phone.get(count));
                qupTextView.setTextColor(Color.BLACK);
                qupTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                qupTextView.setGravity(Gravity.CENTER_VERTICAL);
                qupTextView.setPadding(Utils.convertDpToPixel(10, getActivity()), 0, 0, 0);
                mainLinerLayout.addView(qupTextView);
                String callNumber = phone.get(count);
                qupTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Below API 23 the dialer is opened directly. From API 23 on, the number
                        // is stored and onCall opens it. Both paths use ACTION_DIAL, which only
                        // prefills the dialer and needs no call permission.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + callNumber));
                            startActivity(callIntent);
                        } else {
                            mNumber = callNumber;
                            onCall();
                        }
                    }
                });

                mainView.addView(mainLinerLayout);
                mPhoneContainer.addView(mainView);
            }
            mPhoneContainer.setVisibility(View.VISIBLE);
        } else {
            // Outside calling hours, the availability text and status dot are hidden, and the
            // not-available list is shown in their place.
            availableText.setVisibility(View.GONE);
            status_dot.setVisibility(View.GONE);
            not_available_list.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Dials mNumber, which the phone row listener sets just before calling this.
     */
    public void onCall() {
        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + mNumber)));
    }

    @Override
    public void onSuccess(Object response) {
        // The reply can arrive after the dialog has detached; building rows needs the activity as
        // context, so the reply is dropped in that case.
        if (getActivity() == null) {
            return;
        }
        if (response instanceof ArrayList) {
            // The list is cast unchecked. Only its first element is type-checked, which tells this
            // reply apart from other list replies.
            ArrayList<ContactResponseBean> bean = (ArrayList) response;
            if (!bean.isEmpty() && bean.get(0) instanceof ContactResponseBean) {
                for (int count = 0; count < bean.size(); count++) {
                    ContactResponseBean model = bean.get(count);
                    // Entries are matched by name, ignoring case; any other name is skipped. If
                    // two entries share a name, the later one wins, because each add method clears
                    // its container.
                    if (model != null && model.getName().equalsIgnoreCase("Email")) {
                        addEmail(model.getContactDetails());
                    } else if (model != null && model.getName().equalsIgnoreCase("call")) {
                        addPhone(model.getContactDetails());
                    }
                }
            }
        }
    }

    @Override
    public void onError(Object errorBean) {
        // Any error closes the dialog instead of showing an empty screen.
        this.dismiss();
    }

}
