package app.com.qproject.framework.Utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.Months;
import org.joda.time.Years;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.com.qproject.R;
import text.drawable.mylibrary.TextDrawable;

/**
 * Shared helpers: messages, drawables, date and time text, and small dialogs.
 */
public final class Utils {

    /**
     * Colours of the initial badges; the text picks one, so the same text always gets the same
     * colour.
     */
    private static final int[] INITIAL_COLORS = {
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB,
            0xFF64B5F6, 0xFF4DB6AC, 0xFF81C784, 0xFFFFB74D, 0xFFA1887F};

    private static final int EMPTY_INITIAL_COLOR = 0xFFBDBDBD;

    private Utils() {
    }

    // ---- Messages

    public static void showSnackBarNotificationError(String message, View view) {
        showSnackBar(message, view, R.color.color_red);
    }

    public static void showSnackBarNotificationGreen(String message, View view) {
        showSnackBar(message, view, R.color.green);
    }

    public static void showSnackBarNotificationOrange(String message, View view) {
        showSnackBar(message, view, R.color.orange);
    }

    private static void showSnackBar(String message, View view, int colorRes) {
        // The view only needs to be inside the screen: Snackbar walks up from it to a parent it
        // can attach to.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // colorRes is a resource id, resolved here against the view's context.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
        snackbar.show();
    }

    // ---- Views and drawables

    public static int convertDpToPixel(int dp, Context context) {
        // Rounded to the nearest pixel, e.g. 10 dp at density 2.625 is 26.25, which gives 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A round badge with the first letter of the text, upper-cased, on a colour chosen by the
     * text. It takes the size of the view it is drawn in.
     */
    public static Drawable getInitial(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.isEmpty()) {
            return getInitialEmpty();
        }
        // The remainder comes before abs: a negative hashCode gives a remainder from -9 to 0, and
        // abs brings it into 0..9. For example, -23 gives -3, which selects index 3.
        int color = INITIAL_COLORS[Math.abs(trimmed.hashCode() % INITIAL_COLORS.length)];
        // The default locale follows the language applied by LanguageUtils.
        return initial(trimmed.substring(0, 1).toUpperCase(Locale.getDefault()), color);
    }

    private static Drawable initial(String letter, int color) {
        return TextDrawable.builder().beginConfig().textColor(Color.WHITE).bold().endConfig().buildRound(letter, color);
    }

    /**
     * The badge of {@link #getInitial(String)} without a letter, in grey.
     */
    public static Drawable getInitialEmpty() {
        return initial("", EMPTY_INITIAL_COLOR);
    }

