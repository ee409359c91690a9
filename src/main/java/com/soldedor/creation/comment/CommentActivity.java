/*
 * Shows the comment thread for one creation, identified by the "creationid" intent extra, and lets
 * the user post new comments to it. onCreate binds the views and attaches a CommentAdapter to the
 * shared comments list, then calls getcomments. A successful fetch passes the response to
 * loadComments, which appends to that list. postcomments sends the typed text and appends the
 * comments the server returns to the same list. The static isParent flag is set here from the
 * "asParent" extra and read by CommentAdapter. The swipe-to-dismiss edge switches between top and
 * bottom as the list reaches either end.
 */
package com.soldedor.creation.comment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.liuguangqiang.swipeback.SwipeBackActivity;
import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.soldedor.base.AppController;
import com.soldedor.creation.CreationActivity;
import com.soldedor.creation.like.LikeActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The screen can be dismissed by dragging from the edge currently chosen with setDragEdge;
 * onCreate and the scroll listener move that edge.
 */
public class CommentActivity extends SwipeBackActivity
{

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.like_ic)
    ImageView like_ic;
    @BindView(R.id.etcomment)
    EditText etcomment;
    @BindView(R.id.next_ic)
    ImageView next_ic;
    @BindView(R.id.comment_btn)
    ImageView comment_btn;
    @BindView(R.id.like_txt)
    TextView like_txt;
    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * Static, so CommentAdapter can read it without a reference to this activity. The most recent
     * onCreate sets its value, and it stays null until some onCreate has run.
     */
    public static Boolean isParent;

    /**
     * The same list object is handed to the adapter in onCreate, and every load or post appends to
     * it and then notifies the adapter. Assigning a new list after that point would leave the
     * adapter showing the old one.
     */
    ArrayList<CommentItem> comments = null;

    CommentAdapter adapter;
    /**
     * Records which drag edge is active, where true means TOP. The scroll listener compares
     * against it so that setDragEdge is called only when the list reaches the opposite end.
     */
    Boolean atTop = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Portrait orientation is forced only below API 26. On newer versions the orientation is
        // left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_comment);

        ButterKnife.bind(this);
        like_txt.setTypeface(FontHelper.getRegularTypeface(this));
        etcomment.setTypeface(FontHelper.getRegularTypeface(this));


        // getBooleanExtra already falls back to false when the extra is absent. The catch gives
        // the same false if the extra cannot be read at all.
        try
        {
            isParent = getIntent().getBooleanExtra("asParent", false);
        }
        catch (NullPointerException e)
        {
            isParent = false;
        }

        // The same extra is checked again in openLike, which opens LikeActivity only when this
        // title is non-blank.
        like_txt.setText(getIntent().getStringExtra("likedtitle"));

        // The list starts at its top, so the starting edge matches atTop = true.
        setDragEdge(SwipeBackLayout.DragEdge.TOP);

        swipeBackLayout.setScrollChild(mlistView);


        comments = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(this, comments);
        mlistView.setAdapter(adapter);

        // comments was created empty just above, so this test always passes here and the spinner
        // is shown until the first fetch returns.
        if (comments.isEmpty()) {
            loading_spinner.setVisibility(View.VISIBLE);
        }
        getcomments();

        // canScrollVertically(-1) is false at the top of the list, and canScrollVertically(1) is
        // false at the bottom. Reaching the top makes the TOP edge active, and reaching the bottom
        // makes the BOTTOM edge active. Between the ends nothing changes, so the edge from the
        // last end reached stays in force. For example, scrolling from the top down to the last
        // row switches the edge to BOTTOM once, and scrolling back up switches it to TOP once.
        mlistView.setOnScrollListener(new HideOnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                if(!recyclerView.canScrollVertically(-1))
                {
                    if(atTop==false) //Changes only when changed
                    {
                        setDragEdge(SwipeBackLayout.DragEdge.TOP);
                        atTop=true;
                    }
                }
                else if(!recyclerView.canScrollVertically(1))
                {
                    if(atTop==true) //Changes only when changed
                    {
                        setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
                        atTop=false;
                    }
                }
            }

            // Only onScrolled acts; these hide and show callbacks do nothing.
            @Override
            public void onHide()
            {

            }

            @Override
            public void onShow()
            {

            }

        });
    }

    /**
     * Bound to three views. When the "likedtitle" extra is missing, getStringExtra returns null
     * and trim throws. The catch turns that into a silent no-op, and a blank title also opens
     * nothing.
     */
    @OnClick({R.id.like_ic, R.id.next_ic, R.id.like_txt})
    public void openLike()
    {

        try
        {
            if (!getIntent().getStringExtra("likedtitle").trim().isEmpty()) {

                Intent like = new Intent(CommentActivity.this, LikeActivity.class);
                like.putExtra("likedtitle", getIntent().getStringExtra("likedtitle"));
                like.putExtra("creationid", getIntent().getStringExtra("creationid"));
                startActivity(like);

            }
        }
        catch (NullPointerException e)
        {

        }

    }

    /**
     * Finishes directly so the custom exit animation replaces the default transition.
     */
    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.exit);
    }


    /**
     * Input that is empty after trimming returns at once, with no request and no toast.
     */
    @OnClick(R.id.comment_btn)
    public void postcomments()
    {

        final String comment = etcomment.getText().toString().trim();

        if (etcomment.getText().toString().trim().length() < 1)
        {
            return;
        }

        // The field is cleared before the request is sent, and onError puts the text back so it is
        // not lost. When there is no network the text stays in the field, and a toast reports the
        // missing connection.
        if (NetworkUtils.isNetworkAvailable(this))
        {
            etcomment.setText(null);
            // The parent flag sent here is read from CreationActivity.asParent.
            new ApiCallHandler()
                    .setActivity(this)
                    .setJsonCall(AppController.apiServiceFor(this).postComment(CreationActivity.asParent, getIntent().getStringExtra("creationid"), comment))
                    .enqueueTyped(new JsonCallback()
                    {
                        @Override
                        public void onSuccess(JsonObject jsonObject)
                        {
                            error_msg.setVisibility(View.GONE);
                            // The comments in the response are appended in the order received,
                            // with no reversal as in loadComments. The list is not scrolled after
                            // they are added.
                            CommentListResponse commentsresponse = AppController.fromActivity(CommentActivity.this).getGson().fromJson(jsonObject, CommentListResponse.class);

                            CommentList commentlist = commentsresponse.getResponse();
                            comments.addAll(commentlist.getComments());

                            adapter.notifyDataSetChanged();

                            Toast.makeText(CommentActivity.this, "Your comment has been posted.", Toast.LENGTH_SHORT).show();


                        }

                        @Override
                        public void onError(String error, String type, int statusCode)
                        {
                            etcomment.setText(comment);
                            Toast.makeText(CommentActivity.this, error, Toast.LENGTH_SHORT).show();
                        }

                    });

        }
        else
        {

            loading_spinner.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Also bound to the error view, so tapping the error message repeats the fetch. The error view
     * is hidden first, and results are appended to whatever comments already holds.
     */
    @OnClick(R.id.error_msg)
    public void getcomments()
    {

        error_msg.setVisibility(View.GONE);

        new ApiCallHandler()
                .setActivity(this)
                .setJsonCall(AppController.apiServiceFor(this).getCommentList(getIntent().getStringExtra("creationid"), "0"))
                .enqueueTyped(new JsonCallback()
                {
                    @Override
                    public void onSuccess(JsonObject jsonObject)
                    {
                        // The raw JSON is turned back into a string so that loadComments can parse
                        // it into the typed response.
                        loading_spinner.setVisibility(View.GONE);
                        loadComments(jsonObject.toString());

                    }

                    @Override
                    public void onError(String error, String type, int statusCode)
                    {
                        loading_spinner.setVisibility(View.GONE);
                        error_msg.setType(type);
                        error_msg.setVisibility(View.VISIBLE);
                        error_msg.setError(error);
                    }

                });

    }


    /**
     * Parses the response and checks its type against "success" without regard to case. The
     * server's list is reversed before it is appended, and then the last row is scrolled into
     * view. For example, a response [c3, c2, c1] becomes rows [c1, c2, c3], with index 2 shown.
     * When nothing was added, or the type is not success, the server's message is shown in the
     * error view with type "S".
     */
    private void loadComments(String response)
    {
        CommentListResponse commentsresponse = AppController.fromActivity(this).getGson().fromJson(response, CommentListResponse.class);

        if (commentsresponse.getType().toLowerCase().equals("success"))
        {

            CommentList commentlist = commentsresponse.getResponse();

            Collections.reverse(commentlist.getComments());

            comments.addAll(commentlist.getComments());

            adapter.notifyDataSetChanged();

            mlistView.scrollToPosition(comments.size() - 1);

            if (comments.isEmpty())
            {
                error_msg.setType("S");
                error_msg.setVisibility(View.VISIBLE);
                error_msg.setError(commentsresponse.getMessage());
            }
        }
        else
        {

            error_msg.setType("S");
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setError(commentsresponse.getMessage());

        }
    }

    /**
     * A concrete subclass fixes the generic parameter of ApiResponse, so Gson can build a
     * CommentList for getResponse. getType, getMessage and getResponse are inherited.
     */
    public class CommentListResponse extends ApiResponse<CommentList>
    {
    }

}
