/*
 * Backs a RecyclerView of homework rows. Items whose type is "load" get a spinner holder, and all
 * others get a HomeworkViewHolder filled from the item. A row shows its download button when the
 * item's file string is longer than five characters. Tapping the button enqueues the file with the
 * system DownloadManager into the public Downloads folder. It also registers a completion receiver
 * on the application context if none is registered. When a download completes, the receiver shows
 * a toast and a notification that opens the downloaded file. lastDownloadId and downloadReceiver
 * are shared by every row of one adapter.
 */
package com.soldedor.homework;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import androidx.core.app.TaskStackBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class HomeworkAdapter extends BaseListAdapter<HomeworkItem> {

    /**
     * These view-type codes are returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int typeHomework = 0;
    private final int typeLoading = 1;

    /**
     * Each tap overwrites this id, so the receiver and the notification always refer to the latest
     * enqueued download.
     */
    long lastDownloadId = 0;

    private BroadcastReceiver downloadReceiver;

    public HomeworkAdapter(List<HomeworkItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if(viewType == typeHomework){
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_homework, parent, false);
            return new HomeworkViewHolder(v);
        }
        if(viewType == typeLoading){
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }
        // getItemViewType returns only the two codes above, so this path is not reached from it.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // HomeworkItem's type starts as an empty string, which selects a homework row.
        return items.get(position).getType()=="load"? typeLoading : typeHomework;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeworkViewHolder) {

            HomeworkViewHolder mholder = (HomeworkViewHolder) holder;

            mholder.setHomework(items.get(position).getHomework());
            mholder.setSubmitDate(items.get(position).getSubmitDate());
            mholder.setSubject(items.get(position).getSubjectName(), items.get(position).getClassName());
            mholder.setTeacher(items.get(position).getTeacherName());
            mholder.setStatus(items.get(position).getStatus());

            try{
                // A file string of five characters or fewer hides the button. A null file throws
                // here and is caught below, which also hides it. Because holders are recycled,
                // each branch must set visibility explicitly.
                if(items.get(position).getFile().length()>5){
                    mholder.download_btn.setVisibility(View.VISIBLE);
                }
                else{
                    mholder.download_btn.setVisibility(View.GONE);
                }
            }
            catch(NullPointerException e){
                mholder.download_btn.setVisibility(View.GONE);
            }

            // The listener captures the position at bind time and reads whatever item is at that
            // index when tapped.
            mholder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = items.get(position).getFile();
                    Uri target = Uri.parse(url);

                    final DownloadManager systemService = (DownloadManager) view.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    // Registered once until the most recent download completes; it reports
                    // lastDownloadId, the most recent download this adapter enqueued.
                    if (downloadReceiver == null) {
                        // The receiver registers on the application context, which outlives the
                        // row's view, so it can later unregister from that same context.
                        final Context appContext = view.getContext().getApplicationContext();
                        downloadReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // After unregistering, clearing the field makes the next tap
                                // register a fresh receiver.
                                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == lastDownloadId) {
                                    appContext.unregisterReceiver(this);
                                    downloadReceiver = null;
                                }
                                Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
                                // Every completion broadcast this receiver gets shows the toast
                                // and notification, built from the URI of lastDownloadId. Joining
                                // that URI with "" gives the text "null" when the manager returns
                                // no URI.
                                showDownloadNotification(context, systemService.getUriForDownloadedFile(lastDownloadId) + "");
                            }
                        };
                        appContext.registerReceiver(downloadReceiver, filter);
                    }

                    Toast.makeText(view.getContext(), "Downloading file..", Toast.LENGTH_SHORT).show();
                    DownloadManager.Request request = new DownloadManager.Request(target);
                    request.setDescription("Downloading a file");

                    // Example: a URL ending in "/files/hw1.pdf" gives "hw1.pdf". A URL with no
                    // slash keeps the whole string, because lastIndexOf returns -1 and the start
                    // becomes 0.
                    String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

                    // The download runs over mobile data or Wi-Fi but not while roaming, and is
                    // saved in a subfolder of the public Downloads directory. The returned id is
                    // stored for the receiver to match.
                    lastDownloadId = systemService.enqueue(request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                            .setAllowedOverRoaming(false)
                            .setTitle(fileName)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Midas/" + fileName));
                }
            });
        }
        else if(holder instanceof ProgressViewHolder){
            ProgressViewHolder p_holder = (ProgressViewHolder) holder;
            p_holder.progressBar.setIndeterminate(true);
        }
    }


    /**
     * Builds a notification whose tap opens destination with ACTION_VIEW and any MIME type,
     * through a pending intent from a TaskStackBuilder.
     */
    private void showDownloadNotification(Context context, String destination) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(destination), "*/*");

        TaskStackBuilder manager = TaskStackBuilder.create(context);

        manager.addNextIntent(intent);

        PendingIntent activity = manager.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // Example: a destination ending in "/x/report.pdf" gives fileName "report.pdf" and
        // filetype "pdf". With no dot, filetype is the whole string.
        String fileName = destination.substring(destination.lastIndexOf("/") + 1, destination.length());
        String filetype = destination.substring(destination.lastIndexOf(".") + 1, destination.length());

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_midas)
                .setContentTitle("Download Completed (" + filetype + ")")
                .setContentText("Homework file : Download/Midas/" + fileName)
                .setContentIntent(activity)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification id is fixed at 0, so each completed download replaces the previous
        // notification instead of adding one.
        notificationManager.notify(0, mBuilder.build());
    }
}
