/*
 * Shows a teacher's homework list in a RecyclerView, where a row is either a homework entry or a
 * loading spinner. getItemViewType picks the row kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills a homework row and wires its buttons. Rows with an empty
 * status can open the per-student screen and keep their delete button and students text. Rows with
 * a non-empty status hide those controls. The file button queues a download through the system
 * DownloadManager. The item list is handed in by the caller and shared with it, so changes the
 * caller makes show up after a notify call.
 */
package com.soldedor.teacherapp.homework.homeworklisting;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.homework.homeworkstudent.HomeWorkStudentActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class HomeworkAdapter extends BaseListAdapter<HomeworkItem> {
    /**
     * These two codes must match the literals 0 and 1 tested in onCreateViewHolder, because
     * getItemViewType returns these fields.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    @Override
    public HomeworkItem removeItemAt(int position) {
        return removeItem(position);
    }

    /**
     * The list is kept by reference, not copied, so the owning screen can add or remove rows and
     * then notify this adapter.
     */
    public HomeworkAdapter(List<HomeworkItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 is a homework row. Type 1 is the loading spinner row.
        if (viewType == 0) {

            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_row, parent, false);
            return new HomeworkViewHolder(view1);

        }
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A row whose getType() equals "load" gets the loading type. Every other row is a homework row.
        if (items.get(position).getType() == "load")
            return viewTypeLoading;

        return viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeworkViewHolder) {
            HomeworkViewHolder viewHolder = (HomeworkViewHolder) holder;

            viewHolder.setHomeworkText(items.get(position).getHomework());
            viewHolder.setSubmitDate(items.get(position).getSubmitDate());
            viewHolder.setSubject(items.get(position).getSubject());
            viewHolder.setTeacher(items.get(position).getTeacherName());
            viewHolder.setClassName(items.get(position).getClassName());

            // When getStatus() is not empty, the delete button and students text are hidden. The download
            // button is also removed when getFile() is empty.
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.studentsText.setVisibility(View.VISIBLE);
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            if (!items.get(position).getStatus().equals("")){
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.studentsText.setVisibility(View.GONE);

                if(items.get(position).getFile().equals(""))
                    viewHolder.downloadButton.setVisibility(View.GONE);
            }
            else{
                if(items.get(position).getFile().equals("")){
                    // INVISIBLE keeps the button's space in the layout, so status-less rows stay
                    // aligned. GONE, used above, collapses it.
                    viewHolder.downloadButton.setVisibility(View.INVISIBLE);
                }
            }

            viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(v.getContext(), "Downloading file..", Toast.LENGTH_SHORT).show();
                    try {
                        //create download request
                        String downloadUrl = items.get(position).getFile();

                        Uri uri = Uri.parse(downloadUrl);

                        DownloadManager mgr = (DownloadManager) v.getContext().getSystemService(Context.DOWNLOAD_SERVICE);

                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setDescription("Downloading a file");
                        // The title is the text after the last '/', so ".../uploads/notes.pdf"
                        // gives "notes.pdf". With no '/', lastIndexOf returns -1, the start index
                        // becomes 0, and the whole string is used.
                        String fileName = downloadUrl.substring( downloadUrl.lastIndexOf("/")+1, downloadUrl.length() );
                        mgr.enqueue(request
                                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                .setAllowedOverRoaming(false)
                                .setTitle(fileName)
                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Classbook/" + fileName));

                    }
                    catch (Exception e){
                        // Any exception while building or queuing the request ends here. For
                        // example, DownloadManager.Request rejects URIs that are not http or
                        // https. The user sees only this toast.
                        Toast.makeText(v.getContext(), "Download failed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Opens the per-student screen only when getStatus() is empty. It passes the class, section
            // and subject ids plus the homework date.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send per student homework activity
                    if(items.get(position).getStatus().equals("")) {
                        Intent intent = new Intent(v.getContext(), HomeWorkStudentActivity.class);
                        intent.putExtra("classid", items.get(position).getClassId());
                        intent.putExtra("section_id", items.get(position).getSectionId());
                        intent.putExtra("subjectid", items.get(position).getSubjectId());
                        intent.putExtra("hwdate", items.get(position).getHomeworkDate());
                        v.getContext().startActivity(intent);
                    }
                }
            });
            viewHolder.studentsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send per student homework activity
                    if(items.get(position).getStatus().equals("")) {
                        Intent intent = new Intent(v.getContext(), HomeWorkStudentActivity.class);
                        intent.putExtra("classid", items.get(position).getClassId());
                        intent.putExtra("section_id", items.get(position).getSectionId());
                        intent.putExtra("subjectid", items.get(position).getSubjectId());
                        intent.putExtra("hwdate", items.get(position).getHomeworkDate());
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
        else if(holder instanceof ProgressViewHolder){
            ProgressViewHolder v = (ProgressViewHolder)holder;
            // The spinner has no progress value, so it is set to spin without end.
            v.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Removes the row from the shared list and returns it. It signals both the single removal and
     * a full refresh.
     */
    public HomeworkItem removeItem(int position) {
        final HomeworkItem deletedItem = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return deletedItem;
    }
}
