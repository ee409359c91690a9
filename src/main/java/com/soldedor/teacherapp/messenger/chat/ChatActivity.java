/*
 * Shows one chat channel and lets the user send text, a photo from the camera, or an SMS to the
 * channel's phone numbers. Pages of history are fetched from the server and saved to the local
 * Sugar database as TeacherChatObject rows, with a date separator row between days. The on-screen
 * list is then rebuilt from that database by refreshMessageList. A Pusher subscription delivers
 * other users' messages live, and these take the same handleIncomingMessage path as server replies
 * to the user's own sends. Sending is blocked while the shared messages list ends with a
 * placeholder whose uid is "load".
 */
package com.soldedor.teacherapp.messenger.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.pusher.client.channel.SubscriptionEventListener;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.TeacherChatObject;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.SmsService;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orm.SugarRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {
    @BindView(R.id.send)               ImageView       send;
    @BindView(R.id.chat_list_v)        RecyclerView    mListView;
    @BindView(R.id.msg)                EditText        msg;
    @BindView(R.id.reload)             SwipyRefreshLayout reload;
    @BindView(R.id.error_msg)          TextView        error_msg;
    @BindView(R.id.sms_btn)            TextView        sms_btn;
    @BindView(R.id.image_upload)       ImageView       image_upload;
    /**
     * Holds the image store entry that openCamera creates each time it runs.
     */
    Uri imageUri;
    ChatAdapter chatAdapter;
    com.pusher.client.Pusher pusher;
    /**
     * The request codes are kept apart so onRequestPermissionsResult can tell the SMS permission
     * request from the camera one.
     */
    int smsPermissionRequest = 2;
    /**
     * The value 3 is used both as a permission request code and as the startActivityForResult
     * code. The two land in different callbacks, so they do not collide.
     */
    int cameraRequest = 3;
    /**
     * Created in setupChatView and given to ChatAdapter. Every later change is made in place (add,
     * remove, clear, addAll), so the adapter always sees the same list object.
     */
    ArrayList<TeacherChatObject> messages = null;
    /**
     * This is the page token sent with each history request. "0" means the first page, which makes
     * parseMessages wipe the channel's stale local rows. An empty string means the server has no
     * older pages, so pulling to refresh just stops the spinner.
     */
    String nextPage = "0";
    /**
     * scrollToBottom is cleared before an older page loads, so the reload keeps the user's place;
     * refreshMessageList sets it back to true after every reload. checkMode is true when the
     * screen was opened with title "Check", and it stops handleIncomingMessage from updating the
     * channel summary row.
     */
    Boolean scrollToBottom = true, checkMode=false;
    /**
     * Sent as the sender's display name with every outgoing message and every offline queue entry.
     */
    String displayName = " ";

    @Override
    public void initViews() {
        // The "title" extra must be present, because equals is called on it. The value "Check"
        // switches modes: the toolbar then shows the "mtitle" extra and the display name comes
        // from "displayname". Otherwise the title serves as both.
        displayName = getIntent().getStringExtra("title");
        String title;
        if (displayName.equals("Check")) {
            checkMode = true;
            title = getIntent().getStringExtra("mtitle");
            displayName = getIntent().getStringExtra("displayname");
        } else {
            checkMode = false;
            title = displayName;
        }
        setupToolbar(title, null, true);
        setupChatView();
    }

    private void setupChatView() {
        // The SMS button appears only for management users (pref value "y", in any case) whose
        // "mobile" extra is longer than 9 characters after trimming. For example, a 10-digit
        // number shows it and a 9-digit one does not. When several numbers are joined with ';',
        // the whole joined string is measured.
        if(getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y") && getIntent().getStringExtra("mobile").trim().length() > 9) {
            sms_btn.setVisibility(View.VISIBLE);
        }

        messages = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest rows at the bottom and fills the screen upward.
        layoutManager.setStackFromEnd(true);
        mListView.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(this, messages);
        mListView.setAdapter(chatAdapter);
        // The placeholder goes in before the first fetch. While it is the last row, the send, SMS
        // and image buttons do nothing, until parseMessages, an error or an offline reload removes
        // it.
        addLoadingItem();
        loadMessages();
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top loads older history.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    if (NetworkUtils.isConnected(ChatActivity.this)) {
                        // An empty token means the last page has already been read, so there is
                        // nothing to request and only the indicator is stopped.
                        if (!nextPage.equals("")) {
                            // Older rows are prepended, so jumping to the bottom here would lose
                            // the user's place.
                            scrollToBottom = false;
                            loadMessages();
                        } else {
                            reload.setRefreshing(false);
                        }
                    } else {
                        reload.setRefreshing(false);
                    }
                }
            }
        });

        // The client is created here but only opens its connection at connect() below. onDestroy
        // disconnects it.
        pusher = new com.pusher.client.Pusher("YOUR_PUSHER_APP_KEY");
        // Subscribes to the channel named by the "channel" extra and listens only for "my_event".
        pusher.subscribe(getIntent().getStringExtra("channel")).bind("my_event", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                // Pusher delivers events off the main thread, while the list, the adapter and the
                // views must be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The payload is encoded twice: its "message" field is itself a JSON
                            // string. For example, {"message":"{\"senderid\":\"7\",...}"} is
                            // parsed a second time to read senderid. The inner string is what
                            // handleIncomingMessage receives.
                            JSONObject jObject = new JSONObject(data);
                            String msg = jObject.getString("message");
                            jObject = new JSONObject(msg);
                            // Events sent by the current user are skipped, because their own sends
                            // are already recorded from the server reply in sendTextToServer or
                            // uploadImage. A live event has no pending row, hence position -1.
                            if (!jObject.getString("senderid").equals(getStringPref(PrefKeys.teacherUserIdKey))) {
                                handleIncomingMessage(msg, -1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        pusher.connect();
    }

    @OnClick(R.id.sms_btn) public void sms_btn() {
        Boolean canSend = true;
        // The last row has uid "load" while a history fetch is in progress, and nothing can be
        // sent until it is gone.
        if(!messages.isEmpty()) {
            if (messages.get(messages.size() - 1).getUid().equals("load"))
                canSend = false;
        }
        if(msg.getText().toString().trim().length() > 0 && canSend == true) {
            // When permission is missing, the request result comes back through
            // onRequestPermissionsResult, which then opens the same confirmation dialog.
            if (AppUtils.hasPermission(ChatActivity.this, "android.permission.SEND_SMS")) {
                showSmsConfirm();
            } else {
                ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.SEND_SMS}, smsPermissionRequest);
            }
        }
    }

    /**
     * Needs both storage and camera permissions. No text is required, but whatever is in the text
     * field is sent as the photo's text by uploadImage.
     */
    @OnClick(R.id.image_upload) public void image_upload() {
        Boolean canSend = true;
        if(!messages.isEmpty()) {
            if (messages.get(messages.size() - 1).getUid().equals("load"))
                canSend = false;
        }
        if(canSend) {
            if (AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && AppUtils.hasPermission(this, Manifest.permission.CAMERA)) {
                openCamera();
            } else {
                ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, cameraRequest);
            }
        }
    }

    @OnClick(R.id.send) public void send_btn() {
        Boolean canSend = true;
        if(!messages.isEmpty()) {
            if (messages.get(messages.size() - 1).getUid().equals("load"))
                canSend = false;
        }
        // Text that is empty or only whitespace is not sent.
        if (!msg.getText().toString().trim().equals("") && canSend) {
            sendTextMessage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The dialog opens once for each granted entry. Only SEND_SMS is requested with this code,
        // so it opens at most once.
        if (requestCode == smsPermissionRequest) {
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    showSmsConfirm();
                }
            }
        } else if (requestCode == cameraRequest) {
            // Both permissions are checked again instead of reading grantResults, so the camera
            // does not open if only one was granted.
            if (AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && AppUtils.hasPermission(this, Manifest.permission.CAMERA)) {
                openCamera();
            }
        }
    }

    /**
     * Inserts a new image store row titled temp.jpg, then launches the capture intent without an
     * output extra. The camera therefore returns a small bitmap in the "data" extra, which
     * onActivityResult reads.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, cameraRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues, so a cancelled capture changes nothing. When offline, the
        // photo is dropped and only a toast is shown.
        if (resultCode == RESULT_OK) {
            if (NetworkUtils.isConnected(this)) {
                if (requestCode == cameraRequest) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // The bitmap is written to the gallery, its file path is resolved through
                    // getRealPath, and that file is what gets uploaded.
                    Uri uri = saveBitmapToUri(this, bitmap);
                    // If the last row's date differs from today's date in the default DateFormat,
                    // a "Today" separator row is added and the flag stays "n". Otherwise the flag
                    // is "y" only when the last row's username is "me". The same rule is repeated
                    // in showSmsConfirm and sendTextMessage.
                    String sameDate = "n";
                    if (messages.size() >= 1) {
                        final Calendar calendar = Calendar.getInstance();
                        String sameSender = messages.get(messages.size() - 1).getUsername().equals("me") ? "y" : "n";
                        if (!messages.get(messages.size() - 1).getDate().equals(DateFormat.getDateInstance().format(calendar.getTime()).toString())) {
                            messages.add(new TeacherChatObject("date", "Today"));
                        } else
                            sameDate = sameSender;
                    } else {
                        messages.add(new TeacherChatObject("date", "Today"));
                    }
                    final Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
                    String time = sdf.format(calendar.getTime());
                    TeacherChatObject sentMessage = new TeacherChatObject("me", msg.getText().toString(), "", "me", sameDate);
                    sentMessage.setDate(DateFormat.getDateInstance().format(calendar.getTime()).toString());
                    sentMessage.setTime(time);
                    sentMessage.setStatus("y");
                    // The message type "load" marks this in-memory row as an upload still in
                    // flight. It is replaced when the database is reloaded after the server
                    // replies.
                    sentMessage.setMessage_type("load");
                    messages.add(sentMessage);
                    chatAdapter.notifyDataSetChanged();
                    mListView.scrollToPosition(messages.size() - 1);
                    File imageUrl = new File(getRealPath(uri));
                    // The index of the row just added lets the error callback mark that row as
                    // failed. The absolute path is wrapped by Uri.parse so that uploadImage can
                    // get it back through getPath.
                    uploadImage("image", "", messages.size() - 1,  Uri.parse(imageUrl.toString()));
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the bitmap in the device's image gallery through MediaStore.Images.Media.insertImage
     * under the title "Title", and returns the content Uri of the new entry.
     */
    public Uri saveBitmapToUri(Context context, Bitmap originalBitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), originalBitmap, "Title", null);
        return Uri.parse(url);
    }

    /**
     * Reads the DATA column of the first row for the content Uri, which holds the stored image's
     * file-system path. The query must return at least one row.
     */
    public String getRealPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    private void showSmsConfirm() {
        // The extra may hold several numbers separated by ';'. For example, "111;222;333" gives
        // three recipients.
        final String mobileNumbers = getIntent().getStringExtra("mobile");
        final String[] destinations = mobileNumbers.split(";");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView text = (TextView) dialog.findViewById(butterknife.R.id.text);
        text.setTypeface(FontHelper.getHeadingTypeface(getActivityContext()));

        TextView warning_ = (TextView) dialog.findViewById(R.id.warning_txt);
        warning_.setTypeface(FontHelper.getBodyTypeface(getActivityContext()));
        TextView msgdetail = (TextView) dialog.findViewById(R.id.msgdetail);
        msgdetail.setTypeface(FontHelper.getHeadingTypeface(getActivityContext()));

        TextView tvmsglength = (TextView) dialog.findViewById(R.id.msglength);
        tvmsglength.setText("Total length of message: " + msg.getText().toString().length());
        tvmsglength.setTypeface(FontHelper.getBodyTypeface(getActivityContext()));
        // divideMessage splits the text into SMS-sized parts. For example, 200 plain GSM
        // characters become 2 parts; with 3 recipients the dialog reports 2 × 3 = 6 SMS.
        ArrayList<String> parts = SmsManager.getDefault().divideMessage(msg.getText().toString());

        TextView msglength_single = (TextView) dialog.findViewById(R.id.msglength_single);
        // Picks the singular or plural wording to match the part count.
        if(parts.size() == 1)
            msglength_single.setText("This message is count as: " + parts.size() + " message");
        else
            msglength_single.setText("This message is count as: " + parts.size() + " messages");
        msglength_single.setTypeface(FontHelper.getBodyTypeface(getActivityContext()));
        TextView msgcount = (TextView) dialog.findViewById(R.id.msgcount);
        msgcount.setText("Total recipients: " + destinations.length);
        msgcount.setTypeface(FontHelper.getBodyTypeface(getActivityContext()));
        TextView msgcount_single = (TextView) dialog.findViewById(R.id.msgcount_single);
        msgcount_single.setText("Total number of SMS: " + (parts.size() * destinations.length));
        msgcount_single.setTypeface(FontHelper.getBodyTypeface(getActivityContext()));

        TextView textq = (TextView) dialog.findViewById(R.id.textq);
        textq.setTypeface(FontHelper.getHeadingTypeface(getActivityContext()));
        final Button dialogOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChatActivity.this, SmsService.class);
                // The SMS service gets all the numbers and the text whatever the network state.
                // Only the chat record below depends on connectivity.
                startService(intent.putExtra("mobile", mobileNumbers).putExtra("msg", msg.getText().toString()));

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // This "yyyy/MM/dd HH:mm:ss" timestamp is the post date sent to the server when
                // online, and the entry's post date in the offline queue.
                String messageId_1 = sdf1.format(calendar.getTime());
                // When online, an in-memory row of type "txtsms" is added and the text goes to the
                // server with the timestamp. When offline, the message is added to the JSON queue
                // in preferences and a local row is saved.
                if (NetworkUtils.isConnected(ChatActivity.this)) {
                    String sameDate = "n";
                    if (messages.size() >= 1) {
                        final Calendar calendar1 = Calendar.getInstance();
                        String sameSender = messages.get(messages.size() - 1).getUsername().equals("me") ? "y" : "n";
                        if (!messages.get(messages.size() - 1).getDate().equals(DateFormat.getDateInstance().format(calendar1.getTime()).toString())) {
                            messages.add(new TeacherChatObject("date", "Today"));
                        } else
                            sameDate = sameSender;
                    } else {
                        messages.add(new TeacherChatObject("date", "Today"));
                    }

                    final Calendar calendar2 = Calendar.getInstance();
                    SimpleDateFormat sdf4 = new SimpleDateFormat("h:mm a");
                    String time = sdf4.format(calendar2.getTime());
                    TeacherChatObject sentMessage_2 = new TeacherChatObject("me", msg.getText().toString(), "", "me", sameDate);
                    sentMessage_2.setDate(DateFormat.getDateInstance().format(calendar2.getTime()).toString());
                    sentMessage_2.setTime(time);
                    sentMessage_2.setStatus("y");
                    sentMessage_2.setMessage_type("txtsms");
                    messages.add(sentMessage_2);
                    chatAdapter.notifyDataSetChanged();
                    mListView.scrollToPosition(messages.size() - 1);
                    sendTextToServer("txtsms", messageId_1, messages.size() - 1);
                } else {
                    JSONArray jsonArray;
                    String localData = getStringPref(PrefKeys.chatOfflineDataKey);
                    String schoolName = getStringPref(PrefKeys.teacherOrgIdKey);
                    String uId = getStringPref(PrefKeys.teacherUserIdKey);
                    jsonArray = new JSONArray();

                    // Append to the messages already queued offline, if any
                    if (!localData.equals("")) {
                        try {
                            jsonArray = new JSONArray(localData);
                        } catch (Exception e) {
                            jsonArray = new JSONArray();
                        }
                    }
                    try {
                        JSONObject object = new JSONObject();
                        object.put("messagetype", "txtsms");
                        object.put("messagepostdate", messageId_1);
                        object.put("channel", getIntent().getStringExtra("channel"));
                        object.put("orgid", schoolName);
                        object.put("senderid", uId);
                        object.put("displayname", displayName);
                        object.put("message", msg.getText().toString());
                        jsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Once this key holds anything other than "uptodate", deleteStaleMessages
                    // keeps "txtsms" rows when the first page is reloaded.
                    setStringPref(PrefKeys.chatOfflineDataKey, jsonArray.toString());
                    // Must run while the text is still in the field, because saveLocalMessage
                    // reads it and then clears it.
                    saveLocalMessage();
                }
                dialog.dismiss();
            }
        });

        final Button dialogCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Numbers 11 to 13 take "th". Any other day is decided by its last digit. For example, 1 and
     * 21 give "st", 22 gives "nd", 23 gives "rd", and 12 and 24 give "th".
     */
    private String getOrdinalSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Builds a full row for an SMS sent while offline and saves it, so the message shows up before
     * any server copy exists. Its post date uses the same "yyyy/MM/dd HH:mm:ss" form, so it sorts
     * among the other rows by time.
     */
    public void saveLocalMessage() {
        Calendar calendar = Calendar.getInstance();
        String suffix = getOrdinalSuffix(calendar.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat postdate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The suffix is quoted so that SimpleDateFormat treats it as literal text; the "d" in
        // "nd", for instance, would otherwise be read as a day field. On day 22 the date text
        // starts " 22nd", followed by the month name and the year, with the leading space kept.
        SimpleDateFormat mDate = new SimpleDateFormat(" d'" + suffix + "' MMMM yyyy");
        SimpleDateFormat mTime = new SimpleDateFormat("hh:mm aa");
        String formattedMessageId = postdate.format(calendar.getTime());
        String formattedDate = mDate.format(calendar.getTime());
        String formattedTime = mTime.format(calendar.getTime());
        // An empty string is the fallback when no user id is stored.
        String usrId = SharedPrefs.getString(getApplicationContext(), PrefKeys.teacherUserIdKey, "");
        TeacherChatObject sentMessage = new TeacherChatObject();
        sentMessage.setMessage_id(formattedMessageId);
        sentMessage.setUsername(" ");
        sentMessage.setMessage(msg.getText().toString());
        sentMessage.setDate(formattedDate);
        sentMessage.setTime(formattedTime);
        sentMessage.setSenderid(usrId);
        sentMessage.setChannelid(getIntent().getStringExtra("channel"));
        sentMessage.setMessage_type("txtsms");
        sentMessage.setSenderimage(" ");
        sentMessage.setPostdate(formattedMessageId);
        sentMessage.setStatus("y");
        sentMessage.setAproved("");
        sentMessage.setUserid(SharedPrefs.getString(getApplicationContext(), PrefKeys.teacherUserIdKey, (String) null));
        sentMessage.setUid("me");

        String sameDate = "n";
        // Here "same sender" compares the last row's senderid with the current user's id. The
        // separator row is only added to the in-memory list and is not saved.
        if (messages.size() >= 1) {
            String sameSender = messages.get(messages.size() - 1).getSenderid().equals(usrId) ?"y":"n";
            if (!messages.get(messages.size() - 1).getDate().equals(formattedDate)) {
                messages.add(new TeacherChatObject("date", formattedDate));
            } else
                sameDate = sameSender;
        } else {
            messages.add(new TeacherChatObject("date", formattedDate));
        }

        sentMessage.setSame(sameDate);
        // The saved row is what refreshMessageList loads, so it stays visible after the list is
        // rebuilt.
        sentMessage.save();
        msg.setText(null);
        refreshMessageList();
    }

    /**
     * The error text stays visible once shown; nothing in this class hides it again.
     */
    private void showError(String message) {
        error_msg.setText(message);
        error_msg.setVisibility(View.VISIBLE);
    }

    public void removeLoadingItem() {
        // Only a trailing placeholder is removed. Notifying at the new size points at the removed
        // row's old index: with 5 rows and the placeholder at index 4, the size becomes 4 and
        // position 4 is reported.
        if (messages.size() > 0) {
            if (messages.get(messages.size() - 1).getUid().equals("load")) {
                int pos = messages.size() - 1;
                messages.remove(pos);
                chatAdapter.notifyItemRemoved(messages.size());
            }
        }
    }

    /**
     * Keeps at most one placeholder, and only at the end, by adding one only when the last row is
     * not already a placeholder.
     */
    public void addLoadingItem() {
        if (messages.size() > 0) {
            if (!messages.get(messages.size() - 1).getUid().equals("load")) {
                TeacherChatObject loader = new TeacherChatObject("load");
                messages.add(loader);
                int pos = messages.size();
                chatAdapter.notifyItemInserted(pos);
            }
        } else {
            TeacherChatObject loader = new TeacherChatObject("load");
            messages.add(loader);
            int pos = messages.size();
            chatAdapter.notifyItemInserted(pos);
        }
    }

    private void loadMessages() {
        // When offline, a pull only stops its spinner, while the first load removes its
        // placeholder. Either way the rows already in the database are shown and a snackbar
        // reports the missing connection.
        if (NetworkUtils.isConnected(this)) { fetchMessages(); }
        else {
            if (reload.isRefreshing()) { reload.setRefreshing(false); }
            else {
                removeLoadingItem();
            }
            refreshMessageList();
            SnackbarHelper.showErrorSnackbar(this, findViewById(R.id.chat_container), "No internet connection."); }
    }

    /**
     * Asks the server for the page at nextPage for this channel. Success goes to parseMessages. An
     * error stops the spinner and removes the placeholder, so the buttons become usable again.
     */
    private void fetchMessages() {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.getApiService(getActivityContext())
                        .getTeacherMessage(getIntent().getStringExtra("channel"), nextPage))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if(getActivityContext() != null)
                            parseMessages(result.toString());
                    }

                    @Override
                    public void onError(String error, String msg, int errorCode) {
                        if(getActivityContext() != null) {
                            reload.setRefreshing(false);
                            removeLoadingItem();
                        }
                    }
                });
    }

    private void parseMessages(String response) {
        String usrId = SharedPrefs.getString(getApplicationContext(), PrefKeys.teacherUserIdKey, "");
        // The first load uses the placeholder and a pull uses the spinner, so only the one in use
        // is cleared.
        if (!reload.isRefreshing())
            removeLoadingItem();
        else
            reload.setRefreshing(false);
        try {
            TeacherChatObject sentMessage;
            ArrayList<TeacherChatObject> tempMessages = new ArrayList<>();
            JSONObject jObject = new JSONObject(response);
            // The response is expected to hold "type", a "response" array, "nextpage" and
            // "message".
            String type = jObject.getString("type");
            if (type.toLowerCase().equals("success")) {
                JSONArray jsonArray = jObject.getJSONArray("response");
                // A token equal to the current one means this page has already been handled, so
                // nothing is saved again.
                if (!nextPage.equals(jObject.getString("nextpage"))) {
                    // Loading the first page replaces the channel's local rows, except for queued
                    // offline SMS rows.
                    if (nextPage.equals("0")) { deleteStaleMessages(); }
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        sentMessage = new TeacherChatObject();
                        sentMessage.setMessage_id(jsonObject.getString("messageid"));
                        sentMessage.setUsername(jsonObject.getString("sender"));
                        sentMessage.setMessage( jsonObject.getString("message"));
                        sentMessage.setDate(jsonObject.getString("date"));
                        sentMessage.setTime(jsonObject.getString("time"));
                        sentMessage.setChannelid(getIntent().getStringExtra("channel"));
                        sentMessage.setSenderid(jsonObject.getString("senderuserid"));
                        sentMessage.setMessage_type(jsonObject.getString("messagetype"));
                        sentMessage.setSenderimage(jsonObject.getString("senderimage"));
                        sentMessage.setPostdate(jsonObject.getString("datapostdatetime"));
                        sentMessage.setAproved(jsonObject.getString("approved"));
                        sentMessage.setUserid(SharedPrefs.getString(getApplicationContext(), PrefKeys.teacherUserIdKey, (String) null));
                        // uid "me" marks the current user's own rows and "u" marks everyone
                        // else's.
                        if (jsonObject.getString("senderuserid").equals(usrId)) {
                            sentMessage.setUid("me");
                        } else {
                            sentMessage.setUid("u");
                        }
                        String sameDate = "n";
                        // Separators are decided within this page only, so the first message of
                        // each page always gets one. When consecutive messages share a date, the
                        // flag records whether the sender is the same too.
                        if (tempMessages.size() >= 1) {
                            String sameSender = tempMessages.get(tempMessages.size() - 1).getSenderid().equals(jsonObject.getString("senderuserid")) ? "y" : "n";
                            if (!tempMessages.get(tempMessages.size() - 1).getDate().equals(jsonObject.getString("date"))) {
                                TeacherChatObject sentMessagedate = new TeacherChatObject("date", jsonObject.getString("date"));
                                sentMessagedate.setMessage_id(jsonObject.getString("date"));
                                sentMessagedate.setChannelid(getIntent().getStringExtra("channel"));
                                // Unlike in-memory separators, page separators are saved. Their
                                // post date is derived from the message's datapostdatetime,
                                // because refreshMessageList orders rows by postdate.
                                sentMessagedate.setPostdate(AppUtils.getDatePostdate(jsonObject.getString("datapostdatetime")));
                                sentMessagedate.setUserid(SharedPrefs.getString(getApplicationContext(), PrefKeys.teacherUserIdKey, (String) null));
                                sentMessagedate.save();
                                tempMessages.add(sentMessagedate);
                            } else
                                sameDate = sameSender;
                        } else {
                            TeacherChatObject sentMessagedate = new TeacherChatObject("date", jsonObject.getString("date"));
                            sentMessagedate.setMessage_id(jsonObject.getString("date"));
                            sentMessagedate.setChannelid(getIntent().getStringExtra("channel"));
                            sentMessagedate.setPostdate(AppUtils.getDatePostdate(jsonObject.getString("datapostdatetime")));
                            sentMessagedate.setUserid(SharedPrefs.getString(getApplicationContext(), PrefKeys.teacherUserIdKey, (String) null));
                            sentMessagedate.save();
                            tempMessages.add(sentMessagedate);
                        }
                        sentMessage.setSame(sameDate);
                        sentMessage.save();
                        tempMessages.add(sentMessage);
                    }
                    // Rebuilding from the database shows the new page together with every page
                    // loaded before it.
                    refreshMessageList();
                    // The token advances only after a page is saved, so a repeated token is caught
                    // by the check above.
                    nextPage = jObject.getString("nextpage");
                }
                // With no rows stored and none fetched, the server's message is shown in place of
                // an empty list.
                if (messages.isEmpty())
                    showError(jObject.getString("message"));
            } else {
                showError(jObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message at once as an in-memory "text" row, then sends it. When offline, only a
     * snackbar is shown and the text stays in the field.
     */
    private void sendTextMessage() {
        if (NetworkUtils.isConnected(this)) {
            String sameDate = "n";
            if (messages.size() >= 1) {
                final Calendar calendar = Calendar.getInstance();
                String sameSender = messages.get(messages.size() - 1).getUsername().equals("me") ? "y" : "n";
                if (!messages.get(messages.size() - 1).getDate().equals(DateFormat.getDateInstance().format(calendar.getTime()).toString())) {
                    messages.add(new TeacherChatObject("date", "Today"));
                } else
                    sameDate = sameSender;
            } else {
                messages.add(new TeacherChatObject("date", "Today"));
            }
            final Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            String time = sdf.format(calendar.getTime());
            TeacherChatObject sentMessage = new TeacherChatObject("me", msg.getText().toString(), "", "me", sameDate);
            sentMessage.setDate(DateFormat.getDateInstance().format(calendar.getTime()).toString());
            sentMessage.setTime(time);
            sentMessage.setStatus("y");
            sentMessage.setMessage_type("text");
            messages.add(sentMessage);
            chatAdapter.notifyDataSetChanged();
            mListView.scrollToPosition(messages.size() - 1);
            // Plain text messages are sent with an empty post date. The index of the row just
            // added lets a failure mark it.
            sendTextToServer("text", "", messages.size() - 1);
        } else {
            SnackbarHelper.showErrorSnackbar(this, findViewById(R.id.chat_container), getResources().getString(R.string.no_connection));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the text and clears the field before the request goes out, so a second tap cannot send
     * it again. The request carries this client's Pusher socket id together with the user's stored
     * org, user, login and image values.
     */
    private void sendTextToServer(String type, String postdate, int position) {
        String message = msg.getText().toString();
        msg.setText(null);
        String schoolName = getStringPref(PrefKeys.teacherOrgIdKey);
        String uId = getStringPref(PrefKeys.teacherUserIdKey);
        String lUsr = getStringPref(PrefKeys.teacherLoginUserKey);
        String img = getStringPref(PrefKeys.teacherImageKey);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.getApiService(getActivityContext())
                        .sendTeacherData(
                                type, postdate, img,
                                lUsr, displayName,
                                getIntent().getStringExtra("channel"),
                                schoolName, uId, pusher.getConnection().getSocketId(),
                                message))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if(getActivityContext() != null)
                            handleIncomingMessage(result.toString(), position);
                    }

                    @Override
                    public void onError(String error, String msg, int errorCode) {
                        if(getActivityContext() != null) {
                            // Only error code 0 marks the row as failed ("n"); other errors leave
                            // it as it is. The try guards the index, because the list may have
                            // been rebuilt since the send.
                            if (errorCode == 0) {
                                try {
                                    messages.get(position).setStatus("n");
                                    chatAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    // ignored
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Uploads the file at the Uri's path as the multipart part "file", along with the current text
     * and the same user fields as text messages. Any error marks the pending row as failed.
     */
    private void uploadImage(String type, String postdate, int position, Uri fileUri) {
        String filePath = fileUri.getPath();
        File file = new File(filePath);
        RequestBody requestBody= RequestBody.create(MediaType.parse("multipart/form-data"), file);
        okhttp3.MultipartBody.Part fileToUpload = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        String schoolName = getStringPref(PrefKeys.teacherOrgIdKey);
        String uId = getStringPref(PrefKeys.teacherUserIdKey);
        String lUsr = getStringPref(PrefKeys.teacherLoginUserKey);
        String img = getStringPref(PrefKeys.teacherImageKey);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.getApiService(getActivityContext())
                        .sendTeacherImageData(
                                type, postdate, img,
                                lUsr, displayName, getIntent().getStringExtra("channel"), schoolName, uId, pusher.getConnection().getSocketId(),
                                msg.getText().toString(), fileToUpload
                        ))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if(getActivityContext() != null)
                            handleIncomingMessage(result.toString(), position);
                    }

                    @Override
                    public void onError(String error, String msg, int errorCode) {
                        if(getActivityContext() != null) {
                            try {
                                messages.get(position).setStatus("n");
                                chatAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    }
                });
    }

    /**
     * Handles both server replies to the user's own sends and live Pusher events. On "success" it
     * saves the message as a row and reloads the list, which replaces any in-memory pending row
     * with the saved one.
     */
    private void handleIncomingMessage(String response, int position) {
        try {
            TeacherChatObject sentMessage;
            JSONObject jObject = new JSONObject(response);
            String type = jObject.getString("type");
            if (type.toLowerCase().equals("success")) {
                // The channel's summary row exists only if the count is above zero, which makes
                // get(0) below valid. Check mode leaves that row untouched.
                if ((int) SugarRecord.count(TeacherMessagesObject.class, "channelid = ?", new String[]{getIntent().getStringExtra("channel")}) > 0 && checkMode == false) {
                    List<TeacherMessagesObject> msg = SugarRecord.find(TeacherMessagesObject.class, "channelid = ?", new String[]{getIntent().getStringExtra("channel")}, null, null, "0,1");
                    TeacherMessagesObject temp = msg.get(0);
                    temp.setSeen("R");
                    // For image messages, the summary shows the word "Image" instead of the
                    // message text.
                    if (jObject.getString("messagetype").toLowerCase().equals("image"))
                        temp.setMessage("Image");
                    else
                        temp.setMessage(jObject.getString("messagetext"));
                    temp.setPostdate(jObject.getString("datapostdatetime"));
                    temp.setUserid(getStringPref(PrefKeys.teacherUserIdKey));
                    temp.save();
                }
                String usrId = getStringPref(PrefKeys.teacherUserIdKey);
                sentMessage = new TeacherChatObject();
                sentMessage.setMessage_id(jObject.getString("messageid"));
                sentMessage.setUsername(jObject.getString("sender"));
                sentMessage.setMessage(jObject.getString("messagetext"));
                sentMessage.setDate(jObject.getString("date"));
                sentMessage.setTime(jObject.getString("time"));
                sentMessage.setSenderid(jObject.getString("senderid"));
                sentMessage.setChannelid(getIntent().getStringExtra("channel"));
                sentMessage.setMessage_type(jObject.getString("messagetype"));
                sentMessage.setSenderimage(jObject.getString("senderimage"));
                sentMessage.setPostdate(jObject.getString("datapostdatetime"));
                sentMessage.setStatus("y");
                sentMessage.setAproved(jObject.getString("approved"));
                sentMessage.setUserid(getStringPref(PrefKeys.teacherUserIdKey));
                if (jObject.getString("senderid").equals(usrId)) {
                    sentMessage.setUid("me");
                } else {
                    sentMessage.setUid("u");
                }
                String sameDate = "n";
                if (messages.size() >= 1) {
                    // Same-date and same-sender rules match parseMessages, but they are checked
                    // against the last row on screen. A new day's separator is only added in
                    // memory.
                    String sameSender = messages.get(messages.size() - 1).getSenderid().equals(jObject.getString("senderid")) ? "y" : "n";
                    if (!messages.get(messages.size() - 1).getDate().equals(jObject.getString("date"))) {
                        messages.add(new TeacherChatObject("date", jObject.getString("date")));
                    } else
                        sameDate = sameSender;
                }
                else {
                    messages.add(new TeacherChatObject("date", jObject.getString("date")));
                }
                sentMessage.setSame(sameDate);
                sentMessage.save();
                refreshMessageList();
            }
        } catch (JSONException e) { }
    }

    private void refreshMessageList() {
        // Loads only rows for this channel that belong to the current user.
        String[] clause = new String[]{getIntent().getStringExtra("channel"), getStringPref(PrefKeys.teacherUserIdKey)};
        messages.clear();
        messages.addAll(SugarRecord.find(TeacherChatObject.class, "channelid= ? and userid = ?", clause, null, "postdate DESC", null));
        // Rows come back newest first and are reversed to oldest first, so the newest sits at the
        // bottom. The "yyyy/MM/dd HH:mm:ss" post dates sort by time as plain text.
        Collections.reverse(messages);
        chatAdapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            if (scrollToBottom)
                mListView.scrollToPosition(messages.size() - 1);
        }
        // Reset here so that only the one reload that follows a history pull keeps the scroll
        // position.
        scrollToBottom = true;
    }

    private void deleteStaleMessages() {
        // Keep locally queued SMS messages while offline data is still pending
        if (SharedPrefs.getString(getApplicationContext(), PrefKeys.chatOfflineDataKey, "uptodate").equals("uptodate"))
            TeacherChatObject.deleteAll(TeacherChatObject.class, "channelid= ? and userid = ?",
                    getIntent().getStringExtra("channel"),
                    SharedPrefs.getString(getApplicationContext(), PrefKeys.teacherUserIdKey, (String) null));
        else
            TeacherChatObject.deleteAll(TeacherChatObject.class, "channelid= ? and userid = ? and messageType != ?",
                    getIntent().getStringExtra("channel"),
                    SharedPrefs.getString(getApplicationContext(), PrefKeys.teacherUserIdKey, (String) null),
                    "txtsms");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Pusher connection opened in setupChatView, so no events arrive after the
        // screen is gone.
        pusher.disconnect();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_chat;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
