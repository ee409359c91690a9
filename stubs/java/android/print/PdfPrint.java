// Stands in for the app's PDF print helper placed in android.print (missing from the sources): lays
// out and writes a PrintDocumentAdapter into dir/fileName through the real adapter callbacks.
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class PdfPrint {
    private static final String TAG = "PdfPrint";
    private final PrintAttributes printAttributes;

    public PdfPrint(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    public void print(final PrintDocumentAdapter adapter, final File dir, final String fileName) {
        adapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                ParcelFileDescriptor output = open(dir, fileName);
                if (output == null) {
                    return;
                }
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                close(output);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                Log.e(TAG, "PDF write failed: " + error);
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

    private static ParcelFileDescriptor open(File dir, String fileName) {
        dir.mkdirs();
        try {
            File file = new File(dir, fileName);
            file.createNewFile();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            Log.e(TAG, "Failed to open " + fileName, e);
            return null;
        }
    }

    private static void close(ParcelFileDescriptor output) {
        try {
            output.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed to close the PDF file", e);
        }
    }
}
