package app.com.qproject.source.postlogin.features.family.location;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Suggestion list for the location field of the member forms. It suggests only the places it is
 * given (through add/addAll); ArrayAdapter's filter narrows them to those whose text, or one of
 * whose words, starts with what has been typed. Without places it suggests nothing and the typed
 * text is taken as it is.
 */
public class PlaceAutoSuggestAdapter extends ArrayAdapter<String> {

    public PlaceAutoSuggestAdapter(Context context, int resId) {
        super(context, resId);
    }
}
