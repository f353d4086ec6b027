/*
 * Declares an app-specific subclass of FileProvider that adds no behaviour of its own.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
