/*
 * Builds a non-cancellable confirmation dialog with a message, a main action button and an
 * optional cancel button, each of which can run a caller-supplied Runnable before dismissing.
 * Callers set it up through one of the setContent overloads before show, which adds it to the
 * given FragmentManager in a transaction. onCreateDialog turns the stored fields into views
 * through initViews. The message, button titles and cancel visibility survive recreation through
 * the saved-state Bundle, but the two Runnables live only in fields and are lost, and the
 * mRestored flag lets the action button handle that case.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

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
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;

public class ConfirmationDialogFragment extends DialogFragment
{

    public enum MODE
    {
        LEAVE, INFORMATION
    }

    private TextView mContent;
    private Button mAction, mCancelButton;
    /**
     * Run by the main button just before dismiss; set only through setContent and never saved, so
     * it is null after the dialog is recreated.
     */
    private Runnable actionRunnable;
    /**
     * Optional hook run by the cancel button before dismiss; a null value just dismisses.
     */
    private Runnable cancelAction;
    private MODE mCurrentMode;
    private View rootView;
    private String mContentText;
    private String actionText;
    private String cancelText;
    /**
     * Defaults to true, so every overload that does not take a showCancel argument leaves the
     * cancel button visible with the layout's default title.
     */
    private boolean showCancel = true;
    /**
     * True only when onCreateDialog received a saved Bundle, meaning the Runnables set before the
     * first show are gone.
     */
    private boolean mRestored;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreateDialog; both sides must use the same
     * key for a value to come back.
     */
    private static final String KEY_CONTENT = "confirmation_content";
    private static final String KEY_ACTION_TEXT = "confirmation_action_text";
    private static final String KEY_CANCEL_TEXT = "confirmation_cancel_text";
    private static final String KEY_SHOW_CANCEL = "confirmation_show_cancel";

    /**
     * Stores only the text and visibility settings; the Runnables cannot go into a Bundle, so they
     * are left out.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContentText);
        outState.putString(KEY_ACTION_TEXT, actionText);
        outState.putString(KEY_CANCEL_TEXT, cancelText);
        outState.putBoolean(KEY_SHOW_CANCEL, showCancel);
    }

    /**
     * Restores saved state first so that initViews, called at the end, sees the restored text
     * rather than the field defaults.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        if(savedInstanceState != null)
        {
            mRestored = true;
            mContentText = savedInstanceState.getString(KEY_CONTENT);
            actionText = savedInstanceState.getString(KEY_ACTION_TEXT);
            cancelText = savedInstanceState.getString(KEY_CANCEL_TEXT);
            // A missing key falls back to true, matching the field default.
            showCancel = savedInstanceState.getBoolean(KEY_SHOW_CANCEL, true);
        }
        // Back press is swallowed so the dialog can only be closed through its buttons
        Dialog mDialog = new Dialog(getActivity()){
            public void onBackPressed()
            {
            }
        };
        // The no-title feature must be requested before setContentView, or the window throws.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.confirmation_dialog_layout);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the swallowed back press and the disabled outside touch, this leaves the
        // buttons as the only way out.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        initViews(mDialog);

        return mDialog;
    }

    /**
     * Binds the layout's message text and two buttons and applies whichever of the stored text,
     * action and cancel settings are present; a null title keeps the layout's own text.
     */
    private void initViews(final Dialog mDialog)
    {
        mContent = mDialog.findViewById(R.id.dialog_content_sub);
        mAction = mDialog.findViewById(R.id.dialog_button);
        mCancelButton = mDialog.findViewById(R.id.dialog_button_cancel);
        if(actionText != null)
            mAction.setText(actionText);
        mAction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no action runnable the main button does nothing, not even dismiss, so a
                // dialog with no action set can only be left through cancel; a recreated dialog,
                // whose runnable cannot be restored, just dismisses.
                if(actionRunnable != null)
                {
                    actionRunnable.run();
                    dismiss();
                }
                else if(mRestored)
                {
                    dismiss();
                }
            }
        });

        // A null or empty message keeps whatever text the layout defines.
        if(mContentText != null && mContentText.length() > 0)
        {
            mContent.setText(mContentText);
        }
        if(cancelText != null)
            mCancelButton.setText(cancelText);
        // With showCancel false the cancel button gets no listener at all and is hidden, so only
        // the main button can close the dialog.
        if(showCancel)
        {

            mCancelButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if(cancelAction != null)
                        cancelAction.run();
                    dismiss();
                }
            });
        }
        else
        {
            mCancelButton.setVisibility(View.GONE);
        }
    }


    /**
     * Widens the dialog window to full screen width with content height once it is started; the
     * transparent background lets the layout draw its own shape.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null)
        {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    /**
     * Adds the dialog with a plain commit instead of the base show; if the transaction throws
     * IllegalStateException, as a commit after the host has saved its state does, the exception is
     * dropped and the dialog simply does not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag){
        try{
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this,tag);
            ft.commit();
        }catch(IllegalStateException ignored){}
    }

    /**
     * Centres the dialog window before the base class supplies its view; getDialog is already set
     * here because onCreateDialog runs first.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstance){
        WindowManager.LayoutParams params=getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        return  super.onCreateView(inflater,container,onSavedInstance);
    }

    /**
     * Sets only the action; the message, button titles and cancel settings keep their current
     * values.
     */
    public void setContent(Runnable actionRunnable)
    {
        this.actionRunnable = actionRunnable;
        this.showCancel = showCancel;
    }
    public void setContent(Runnable actionRunnable, String message)
    {
        this.actionRunnable = actionRunnable;
        this.showCancel = showCancel;
        this.mContentText = message;
    }
    /**
     * Like the two-argument form but also replaces the cancel button title; the action button
     * keeps the layout's title.
     */
    public void setContent(Runnable actionRunnable, String message, String cancelText)
    {
        this.actionRunnable = actionRunnable;
        this.showCancel = showCancel;
        this.mContentText = message;
        this.cancelText = cancelText;
    }
    /**
     * Full setup without a cancel title: a null actionTitle keeps the layout's label, and
     * showCancel false hides the cancel button so cancelAction is never run.
     */
    public void setContent(String msg, String actionTitle, Runnable action, boolean showCancel, Runnable cancelAction)
    {
        this.mContentText = msg;
        this.actionRunnable = action;
        this.actionText = actionTitle;
        this.showCancel = showCancel;
        this.cancelAction = cancelAction;
    }
    /**
     * Same as the five-argument form but also sets the cancel button title.
     */
    public void setContent(String msg, String actionTitle, String cancelButtonTitle, Runnable action, boolean showCancel, Runnable cancelAction)
    {
        this.mContentText = msg;
        this.actionRunnable = action;
        this.actionText = actionTitle;
        this.showCancel = showCancel;
        this.cancelAction = cancelAction;
        this.cancelText = cancelButtonTitle;
    }
}
