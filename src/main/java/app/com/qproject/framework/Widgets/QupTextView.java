package app.com.qproject.framework.Widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, used in layouts and created in code.
 */
public class QupTextView extends AppCompatTextView {

    public QupTextView(Context context) {
        super(context);
    }

    public QupTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Underlines the whole of the text shown now; text set afterwards is not underlined.
     */
    public void underlineExistingText() {
        SpannableString text = new SpannableString(getText());
        // The span runs from 0 to the current length and is exclusive at both ends, so it does not
        // stretch over text inserted at its edges. On empty text it covers nothing.
        text.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
