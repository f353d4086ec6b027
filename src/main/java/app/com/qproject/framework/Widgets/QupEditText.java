/*
 * Subclass of AppCompatEditText that adds no behaviour; layout inflation uses the two-argument
 * constructor, and both constructors only hand their arguments to the parent.
 */
package app.com.qproject.framework.Widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field, used in layouts.
 */
public class QupEditText extends AppCompatEditText {

    public QupEditText(Context context) {
        super(context);
    }

    public QupEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
