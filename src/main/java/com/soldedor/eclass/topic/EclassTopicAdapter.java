/*
 * Renders topic rows, numbered and in alternating shades, plus an indeterminate spinner row for a
 * loading placeholder. The constructors store the caller's own list object, so changes the caller
 * makes to it show after a notify call. A row tap reads extras from the host activity's intent. In
 * chapter-topic searches, or when the adapter is built with source fragment, it opens the forum
 * for that topic. Otherwise it starts a question for that topic with request code 11 and the
 * extras stored by setExtras.
 */
package com.soldedor.eclass.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.download.topic.Topic;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class EclassTopicAdapter extends BaseListAdapter<Topic> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Defaults to activity; the three-argument constructor can set it to fragment, which makes
     * every row tap open the forum.
     */
    private String source = "activity";
    /**
     * Forwarded unchanged to AskForumActivity; they stay null until setExtras is called.
     */
    private String clearParam, textPostParam, suggestionParam;

    EclassTopicAdapter(List<Topic> topics, Activity activity) {
        this.items = topics;
        this.activity = activity;
    }

    public EclassTopicAdapter(List<Topic> topics, Activity activity, String from) {
        this.items = topics;
        this.activity = activity;
        this.source = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // getItemViewType returns only types 0 and 1, so one of these two branches always applies.
        if(viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_topic, viewGroup, false);
            return new EclassTopicViewHolder(v);
        } else if(viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A row whose id is "load" is the loading placeholder.
        return items.get(position).getRowId() == "load" ? VIEW_TYPE_LOADING: VIEW_TYPE_ITEM;
    }

    public void setExtras(String clear, String textPost, String suggestion) {
        clearParam = clear;
        textPostParam = textPost;
        suggestionParam = suggestion;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof EclassTopicViewHolder) {

            EclassTopicViewHolder myViewHolder = (EclassTopicViewHolder) viewHolder;

            // Even positions use gray and odd ones gray2, so rows 0, 1 and 2 come out gray, gray2
            // and gray.
            if (i % 2 == 0)
                myViewHolder.container.setBackgroundColor(myViewHolder.rowView.getContext().getResources().getColor(R.color.gray));
            else
                myViewHolder.container.setBackgroundColor(myViewHolder.rowView.getContext().getResources().getColor(R.color.gray2));

            // Numbers are 1-based: position 0 with topic name Cells shows as "1. Cells".
            myViewHolder.setTopicText((i + 1) + ". " + items.get(i).getTopicName());

            // Chapter-topic searches and the fragment open the forum; otherwise the topic is picked for a new question.
            myViewHolder.rowView.setOnClickListener((View v) -> {

                Intent intent = new Intent();
                if (AppUtils.nonNullString(activity.getIntent().getStringExtra("searchtype")).equals("chaptertopic") || source.equals("fragment")) {

                    intent.setClass(activity, ForumActivity.class);

                    intent.putExtra("title", activity.getIntent().getStringExtra("title"));
                    intent.putExtra("searchtype", activity.getIntent().getStringExtra("searchtype"));
                    intent.putExtra("paidsubject", activity.getIntent().getStringExtra("paidsubject"));
                    intent.putExtra("chapterid", activity.getIntent().getStringExtra("chapterid"));
                    intent.putExtra("topiccount", activity.getIntent().getStringExtra("topiccount"));
                    // Forum mode sends the chapter topic id, while the question path below sends
                    // the plain topic id and name.
                    intent.putExtra("topicid", items.get(i).getChapterTopicId());
                    intent.putExtra("subjectmessage", activity.getIntent().getStringExtra("subjectmessage"));

                    activity.startActivity(intent);


                } else {

                    intent.setClass(activity, AskForumActivity.class);
                    intent.putExtra("topicname", items.get(i).getTopicName());
                    intent.putExtra("topicid", items.get(i).getTopicId());
                    intent.putExtra("clear", clearParam);
                    intent.putExtra("textpost", textPostParam);
                    intent.putExtra("suggestion", suggestionParam);
                    // Started from the host activity, so the result reaches its onActivityResult
                    // under code 11, as with the activity's own button.
                    activity.startActivityForResult(intent, 11);



                }


            });

        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder)viewHolder).progressBar.setIndeterminate(true);
        }
    }
}
