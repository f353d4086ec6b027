package app.com.qproject.framework.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.com.qproject.R;

/**
 * A message dialog with an optional title and one button. The button dismisses the dialog and then
 * runs the action given with the content, if any. It can only be closed with its button.
 */
public class QupDialogFragment extends DialogFragment {

    /**
     * These fields are not kept in the saved state. Set the content before show(); a recreated
     * dialog has no message, the default label and no action.
     */
    private String mMessage;
    private String mTitle;
    private String mButtonLabel;
    private Runnable mOnClick;

    /**
     * Content with the default "OK" button.
     *
     * @param title not shown when null or blank
     * @param onOk  run after the dialog is dismissed; may be null
     */
    public void setContent(String message, String title, Runnable onOk) {
        setContent(message, title, null, onOk);
    }

    /**
     * @param title       not shown when null or blank
     * @param buttonLabel the button text; null for the default "OK"
     * @param onClick     run after the dialog is dismissed; may be null
     */
    public void setContent(String message, String title, String buttonLabel, Runnable onClick) {
        mMessage = message;
        mTitle = title;
        mButtonLabel = buttonLabel;
        mOnClick = onClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and taps outside do not close it; only the button does.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the window's title bar, so the layout's own title view is the only title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qup_dialog_fragment, container, false);
        TextView title = view.findViewById(R.id.qup_dialog_title);
        // isEmpty covers null and ""; the trim catches a title of spaces only, such as "  ".
        if (TextUtils.isEmpty(mTitle) || mTitle.trim().isEmpty()) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(mTitle);
        }
        ((TextView) view.findViewById(R.id.qup_dialog_message)).setText(mMessage);
        Button button = view.findViewById(R.id.qup_dialog_button);
        button.setText(mButtonLabel != null ? mButtonLabel : getString(R.string.ok));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the action runs, so the action can open the next dialog or
                // screen.
                dismiss();
                if (mOnClick != null) {
                    mOnClick.run();
                }
            }
        });
        return view;
    }
}