    /**
     * The app's background gradient, from R.color.bg_gradient_start to R.color.bg_gradient_end.
     */
    public static Drawable getThemeGradient(Context context) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                ContextCompat.getColor(context, R.color.bg_gradient_start),
                ContextCompat.getColor(context, R.color.bg_gradient_end)});
    }

    /**
     * Shows the drawable named imageName, or the one named fallbackName when there is none.
     */
    public static void setImageDynamically(Context context, String imageName, ImageView imageView, String fallbackName) {
        int id = getDrawableId(context, imageName);
        // getIdentifier returns 0 when no drawable has the name. A missing fallback also gives 0,
        // and setImageResource(0) leaves the view empty.
        if (id == 0) {
            id = getDrawableId(context, fallbackName);
        }
        imageView.setImageResource(id);
    }

    /**
     * Shows the drawable named imageName; the view is left empty when there is none.
     */
    public static void setImageDynamically(Context context, String imageName, ImageView imageView) {
        imageView.setImageResource(getDrawableId(context, imageName));
    }

    private static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Shows the icon of a slot status (AVAILABLE, FILLING_FAST, CLOSED, ON_LEAVE, YET_TO_OPEN) or
     * of a booking status (ACTIVE, CANCELLED_BY_PATIENT, CANCELLED_BY_DOCTOR, DID_NOT_VISIT,
     * MISSED, DONE, COMPLETED).
     */
    public static void setOPDStatus(Context context, String status, ImageView imageView) {
        // Matched in any case; a null status throws NullPointerException. Statuses not listed,
        // including AVAILABLE, ACTIVE, DONE and COMPLETED, get status_active.
        switch (status.toUpperCase(Locale.ENGLISH)) {
            case "FILLING_FAST":
            case "CANCELLED_BY_PATIENT":
                imageView.setImageResource(R.drawable.status_fast);
                break;
            case "CLOSED":
            case "DID_NOT_VISIT":
            case "MISSED":
                imageView.setImageResource(R.drawable.status_full);
                break;
            case "ON_LEAVE":
                imageView.setImageResource(R.drawable.status_on_leave);
                break;
            case "YET_TO_OPEN":
            case "CANCELLED_BY_DOCTOR":
                imageView.setImageResource(R.drawable.status_yet_to_open);
                break;
            default:
                imageView.setImageResource(R.drawable.status_active);
                break;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view's token still identifies the window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the address in the browser; an address without a scheme is taken as http.
     */
    public static void browserNavigateTo(String url, Activity activity) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // ---- Times (seconds from midnight)

    /**
     * @return the two times as "hh:mm a - hh:mm a", e.g. "09:30 AM - 12:00 PM"
     */
    public static String getTimeDetails(String startSecondsFromMidnight, String endSecondsFromMidnight) {
        return convertToTime(startSecondsFromMidnight) + " - " + convertToTime(endSecondsFromMidnight);
    }

    /**
     * @return the time as "hh:mm a", e.g. "43200" gives "12:00 PM"
     */
    public static String convertToTime(String secondsFromMidnight) {
        // Integer.parseInt throws NumberFormatException on null or non-numeric text.
        return formatSecondsFromMidnight(Integer.parseInt(secondsFromMidnight));
    }

    /**
     * @return the time as "hh:mm a", e.g. 34200 gives "09:30 AM"
     */
    public static String getDate(Integer secondsFromMidnight) {
        return formatSecondsFromMidnight(secondsFromMidnight);
    }

    private static String formatSecondsFromMidnight(int seconds) {
        // Multiplying in long keeps large values from overflowing int. For example, 34200 s is 9.5
        // h, which gives "09:30 AM". Locale.ENGLISH keeps "AM"/"PM" whatever the app language.
        return LocalTime.fromMillisOfDay(seconds * 1000L).toString("hh:mm a", Locale.ENGLISH);
    }

    // ---- Dates (epoch milliseconds), in the device time zone

    /**
     * @return e.g. "05 Mar 2021"
     */
    public static String getRecordDate(Long millis) {
        // A null millis throws NullPointerException when it is unboxed.
        return new DateTime(millis.longValue()).toString("dd MMM yyyy", Locale.ENGLISH);
    }

    /**
     * @return e.g. "05-03-2021", the pattern the health trackers parse back
     */
    public static String getHealthRecordDate(Long millis) {
        return new DateTime(millis.longValue()).toString("dd-MM-yyyy", Locale.ENGLISH);
    }

    /**
     * @return e.g. "08:15 PM"
     */
    public static String getRecordTime(Long millis) {
        // "aa" prints the same AM/PM text as the "a" used elsewhere.
        return new DateTime(millis.longValue()).toString("hh:mm aa", Locale.ENGLISH);
    }

    /**
     * @return e.g. "05 Mar 2021"
     */
    public static String convertUTCProfile(String millis) {
        // Long.parseLong throws on null, or on text that is not a number, such as a date that is
        // already formatted.
        return new DateTime(Long.parseLong(millis)).toString("dd MMM yyyy", Locale.ENGLISH);
    }

    /**
     * @return e.g. "05-Mar-2001", as the member edit screens show a picked birth date
     */
    public static String convertToDateFromUTC(String millis) {
        return new DateTime(Long.parseLong(millis)).toString("dd-MMM-yyyy", Locale.ENGLISH);
    }

    /**
     * @return e.g. "05/03/2001", as the member details screens show a picked birth date
     */
    public static String convertToDateFromUTCFormated(String millis) {
        return new DateTime(Long.parseLong(millis)).toString("dd/MM/yyyy", Locale.ENGLISH);
    }

    /**
     * @return e.g. "05 Mar 2021"
     */
    public static String convertUTCChekup(String millis) {
        return new DateTime(Long.parseLong(millis)).toString("dd MMM yyyy", Locale.ENGLISH);
    }

    /**
     * @return the age in whole years, e.g. "34 Years"
     */
    public static String getAgefromUtc(String dateOfBirthMillis) {
        return getAgeYears(dateOfBirthMillis) + " Years";
    }

    /**
     * @return the age in whole years, e.g. "34"
     */
    public static String getAgeYears(String dateOfBirthMillis) {
        LocalDate birthDate = new LocalDate(Long.parseLong(dateOfBirthMillis));
        // Counts whole years in the device time zone. For example, someone born 10 Mar 1990 is 33
        // on 9 Mar 2024.
        return String.valueOf(Years.yearsBetween(birthDate, LocalDate.now()).getYears());
    }

    /**
     * @param registrationMonth 1 to 12
     * @return the whole years since the registration, e.g. "12 Years"
     */
    public static String getExp(String registrationYear, String registrationMonth) {
        // A month outside 1..12 makes LocalDate throw.
        LocalDate registration = new LocalDate(Integer.parseInt(registrationYear), Integer.parseInt(registrationMonth), 1);
        // Integer division by 12. For example, a registration in June 2012 gives 143 months in May
        // 2024, which is "11 Years". A future date gives a small negative count that divides to "0
        // Years".
        return (Months.monthsBetween(registration, LocalDate.now()).getMonths() / 12) + " Years";
    }

    // ---- Other

    public static boolean isValidEmail(String email) {
        // A null email makes matcher throw NullPointerException.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * @return the app's version name, e.g. "1.0"
     */
    public static String getVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package does not normally fail; the empty string only
            // answers the checked exception.
            return "";
        }
    }

    /**
     * @return 12 random letters and digits, e.g. an order id
     */
    public static String generateRandomString() {
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        // 62 characters and 12 independent draws give 62^12 (about 3.2e21) strings; nothing checks
        // that two results differ.
        for (int i = 0; i < 12; i++) {
            builder.append(characters.charAt(random.nextInt(characters.length())));
        }
        return builder.toString();
    }

    // ---- Dialogs

    /**
     * Shows the picture at the URL in a dialog; tapping the picture closes it.
     */
    public static void showUserProfilePicture(Context context, String url) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // Tapping the picture closes the dialog; back and taps outside also close it, since the
        // dialog stays cancelable.
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.default_clinicn_image))
                .into(imageView);
        dialog.show();
    }

    /**
     * Shows, in the given dialog, why the app reads files and the camera before a record is
     * uploaded. Accept calls onAccept, which must dismiss the dialog; Decline dismisses it.
     */
    public static void showDisclosureDialog(final Dialog dialog, Context context, View.OnClickListener onAccept) {
        // Must come before setContentView, or Android throws. The dialog must not have been shown
        // before.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.qup_disclosure_dialog);
        dialog.findViewById(R.id.qup_disclosure_accept).setOnClickListener(onAccept);
        dialog.findViewById(R.id.qup_disclosure_decline).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Opens a date picker at today's date; the picked date is written into the text view in the
     * given format.
     *
     * @param maxDate the latest date that can be picked; null for no limit
     */
    public static void transformIntoDatePicker(final TextView textView, Context context, final String format, Date maxDate) {
        // The picker opens at today's date.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // Months are 0-based in both the picker and Calendar.set. The calendar keeps the
            // current time of day; only the date changes.
            calendar.set(year, month, dayOfMonth);
            textView.setText(new SimpleDateFormat(format, Locale.ENGLISH).format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (maxDate != null) {
            // maxDate is applied as epoch milliseconds.
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        dialog.show();
    }

    /**
     * Opens a 12-hour time picker at the current time; the picked time is written into the text
     * view as "hh:mm a", e.g. "08:15 PM".
     */
    public static void transformIntoTimePicker(final TextView textView, Context context) {
        Calendar now = Calendar.getInstance();
        // false selects the 12-hour clock. The picked time is formatted from the 24-hour values,
        // e.g. 20:15 gives "08:15 PM".
        new TimePickerDialog(context, (view, hourOfDay, minute) ->
                textView.setText(new LocalTime(hourOfDay, minute).toString("hh:mm a", Locale.ENGLISH)),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }
}
