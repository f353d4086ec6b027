/*
 * Downloads a PDF from a URL passed in the starting intent, shows it in a PDF viewer and lets the
 * user print it. onCreate starts the download through loadPdf and attaches the print button
 * handler through goForPrinting. An AsyncTask opens the connection. A worker thread then buffers
 * the whole response in memory, gives one copy to the viewer on the UI thread and writes another
 * copy to a file under the app's private files directory. The print button becomes visible only
 * once that file is written, and tapping it prints the file through PDFDocumentAdapter.
 */
package app.com.qproject.source.postlogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.com.qproject.R;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfViewActivity extends AppCompatActivity {
    private PDFView pdfView;
    /**
     * Assigned in onPostExecute before the bytes are buffered, and null until then. The print
     * click reads whatever value it holds at that moment.
     */
    private File prescriptionTempFile;
    /**
     * Cached on the main thread and read later by the background task in doInBackground.
     */
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);

        Intent intent = getIntent();
        String pdfUrl = intent.getStringExtra("pdfUrl");
        String receiptId = intent.getStringExtra("receiptId");

        pdfView = (PDFView) findViewById(R.id.pdf_view);

        packageName = getPackageName();

        // loadPdf starts the download and returns at once, and goForPrinting only attaches a
        // listener. The worker thread reveals the button later.
        loadPdf();
        goForPrinting();
    }

    private class RetrievePDFFromURL extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... params) {
            InputStream inputStream = null;
            try {

                // Either branch opens a connection to the first parameter and wraps the response
                // body only when the status is 200.
                if (packageName.endsWith(".debug")) {
                    URL url = new URL(params[0]);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Any status other than 200 leaves the stream null.
                    if (urlConnection.getResponseCode() == 200) {
                        // response OK
                        inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    }
                } else {
                    URL url = new URL(params[0]);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    if (urlConnection.getResponseCode() == 200) {
                        // response OK
                        inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    }
                }
            } catch (Exception e) {
                // A malformed URL or a network failure is logged, and null is returned.
                e.printStackTrace();
            }

            // The returned stream is still tied to the open connection, and it is read to the end
            // later on the worker thread.
            return inputStream;
        }

        @Override
        protected void onPostExecute(final InputStream inputStream) {
            // Runs on the main thread. It creates the "app" folder under the files directory if it
            // is missing, then deletes any earlier pdf.pdf before the new copy is written.
            File destinationDir = new File(getFilesDir(), "app");
            if (!destinationDir.exists()) {
                destinationDir.mkdir();
            }
            prescriptionTempFile = new File(destinationDir, "pdf.pdf");
            prescriptionTempFile.delete();

            // The network stream is read on a new thread because onPostExecute runs on the main
            // thread, where Android forbids network I/O.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A null stream from a non-200 response or an error skips all the work, so the
                    // viewer stays empty and the print button stays hidden.
                    if (inputStream != null) {
                        // First fetch all bytes
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        int len = 0;
                        try {
                            while ((len = inputStream.read(buf)) != -1) {
                                baos.write(buf, 0, len);
                            }
                            baos.flush();

                            // Two separate streams over the same bytes, because each consumer
                            // reads its own stream to the end and the copy routine closes the
                            // stream it is given.
                            final ByteArrayInputStream pdfViewInputStream = new ByteArrayInputStream(baos.toByteArray());
                            ByteArrayInputStream copyToTempFileInputStream = new ByteArrayInputStream(baos.toByteArray());

                            // Render PDF
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // PDFView must be driven from the UI thread, so loading is
                                    // posted there.
                                    pdfView.fromStream(pdfViewInputStream).load();
                                }
                            });

                            // Copy to tmp file
                            copyInputStreamToFile(copyToTempFileInputStream, new FileOutputStream(prescriptionTempFile));
                            // Reached only when the file copy finished without an exception, so
                            // the button appears only when the file exists.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.fab_print).setVisibility(View.VISIBLE);
                                }
                            });
                            baos.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Reads the URL extra from the intent again and runs the task on AsyncTask's default executor.
     */
    private void loadPdf() {
        RetrievePDFFromURL retrievePDFFromURL = new RetrievePDFFromURL();
        retrievePDFFromURL.execute(getIntent().getStringExtra("pdfUrl"));
    }

    private void goForPrinting() {
        findViewById(R.id.fab_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is built with the file reference held at the time of the click.
                PrintManager printManager = (PrintManager) PdfViewActivity.this.getSystemService(Context.PRINT_SERVICE);
                String jobName = "Document";
                // Default attributes are passed, so the user picks printer settings in the system
                // print dialog.
                printManager.print(jobName, new PDFDocumentAdapter(prescriptionTempFile), new PrintAttributes.Builder().build());

            }
        });
    }

    /**
     * Copies until read returns zero or less, then flushes. Both streams are closed in finally
     * even when a write throws, and the IOException still reaches the caller.
     */
    private void copyInputStreamToFile(InputStream inputStream, FileOutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int len = 0;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            inputStream.close();
            out.close();
        }
    }
}
