// A stand-in for com.github.drjacky.imagepicker (an image picker library), which is not served
// here, with the members this app calls.
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.github.drjacky.imagepicker.constant.ImageProvider;

import java.util.function.Consumer;

/**
 * Picks an image through the system's own picker: the caller launches the intent it is handed, and
 * a RESULT_OK result carries the picked image's Uri as its data.
 */
public class ImagePicker {

    /**
     * The result code of a pick that failed.
     */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    public static Builder with(Activity activity) {
        return new Builder();
    }

    public static class Builder {

        /**
         * Asks for cropping; the system picker has no crop step, so the image comes back whole.
         */
        public Builder crop() {
            return this;
        }

        /**
         * Asks for a free-ratio crop; see crop().
         */
        public Builder cropFreeStyle() {
            return this;
        }

        /**
         * Only BOTH exists here, and the system picker serves it.
         */
        public Builder provider(ImageProvider provider) {
            return this;
        }

        /**
         * Hands the picking intent to onResult, which is expected to launch it for a result.
         */
        public void createIntentFromDialog(Consumer<Intent> onResult) {
            // No camera-or-gallery dialog is shown, unlike the library; the system picker is asked
            // for directly.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            onResult.accept(intent);
        }
    }
}
