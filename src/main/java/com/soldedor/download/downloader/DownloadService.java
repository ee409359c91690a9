/*
 * Downloads one URL from a queued intent into folder/filename on a worker thread. It streams the
 * body in 1 KB chunks and sends a progress bundle to the caller's ResultReceiver after each chunk.
 * resolveTarget runs before any byte is written, so a name that leaves the folder ends the
 * download as an IOException. The static keepRunning flag can be cleared by other code; it is
 * checked before starting and after every chunk, and clearing it stops the service without the
 * final 100 message. A normal finish ends with one extra bundle carrying progress 100.
 */
package com.soldedor.download.downloader;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends IntentService {

    /**
     * Result code attached to every progress bundle, including the final one.
     */
    private static final int UPDATE_PROGRESS = 8344;

    /**
     * volatile so a change made on another thread is seen by the worker loop at its next check.
     */
    public static volatile boolean keepRunning = true;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if(!keepRunning){
            stopSelf();
            return;
        }

        String urlToDownload = intent.getStringExtra("url");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        try {
            URL url = new URL(urlToDownload);
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(connection.getInputStream());

            OutputStream output = new FileOutputStream(resolveTarget(intent.getStringExtra("folder"), intent.getStringExtra("filename")));

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                Bundle resultData = new Bundle();
                // getContentLength returns -1 when the size is unknown, so those bundles carry
                // only the file path. total is a long, so total * 100 cannot overflow for large
                // files; e.g. 512 of 2048 bytes gives 25.
                if (fileLength > 0) {
                    resultData.putInt("progress" ,(int) (total * 100 / fileLength));
                }
                resultData.putString("file" ,intent.getStringExtra("folder") + "/" + intent.getStringExtra("filename"));
                receiver.send(UPDATE_PROGRESS, resultData);
                output.write(data, 0, count);
                // Checked after the chunk is written, so at most one more chunk lands in the file
                // after the flag is cleared.
                if (!keepRunning) {
                    stopSelf();
                    return;
                }
            }

            output.flush();
            output.close();
            input.close();
        } catch (IOException e) {
            // Any failure here, including a file name that resolveTarget rejects, returns before
            // the final 100 bundle is sent.
            e.printStackTrace();
            return;
        }

        // Reached only after a normal finish, so the receiver gets 100 once the download is
        // complete.
        Bundle resultData = new Bundle();
        resultData.putInt("progress" ,100);
        resultData.putString("file" ,intent.getStringExtra("folder") + "/" + intent.getStringExtra("filename"));
        receiver.send(UPDATE_PROGRESS, resultData);
    }

    /**
     * Returns folder/filename only if its canonical path lies inside the canonical folder; e.g.
     * filename "../x" under "/a/b" resolves to "/a/x" and is rejected.
     */
    private static File resolveTarget(String folder, String filename) throws IOException {
        File base = new File(folder + "/");
        File target = new File(folder + "/" + filename);
        String basePath = base.getCanonicalPath();
        // The trailing separator stops a sibling such as "/a/bc" from passing the prefix test for
        // "/a/b".
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + filename);
        }
        return target;
    }

}
