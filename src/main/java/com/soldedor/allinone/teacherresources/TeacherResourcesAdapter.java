/*
 * Shows a list of Resource items as rows and gives each row a tap action chosen from its type:
 * "docs" rows download their URL through DownloadManager, "image" rows open ImageViewActivity, and
 * "video" rows open VideoPlayerActivity. A download starts only after permissionHelper reports a
 * grant. It then registers a completion receiver, enqueues the request, and stores the returned id
 * both in the shared downloadId field and in the receiver's own holder. When the matching
 * completion broadcast arrives, the receiver unregisters itself, shows a toast and posts a
 * notification that opens the saved file.
 */
package com.soldedor.allinone.teacherresources;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.permission.helper.PermissionHelper;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.messenger.imageview.ImageViewActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;

public class TeacherResourcesAdapter extends BaseListAdapter<Resource> {

    /**
     * Gates every download: downloadFile does nothing beyond calling requestPermission until one
     * of its callbacks runs.
     */
    PermissionHelper permissionHelper;

    /**
     * The activity and items fields belong to BaseListAdapter; the list passed in is stored as is,
     * so the caller and the adapter share one list.
     */
    public TeacherResourcesAdapter(Activity activity, ArrayList<Resource> items, PermissionHelper permissionHelper) {
        this.permissionHelper = permissionHelper;
        this.activity = activity;
        this.items= items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row_messages = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacher_resources, parent, false);
        return new TRViewHolder(row_messages);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TRViewHolder viewHolder = (TRViewHolder) holder;
        viewHolder.showText(items.get(position).getText());
        viewHolder.bindResource(items.get(position).getTitle(),items.get(position).getDate(),items.get(position).getDate());

        // The type is trimmed and lower-cased before matching, so " Docs" selects the "docs"
        // branch; any other type gets only the text, title and date binding above and no click
        // listener from this method.
        switch (items.get(position).getType().trim().toLowerCase()) {
            case "docs":
                viewHolder.bindFile(items.get(position).getFileName(),"doc");
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                                                    // position is the one captured when this row was
                                                    // bound; downloadFile reads items.get(position) only
                                                    // once permission is granted.
                                                    downloadFile(position);
                    }
                });
                break;
            case "image":
                viewHolder.showPlaceholderImage(items.get(position).getUrl());
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(viewHolder.rowView.getContext(), ImageViewActivity.class);
                        // The image viewer receives the resource URL under the "image" key.
                        intent.putExtra("image",items.get(position).getUrl());
                        viewHolder.rowView.getContext().startActivity(intent);
                    }
                });
                break;
            case "video":
                viewHolder.showImageMessage(items.get(position).getUrl());
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The player receives the URL and file name plus fixed values for its
                        // vtype, id, type and source extras.
                        Intent intent = new Intent();
                        intent.putExtra("title", items.get(position).getFileName());
                        intent.setClass(viewHolder.rowView.getContext(), VideoPlayerActivity.class);
                        intent.putExtra("vtype", "data");
                        intent.putExtra("id", "0999");
                        intent.putExtra("type", "resources");
                        intent.putExtra("url", items.get(position).getUrl());
                        intent.putExtra("source", "self");
                        viewHolder.rowView.getContext().startActivity(intent);
                    }
                });
                break;
        }

    }

    /**
     * Every enqueue writes this field, so it holds the id of the latest download. Each completion
     * receiver keeps the id of its own download.
     */
    long downloadId = 0;
    /**
     * All download work happens inside onGranted, so nothing is registered or enqueued when
     * permission is refused.
     */
    private void downloadFile(final int position) {

        permissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                final String inputLink = items.get(position).getUrl();
                Uri uri = Uri.parse(inputLink);

                final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                // A one-element array lets the receiver, built before enqueue, read an id that is
                // only known after enqueue returns, since an anonymous class can capture only
                // effectively final locals.
                final long[] myDownloadId = {-1};

                final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {

                        long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        // Every download registers its own receiver for the same broadcast action,
                        // so each receiver drops completions whose id is not its own.
                        if (completedId != myDownloadId[0]) return;
                        // Unregistering here makes each receiver handle one matching completion
                        // and keeps receivers from piling up on the activity.
                        activity.unregisterReceiver(this);
                        Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
                        // The string concatenation below turns a null URI into the text "null".
                        Uri uri = downloadManager.getUriForDownloadedFile(completedId);
                        showDownloadNotification(context, "" + uri);

                    }
                };

                // Registered before the request is enqueued, so a listener already exists by the
                // time the download can finish.
                activity.registerReceiver(downloadReceiver, filter);


                Toast.makeText(activity, "Downloading file..", Toast.LENGTH_SHORT).show();
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setDescription("Downloading a file");

                // Takes the text after the last slash as the file name, e.g. "files/notes.pdf"
                // gives "notes.pdf"; with no slash, lastIndexOf returns -1 and the whole link is
                // used.
                String destinationFile = inputLink.substring(inputLink.lastIndexOf("/") + 1, inputLink.length());

                // Allows mobile and Wi-Fi but not roaming, shows the file name as the download
                // title, and saves under Downloads/StudyApp/Resources/ in public external storage.
                downloadId = downloadManager.enqueue(request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                        .setAllowedOverRoaming(false).setTitle(destinationFile).setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS, "StudyApp/Resources/" + destinationFile));
                myDownloadId[0] = downloadId;
            }

            // Both refusal callbacks only show the same toast; no download is started.
            @Override
            public void onDenied() {
                Toast.makeText(activity, "App do not have storage permission.", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onPermanentlyDenied() {
                Toast.makeText(activity, "App do not have storage permission.", Toast.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    private void showDownloadNotification(Context mcontext,String path){

        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.setDataAndType(Uri.parse(path), "*/*");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mcontext);
        stackBuilder.addNextIntent(intent2);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


        // The file name is the text after the last slash and the extension the text after the last
        // dot: "x/notes.pdf" gives "notes.pdf" and "pdf", while "x/notes" has no dot, so
        // lastIndexOf returns -1 and the extension is the whole path.
        String fileName = path.substring(path.lastIndexOf("/")+1, path.length());
        String fileExtension = path.substring(path.lastIndexOf(".")+1, path.length());

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mcontext)
                .setSmallIcon(R.mipmap.ic_midas)
                .setContentTitle("Download Completed ("+fileExtension+")")
                .setContentText("Resource file : Download/StudyApp/"+fileName)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);


        NotificationManager mNotificationManager =
                (NotificationManager) mcontext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each later completion replaces the previous download notification
        // instead of adding another.
        mNotificationManager.notify(0, mBuilder.build());

    }


}
