/*
 * Hands an existing PDF file to the Android print framework without changing it. The framework
 * calls onLayout first, which reports one document with an unknown page count. It then calls
 * onWrite, which streams the file's bytes into the destination descriptor that the print system
 * supplies. The file given to the constructor is the only state, and it is reopened on each write.
 */
package app.com.qproject.source.postlogin.activity;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFDocumentAdapter extends PrintDocumentAdapter {
    /**
     * The PDF whose bytes onWrite copies as they are. It must exist and be readable when the write
     * runs, or the write reports failure.
     */
    private final File file;

    public PDFDocumentAdapter(File file) {
        this.file = file;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback,
                         Bundle metadata) {
        // On cancellation only the cancel callback fires, and no document info is reported.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            // The page count stays unknown, so the framework takes it from the written PDF. The
            // last argument reports a changed layout whenever the two attribute objects are
            // different instances, because they are compared by reference and not by content.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder("file name")
                            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                            .build(),
                    oldAttributes != newAttributes);
        }
    }

    @Override
    public void onWrite(PageRange[] pages,
                        ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;

        try {
            input = new FileInputStream(file);
            output = new FileOutputStream(destination.getFileDescriptor());

            // The file is copied in 1 KB chunks, and read returning -1 at end of file stops the
            // loop.
            byte[] buf = new byte[1024];
            int bytesRead;

            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }

            // Cancellation is checked only after the whole copy, so a cancelled job still has
            // every byte written before it reports cancelled.
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // Reports all pages as written whatever range was requested, since the whole file
                // is always copied.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (IOException e) {
            // Any open, read or write error ends the job as failed, with the exception message.
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Close errors are only logged, because a result callback has already been sent on
            // every path.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
