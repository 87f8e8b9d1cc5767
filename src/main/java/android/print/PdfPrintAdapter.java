package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Writes what a {@link PrintDocumentAdapter} prints (e.g. a WebView's) into a PDF file, without
 * the system print dialog. It lives in android.print because the layout and write callbacks have
 * package-private constructors.
 */
public class PdfPrintAdapter {

    private static final String TAG = "PdfPrintAdapter";

    private final PrintAttributes printAttributes;

    public PdfPrintAdapter(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    /**
     * Lays the document out with the given attributes and writes all its pages to
     * {@code path/fileName}, creating the directory when needed, then runs {@code onWritten}. Both steps may finish
     * later, so the file is complete only once {@code onWritten} runs.
     */
    public void print(final PrintDocumentAdapter printAdapter, final File path, final String fileName,
                      final Runnable onWritten) {
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor output = openOutputFile(path, fileName);
                if (output == null) {
                    return;
                }
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                close(output);
                                onWritten.run();
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                Log.e(TAG, "PDF write failed: " + error);
                                close(output);
                            }

                            @Override
                            public void onWriteCancelled() {
                                close(output);
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                Log.e(TAG, "PDF layout failed: " + error);
            }
        }, null);
    }

    private static ParcelFileDescriptor openOutputFile(File path, String fileName) {
        if (!path.exists() && !path.mkdirs()) {
            Log.e(TAG, "Cannot create " + path);
            return null;
        }
        File file = new File(path, fileName);
        try {
            file.createNewFile();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
        } catch (IOException e) {
            Log.e(TAG, "Cannot open " + file, e);
            return null;
        }
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException e) {
            Log.e(TAG, "Cannot close the PDF file", e);
        }
    }
}
