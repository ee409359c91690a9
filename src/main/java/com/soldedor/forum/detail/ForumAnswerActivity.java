/*
 * Shows one forum question with its stats and a tabbed pager of answers, tutorials and lessons.
 * initViews reads the question from the "forumobj" extra. When online it refetches details through
 * loadDetails; when offline it binds the passed question and counts tabs from the local
 * DataSyncManager. Both paths fill tabTitles, then setupTabs builds a ForumPagerAdapter whose
 * pages follow that list. bindForum fills the header and wires the bookmark, asker-list and image
 * clicks, and navigateBack returns the possibly changed question to the caller.
 */
package com.soldedor.forum.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.download.topic.Topic;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.askedby.AskedBy;
import com.soldedor.forum.detail.answer.DetailAnswerFragment;
import com.soldedor.forum.detail.lesson.LessonFragment;
import com.soldedor.forum.detail.video.VideoAnswerFragment;
import com.soldedor.messenger.imageview.ImageViewActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class ForumAnswerActivity extends BaseActivity {
    @BindView(R.id.mmsg)
    TextView mmsg;
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mclass)
    TextView mclass;
    @BindView(R.id.like_txt)
    TextView like_txt;
    @BindView(R.id.view_txt)
    TextView view_txt;
    @BindView(R.id.answertxt)
    TextView answertxt;
    @BindView(R.id.mdate)
    TextView mdate;
    @BindView(R.id.people_text)
    TextView people_text;
    @BindView(R.id.star_text)
    TextView star_text;
    @BindView(R.id.ratethis)
    TextView ratethis;
    @BindView(R.id.timmer)
    TextView timmer;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.msg_image)
    ImageView msg_image;
    @BindView(R.id.btnimg)
    ImageView btnimg;
    @BindView(R.id.star_icon)
    ImageView star_icon;
    @BindView(R.id.bookmarked_icon)
    ImageView bookmarked_icon;
    @BindView(R.id.speak)
    ImageView speak;
    @BindView(R.id.questioncnt)
    LinearLayout questioncnt;
    @BindView(R.id.questioncontent)
    LinearLayout questioncontent;
    @BindView(R.id.answercontent)
    LinearLayout answercontent;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Local store, used only on the offline path to count answers and video answers and to look up
     * the question's topic.
     */
    DataSyncManager stats = new DataSyncManager();
    /**
     * Current question. It is replaced by the server copy in loadDetails and by bindForum, passed
     * to every tab page, and handed back in navigateBack.
     */
    public ForumQuestion forum;
    /**
     * Ordered tab names that drive ForumPagerAdapter's count, titles and page choice. The list
     * must be filled before setupTabs runs.
     */
    ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public void initViews() {
        setupToolbar("Question & Answer", null, true);

        // Content stays hidden until a load succeeds or the offline data is bound, so an error
        // leaves only the error view showing.
        hideContent();

        Bundle extras = getIntent().getExtras();
        if (extras != null)
            forum = extras.getParcelable("forumobj");

        // Online, the server copy replaces the passed question. Offline, the passed object is
        // shown as it is, so it must be present.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadDetails();
        } else {

            showContent();
            bindForum(forum);

            //get no of answer,videos and lessons
            tabTitles.clear();
            // Offline counts give an Answer tab when stored answers exist, a Tutorial tab when
            // stored answers carry video, and a Lesson tab when the first topic for the question's
            // chapter topic has videos.
            if (stats.countForumDetails(forum.getQuestionsOfStudentsId()) > 0) {
                tabTitles.add("Answer");
            }
            if (stats.countForumAnswersWithVideo(forum.getQuestionsOfStudentsId()) > 0) {
                tabTitles.add("Tutorial");
            }
            List<Topic> topics = stats.getTopicsByChapterTopicId(forum.getChapterTopicId());
            if (topics.size() > 0 && topics.get(0).getVideoCount() > 0) {
                tabTitles.add("Lesson");
            }

            // With fewer than two titles the pager still gets its single page (or none), but the
            // tab strip is hidden. For example, only answers gives one Answer page with no tabs.
            if (tabTitles.size() < 2) {
                setupTabs();
                tablayout.setVisibility(View.GONE);
            } else {
                setupTabs();
            }

        }


    }

    @Override
    public void navigateBack() {

        // Returns the question, including any bookmark toggled here, to the caller as the result.
        Intent intent=new Intent();
        intent.putExtra("forumobj",forum);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void loadDetails() {

        // Fetches details for the question id plus the "tempSel" string preference, with the
        // default loading indicator shown during the call.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getQuestionDetails(forum.getQuestionsOfStudentsId(), getStringPref("tempSel")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            showContent();
                            RetrofitCallbacks.ForumCallback result = AppController.fromActivity(getActivityContext())
                                    .getGson().fromJson(response, RetrofitCallbacks.ForumCallback.class);
                            // The parsed copy replaces the one from the intent, so later clicks
                            // and tab pages use server data.
                            forum = result.getForum();

                            bindForum(forum);

                            //get no of answer,videos and lessons
                            tabTitles.clear();
                            // Counts arrive as strings and must parse as integers; a non-numeric
                            // value makes parseInt throw NumberFormatException. For example,
                            // answers "2", videos "0" and lessons "1" give the tabs Answer and
                            // Lesson.
                            if (Integer.parseInt(forum.getAnswerCount()) > 0) {
                                tabTitles.add("Answer");
                            }
                            if (Integer.parseInt(forum.getVideoCount()) > 0) {
                                tabTitles.add("Tutorial");
                            }
                            if (Integer.parseInt(forum.getLessonCount()) > 0) {
                                tabTitles.add("Lesson");
                            }
                            if (tabTitles.size() < 2) {
                                setupTabs();
                                tablayout.setVisibility(View.GONE);
                            } else {
                                setupTabs();
                            }

                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivityContext() != null) {
                            // Passes the failure type on to ErrorView before showing the message,
                            // then hides all content.
                            error_msg.setType(type);
                            showError(message);
                        }
                    }
                });

    }

    private void showError(String message) {
        error_msg.setError(message);
        error_msg.setVisibility(View.VISIBLE);
        hideContent();
    }

    private void hideContent() {
        questioncnt.setVisibility(View.GONE);
        tablayout.setVisibility(View.GONE);
        viewpager.setVisibility(View.GONE);
    }

    private void showContent() {
        questioncnt.setVisibility(View.VISIBLE);
        tablayout.setVisibility(View.VISIBLE);
        viewpager.setVisibility(View.VISIBLE);
    }

    private void setupTabs() {
        // Each call creates a new adapter that reads tabTitles as it is now; the tab strip then
        // mirrors the pager's page titles.
        ForumPagerAdapter adapter = new ForumPagerAdapter(this, getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    public void markBookmarked() {
        // SRC_IN tints the icon with the primary colour while keeping its shape; markUnbookmarked
        // does the same with grey.
        bookmarked_icon.setColorFilter(getResources().getColor(R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void markUnbookmarked() {
        bookmarked_icon.setColorFilter(getResources().getColor(android.R.color.darker_gray),
                android.graphics.PorterDuff.Mode.SRC_IN);
    }

    private void sendBookmark(ForumQuestion forumQuestion) {
        // Sends the bookmark toggle for the question along with the stored "isparent" flag (false
        // when unset). The click handler has already flipped the icon, so the reply only produces
        // a toast.
        new ApiCallHandler()
                .setActivity(this)
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(this)
                        .bookmarkQuestion(forumQuestion.getQuestionsOfStudentsId(), SharedPrefs.getBoolean2(this, "isparent", false)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        RetrofitCallbacks.StringResultCallback result = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, RetrofitCallbacks.StringResultCallback.class);
                        Toast.makeText(getActivityContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        // Only failures reported with code 1 are toasted; other failures are
                        // dropped without a message.
                        if (code == 1)
                            Toast.makeText(getActivityContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void bindForum(ForumQuestion question) {
        // Stores the question so that the bookmark state changed below and the tab pages read the
        // same object.
        this.forum = question;

        answercontent.setVisibility(View.GONE);
        questioncontent.setVisibility(View.VISIBLE);

        // Visibility is decided before the text and image are set; the image branch shows the
        // spinner that loadImage later hides.
        updateMediaVisibility(question.getMediaType(), question.getQuestionText());
        setMessageHtml(question.getQuestionText());
        loadImage(question.getQuestionImage());
        setAskedDate(question.getDataPostedDateTime());
        // Values are turned into strings here; the setters below add plural wording or substitute
        // text when a value is missing.
        setLikeCount(question.getLikesCount() + "");
        setViewCount(question.getViews() + "");
        setAnswerCount(question.getComments() + "");
        setPeopleText(question.getTotalRating() + "");
        setStarText(question.getAverageRating() + "");

        // "Y" in either case means bookmarked; any other value, such as "N", shows the grey icon.
        if (question.getBookmarked().toLowerCase().equals("y"))
            markBookmarked();
        else
            markUnbookmarked();

        // A rating other than "0" means this user already rated, so the star is highlighted and
        // the rate prompt is hidden.
        if (!question.getRating().equals("0")) {
            highlightRating();
            hideRateThis();
        }

        // A stored forum permission of "6", after trimming, also hides the rate prompt.
        if (getStringPref("forumpermission").trim().equals("6"))
            ratethis.setVisibility(View.GONE);

        bookmarked_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while offline do nothing, so no toggle is shown that the server never
                // received.
                if (!NetworkUtils.isNetworkAvailable(getActivityContext()))
                    return;
                sendBookmark(question);

                // Flips both the captured question and the field, so navigateBack reports the new
                // state even if forum was replaced after this listener was set.
                if (question.getBookmarked().toLowerCase().equals("y")) {
                    markUnbookmarked();
                    question.setBookmarked("N");
                    forum.setBookmarked("N");
                } else {
                    markBookmarked();
                    question.setBookmarked("Y");
                    forum.setBookmarked("Y");
                }
            }
        });

        btnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(getActivityContext()))
                    return;

                // The asker list opens only for questions whose visible flag is "Y"; the id extra
                // is what AskedBy loads.
                if (question.getVisibleFlag().equals("Y")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivityContext(), AskedBy.class);
                    intent.putExtra("id", question.getQuestionsOfStudentsId());
                    startActivity(intent);
                }
            }
        });

        //open image view
        msg_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), ImageViewActivity.class);
                intent.putExtra("image", question.getQuestionImage());
                startActivity(intent);
            }
        });


        if (mmsg.getText().toString().isEmpty()) {
            speak.setVisibility(View.GONE);
        } else {
            speak.setVisibility(View.VISIBLE);
        }

        // The asked-on date and the asker button show only when the visible flag is exactly "Y".
        if (question.getVisibleFlag().equals("Y")) {
            speak.setVisibility(View.VISIBLE);
            showAskedInfo();
        } else {
            speak.setVisibility(View.GONE);
            hideAskedInfo();
        }

        speak.setVisibility(View.GONE);
    }

    // hide user info of question
    public void hideAskedInfo() {
        mdate.setVisibility(View.GONE);
        btnimg.setVisibility(View.GONE);
    }

    // show user info of question
    public void showAskedInfo() {
        mdate.setVisibility(View.VISIBLE);
        btnimg.setVisibility(View.VISIBLE);
    }

    // set HTML message
    public void setMessageHtml(String msg) {
        // A null message becomes a single space so Html.fromHtml always receives text.
        if (msg == null) msg = " ";

        Spanned result;
        // The flags overload of Html.fromHtml exists from API 24, the first level above M; older
        // devices use the overload with no image getter or tag handler.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            result = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(msg, null, null);
        }

        mmsg.setText(result);
    }

    // set people text
    public void setPeopleText(String peopleText) {
        if (peopleText == null) peopleText = " ";
        people_text.setText(peopleText);
    }

    // set star text
    public void setStarText(String starText) {
        if (starText == null) starText = " ";
        star_text.setText(starText);
    }

    // set like count
    public void setLikeCount(String like) {
        if (like == null) like = "0";

        // Pluralises only above one: "3" gives "3 Likes", while "1" or "0" gives "1 Like" or "0
        // Like". Unparsable text such as "n/a" falls back to the singular form.
        try {
            if (Integer.parseInt(like.trim()) > 1)
                like_txt.setText(like + " Likes");
            else
                like_txt.setText(like + " Like");
        } catch (Exception ex) {
            like_txt.setText(like + " Like");
        }
    }

    // answer count
    public void setAnswerCount(String ans) {
        if (ans == null) ans = "0";

        // Follows the same rule as likes: "2" shows "2 Answers" and "1" shows "1 Answer".
        try {
            if (Integer.parseInt(ans.trim()) > 1)
                answertxt.setText(ans + " Answers");
            else
                answertxt.setText(ans + " Answer");
        } catch (Exception ex) {
            answertxt.setText(ans + " Answer");
        }
    }

    // set view count
    public void setViewCount(String view) {
        if (view == null) view = " ";
        view_txt.setText(view);
    }

    // date of question
    public void setAskedDate(String date) {
        // Empty text and the literal "null" count as missing; INVISIBLE keeps the date's space in
        // the layout.
        if (date == null || date.equals("") || date.equals("null"))
            mdate.setVisibility(View.INVISIBLE);
        else
            mdate.setText("Asked on: " + date);

    }

    public void updateMediaVisibility(String media_type, String msg) {
        if (msg == null)
            msg = " ";

        if (media_type == null)
            media_type = " ";

        // Whitespace-only text, including the space substituted for null, hides the message view.
        if (msg.trim().length() < 1) {
            mmsg.setVisibility(View.GONE);
        } else {
            mmsg.setVisibility(View.VISIBLE);
        }

        // Only the "image" media type, in any case, shows the image and its spinner; every other
        // type, including null, hides both.
        switch (media_type.toLowerCase()) {
            case "image":
                loading_spinner.setVisibility(View.VISIBLE);
                msg_image.setVisibility(View.VISIBLE);
                break;
            default:
                loading_spinner.setVisibility(View.GONE);
                msg_image.setVisibility(View.GONE);
                break;
        }
    }

    public void loadImage(String url) {
        // A null URL becomes a space so Glide still gets a non-null model.
        if (url == null) url = " ";
        com.bumptech.glide.Glide.with(getActivityContext()).load(url).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                loading_spinner.setVisibility(View.GONE);
                return false;
            }
        }).into(msg_image);
    }

    // highlight when user rated
    public void highlightRating() {
        star_icon.setColorFilter(getResources().getColor(R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.SRC_IN);

        star_text.setTextColor(getResources().getColor(R.color.colorPrimary));
    }


    // hide rate this text label
    public void hideRateThis() {
        ratethis.setVisibility(View.GONE);
    }

    /**
     * Builds each tab's fragment from tabTitles and passes the current question under "fobject".
     */
    public class ForumPagerAdapter extends FragmentPagerAdapter {

        private Activity activity;
        /**
         * Holds the fragment most recently built by getItem.
         */
        androidx.fragment.app.Fragment fragment;

        public ForumPagerAdapter(Activity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("fobject", forum);

            // Titles other than the three known ones get an empty Fragment.
            switch (tabTitles.get(position)) {
                case "Answer":
                    fragment = new DetailAnswerFragment();
                    break;
                case "Tutorial":
                    fragment = new VideoAnswerFragment();
                    break;
                case "Lesson":
                    fragment = new LessonFragment();
                    break;
                default:
                    fragment = new androidx.fragment.app.Fragment();
                    break;
            }
            // Every page, whatever its type, gets the same bundle holding the question.
            fragment.setArguments(bundle);

            return fragment;
        }


        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_forum_answer;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
