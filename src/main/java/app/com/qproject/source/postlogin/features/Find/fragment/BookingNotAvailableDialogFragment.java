/*
 * Shows a dialog that cannot be dismissed by back, by cancel or by touching outside. It holds a
 * message, an action button, an optional cancel button and a contact line. Callers pick a
 * setContent overload before showing it. onCreateDialog builds the Dialog and initViews applies
 * the stored text, runnables and cancel visibility once. A 3-second countdown makes the action
 * button visible. show adds the fragment through its own transaction and drops the
 * IllegalStateException thrown once state is saved, so the dialog then does not appear.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupButton;

public class BookingNotAvailableDialogFragment extends DialogFragment {

    /**
     * These fields are set by setContent and read only in initViews, so changes made after the
     * dialog is created are not applied.
     */
    private String mContentText;
    private String actionText;
    private String cancelText;
    private Runnable actionRunnable;
    private Runnable cancelAction;
    private TextView mContent;
    private QupButton mAction;
    private QupButton mCancelButton;
    public enum MODE{LEAVE,INFORMATION};
    private MODE mCurrentMode;
    /**
     * Defaults to showing the cancel button; only the two longest setContent overloads change it.
     */
    private boolean showCancel=true;
    private TextView mContactView;


    private CountDownTimer mTimer;
    private View rootView;
    @NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The empty onBackPressed makes the back key do nothing while the dialog is up.
		Dialog dialog = new Dialog(getActivity()) {

			@Override
			public void onBackPressed() {

			}
		};
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.booking_not_available_dialog_layout);

        // ColorDrawable(0) is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // the action button shows up only after three seconds
        mTimer=new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long ms) {
            }

            @Override
            public void onFinish() {
                mAction.setVisibility(View.VISIBLE);
            }
        };

        initViews(dialog);
        return dialog;
    }

    private void initViews(final Dialog dialog) {
        mContent = dialog.findViewById(R.id.dialog_content_sub);
        mAction =  dialog.findViewById(R.id.dialog_button);
        mCancelButton = dialog.findViewById(R.id.dialog_button_cancel);
        mContactView=dialog.findViewById(R.id.dialog_content_contact);
        // Each "^n" in the string resource becomes the system line separator.
        mContactView.setText(requireContext().getString(R.string.bookinghelpContact).replace("^n", System.getProperty("line.separator")));
        // A null label keeps the layout's own button text.
        if(actionText!=null)
            mAction.setText(actionText);
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionRunnable != null)
                    actionRunnable.run();
                // The action runs first, then the dialog closes.
                dismiss();
            }
        });
        // Null or empty content keeps the layout's default text.
        if(mContentText!=null && mContentText.length()>0)
            mContent.setText(mContentText);
        if(cancelText!=null)
            mCancelButton.setText(cancelText);
        if(showCancel) {
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(cancelAction!=null)
                        cancelAction.run();
                    dismiss();
                }
            });
        }else{
            // When hidden, the cancel button gets no click listener at all.
            mCancelButton.setVisibility(View.GONE);
        }
        // Started here, so the three seconds count from dialog creation.
        mTimer.start();

    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Applied in onStart, after the window exists: full width, height wrapped to the
            // content.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commit throws IllegalStateException after the host's state is saved; the catch drops
            // it, so the dialog is simply not shown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException ignored) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowManager.LayoutParams attributes= getDialog().getWindow().getAttributes();

        // Centers the dialog window on screen.
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);

        return super.onCreateView(inflater, container, savedInstanceState);
    }



    /**
     * Sets only the action runnable; text, labels and cancel visibility stay as they are.
     */
    public void setContent(final Runnable actRun) {


        actionRunnable = actRun;
        this.showCancel=showCancel;
    }

    /**
     * Also sets the message text.
     */
    public void setContent(final Runnable actRun,String content) {


        actionRunnable = actRun;
        this.showCancel=showCancel;
        mContentText=content;
    }

    /**
     * Also sets the cancel button's label.
     */
    public void setContent(final Runnable actRun,String content,String cancel) {


        actionRunnable = actRun;
        this.showCancel=showCancel;
        mContentText=content;
        this.cancelText=cancel;
    }
    /**
     * Sets the action label, the cancel visibility and the runnable the cancel button runs; the
     * cancel label is left unchanged.
     */
    public void setContent(String contentText,String actionText,final Runnable actRun,boolean showCancel,final Runnable cancelaction) {

        mContentText=contentText;
        actionRunnable = actRun;

        this.actionText=actionText;
        this.showCancel=showCancel;
        cancelAction=cancelaction;
    }
    /**
     * Here the String parameter cancelAction is the cancel button label (stored in cancelText),
     * while the Runnable cancelaction goes to the cancelAction field.
     */
    public void setContent(String contentText,String actionText,String cancelAction,final Runnable actRun,boolean showCancel,final Runnable cancelaction) {

        mContentText=contentText;
        actionRunnable = actRun;

        this.actionText=actionText;
        this.showCancel=showCancel;
        this.cancelAction=cancelaction;
        cancelText=cancelAction;
    }

}
