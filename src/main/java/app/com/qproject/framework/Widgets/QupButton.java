/*
 * Subclass of AppCompatButton that adds no behaviour; layout inflation calls the two-argument
 * constructor, which passes the XML attributes on unchanged.
 */
package app.com.qproject.framework.Widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button, used in layouts.
 */
public class QupButton extends AppCompatButton {

    public QupButton(Context context) {
        super(context);
    }

    public QupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
