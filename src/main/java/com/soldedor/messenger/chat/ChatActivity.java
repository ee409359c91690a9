/*
 * Shows one chat channel: it pages message history from the server into a local SugarRecord cache
 * of ChatObject rows, renders that cache in a RecyclerView, and sends text messages or camera
 * images. The messages list is shared by the adapter, the send paths and every network callback,
 * and refreshMessageList rebuilds it from the cache after each successful page or send, so what is
 * displayed is whatever the database holds for this channel and user. Outgoing items are appended
 * at once, and the server's reply is then handed to handleIncomingMessage, which saves it and
 * reloads the list. Messages from other users arrive live over a Pusher channel and take the same
 * path, while a trailing "load" item marks a request in flight and blocks sending.
 */
package com.soldedor.messenger.chat;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.master.permissionhelper.PermissionHelper;
import com.pusher.client.Pusher;
import com.pusher.client.channel.SubscriptionEventListener;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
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

/**
 * Activity zum Senden von Nachrichten
 */
public class ChatActivity extends BaseActivity {

    TextView errorText;
    EditText messageInput;
    ImageView sendButton, uploadButton;
    ChatAdapter messageAdapter;
    RecyclerView messageList;
    SwipeRefreshLayout refreshLayout;
    Typeface regularFont, lightFont;
    int pageSize = 2;
    /**
     * Request code that onActivityResult matches to recognise the camera result; the permission
     * request uses its own code of 100.
     */
    int captureRequestCode = 3;

    PermissionHelper permissionHelper;
    /**
     * Backing list handed to ChatAdapter by reference. It stays null until setupRecyclerView
     * creates it, so that call must come before addLoadingItem or any click handler. A last
     * element whose uid is "load" means a page request is pending.
     */
    ArrayList<ChatObject> messages = null;
    /**
     * Paging cursor sent to getMessage. "0" means the first page, and when that page arrives the
     * cache for this channel is wiped first. An empty string stops swipe-to-refresh from
     * requesting more. It only advances when the server returns a different "nextpage" value.
     */
    String nextPage = "0";
    /**
     * Read once by refreshMessageList and then reset to true. Swipe refresh clears it so that
     * loading another page does not jump to the newest message.
     */
    Boolean scrollToBottom = true;

    /**
     * Created and connected in bindViews and disconnected in onDestroy; its socket id is sent with
     * every text or image post.
     */
    Pusher pusherClient;
    /**
     * Holds the MediaStore entry inserted by openCamera just before the camera is launched.
     */
    Uri imageUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public Activity getActivityContext() {
        return ChatActivity.this;
    }

    @Override
    public void initViews() {
        // The "title" extra is the toolbar title and is also sent as the class name with text and
        // image posts; the "channel" extra selects the server channel, the cache rows and the
        // Pusher subscription.
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        bindViews();
    }

    private void bindViews() {
        //initialize UI elements
        errorText = findViewById(R.id.error_msg);
        messageInput = findViewById(R.id.message);
        sendButton = findViewById(R.id.send_btn);
        uploadButton = findViewById(R.id.image_upload);
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        lightFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
        // The list and adapter must exist before addLoadingItem and the click handlers below read
        // the messages list.
        setupRecyclerView();

        //loadMessages from server and cache
        addLoadingItem();
        // The loading item is added first so that parseMessages or the error callback has
        // something to remove when the first page answers.
        loadMessages();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean shouldSendData = true;
                // Sending is refused while the last item is the "load" marker, i.e. while a page
                // request is still running, so a reload cannot race with the new message.
                if (!messages.isEmpty() && messages.get(messages.size() - 1).getUid().equals("load")) {
                    shouldSendData = false;
                }
                //send the message if the input is not empty and nothing is loading
                if (!messageInput.getText().toString().trim().equals("") && shouldSendData) {
                    sendTextMessage();
                }

            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean shouldSendData = true;
                if (!messages.isEmpty() && messages.get(messages.size() - 1).getUid().equals("load")) {
                    shouldSendData = false;
                }

                if (shouldSendData) {
                    // Camera and storage permissions are requested together; the helper only sees
                    // the system answer because onRequestPermissionsResult forwards it.
                    permissionHelper = new PermissionHelper(getActivityContext(), new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    permissionHelper.request(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            //Permission granted
                            openCamera();
                        }

                        @Override
                        public void onPermissionDenied() {
                            // Permission denied
                            Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionDeniedBySystem() {
                            // Permission denied with never ask again
                            Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


        //subscribe to the chat channel and listen for incoming messages, then append them to the chat view.
        pusherClient = new Pusher(getString(R.string.pusherid));

        // Listens for "my_event" on the channel named by the intent. Pusher delivers events off
        // the UI thread, so handling is posted with runOnUiThread, since it touches the list and
        // the adapter.
        pusherClient.subscribe(getIntent().getStringExtra("channel")).bind("my_event", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, final String eventName, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //extract the message from Json response
                            JSONObject object = new JSONObject(data);
                            String response = object.getString("message");
                            // The payload is double encoded: its "message" field is itself a JSON
                            // string, e.g. {"message":"{\"senderid\":\"7\",...}"}, so it is parsed
                            // a second time to read senderid.
                            JSONObject object1 = new JSONObject(response);
                            //if the message is outgoing from the current logged in user do not append it.
                            String responseuserID = object1.getString("senderid");
                            // The user's own messages already come back through the send request's
                            // success callback, so handling the broadcast as well would process
                            // them twice.
                            Boolean shouldNotAppend = responseuserID.equals(SharedPrefs.getString2(ChatActivity.this, "userId", ""));
                            if (!shouldNotAppend) {
                                //otherwise parse the incoming message
                                handleIncomingMessage(response, -1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        pusherClient.connect();

    }

    private void openCamera() {
        // Inserts a MediaStore entry titled temp.jpg and starts the camera with
        // captureRequestCode; the picture itself is read back in onActivityResult as a Bitmap from
        // the result's "data" extra.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, captureRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled camera leaves the list untouched, and
        // without a network only a toast is shown.
        if (resultCode == RESULT_OK) {

            if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {

                if (requestCode == captureRequestCode) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // The thumbnail is written to the gallery first so that a real file path can
                    // be obtained for the multipart upload.
                    Uri tempUri = saveBitmapToUri(ChatActivity.this, bitmap);

                    // add a loading entry while uploading the image, and add the Date-separator
                    Boolean isLastEntryAMessage = false;
                    Boolean isNewDay = false;
                    String dateToday = "Today";
                    // Same date-separator logic as sendTextMessage: a "Today" separator is added
                    // when the list is empty or when the last item's date string differs from
                    // today's date in the default DateFormat. Any string mismatch, including a
                    // differently formatted date, adds a separator.
                    if (messages.size() >= 1) {
                        //we want to display the name of sender only if this is the first message in group
                        Calendar c = Calendar.getInstance();
                        String tempMessageUser = messages.get(messages.size() - 1).getUsername();
                        // Compares the username of the last item with "me" to decide whether the
                        // new item continues a group of the user's own messages.
                        if (tempMessageUser.equals("me")) {
                            isLastEntryAMessage = true;
                        }

                        if (!(messages.get(messages.size() - 1).getDate().equals(DateFormat.getDateInstance().format(c.getTime()).toString()))) {
                            ChatObject dateMessage = new ChatObject("date", dateToday);
                            messages.add(dateMessage);
                            isNewDay = true;
                        }
                    } else {
                        //First message, add the Date separator
                        ChatObject dateMessage = new ChatObject("date", dateToday);
                        messages.add(dateMessage);
                    }
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
                    String localTime = sdf.format(c.getTime());
                    String deliveredString = "n";
                    // deliveredString becomes "y" only when the last item was the user's and no
                    // separator was added just now. Example: the last item is the user's from
                    // today, so the result is "y"; if it is from yesterday a separator is added
                    // and the result stays "n".
                    if (isLastEntryAMessage && !isNewDay) {
                        deliveredString = "y";
                    }

                    ChatObject newMessageObj = new ChatObject("me", String.valueOf(messageInput.getText().toString()), "", "me", deliveredString);
                    newMessageObj.setDate(DateFormat.getDateInstance().format(c.getTime()));
                    newMessageObj.setTime(localTime);
                    newMessageObj.setStatus("y");
                    // Message type "load" marks this item as an image still uploading, and its
                    // index is passed on so a failure can be flagged on it.
                    newMessageObj.setMessage_type("load");
                    messages.add(newMessageObj);

                    messageAdapter.notifyDataSetChanged();
                    messageList.scrollToPosition(messages.size() - 1);

                    // Resolves the gallery URI to a filesystem path through the DATA column.
                    String realPath = getImagePath(tempUri);

                    File file = new File(realPath);
                    // A plain path parsed as a Uri has no scheme, so uploadImage gets the same
                    // path back from getPath.
                    Uri fileUri = Uri.parse(file.toString());

                    // The placeholder was just appended, so its index is the last index of the
                    // list.
                    uploadImage("image", "", messages.size() - 1, fileUri);
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * MediaStore.insertImage stores the bitmap as a new gallery image and returns its content URI
     * as a string, which is parsed here for getImagePath.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Queries the content URI and reads the DATA column of the first row as a file path; the URI
     * must point to a MediaStore image row for that column to exist.
     */
    public String getImagePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
    }

    /**
     * Sends the image as a multipart "file" part named after the file, together with sender
     * details read from the teacher_ preferences, the title, the channel, the Pusher socket id and
     * the current input text. On success the reply goes through handleIncomingMessage like any
     * message. On failure the item at position is set to status "n", and the catch absorbs an
     * index that no longer exists after the list was rebuilt.
     */
    private void uploadImage(final String messageModus, final String bildName, final int position, Uri fileUri) {

        // the file behind the given uri
        File file = new File(fileUri.getPath());

        // create request body from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // multipart part that also carries the actual file name
        okhttp3.MultipartBody.Part body = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        String OrgId = SharedPrefs.getString2(getApplicationContext(), "teacher_org_id", "");
        String userId = SharedPrefs.getString2(getApplicationContext(), "teacher_userId", "");
        String senderName = SharedPrefs.getString2(getApplicationContext(), "teacher_Login_User", "");
        String imageURL = SharedPrefs.getString2(getApplicationContext(), "teacher_image", "");

        new ApiCallHandler().with(getActivityContext())
                .setCall(AppController.apiServiceFor(getActivityContext()).sendImageData(messageModus, bildName, imageURL, senderName, getIntent().getStringExtra("title"), getIntent().getStringExtra("channel"), OrgId, userId, pusherClient.getConnection().getSocketId(), messageInput.getText().toString(), body))
                .enqueue(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() == null) return;
                        handleIncomingMessage(element.toString(), position);
                    }

                    @Override
                    public void onError(String errorMessage, String responseMessage, int responseCode) {
                        if (getActivityContext() == null) return;
                        try {
                            messages.get(position).setStatus("n");
                            messageAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            //didn't add message
                        }
                    }
                });
    }

    /**
     * Shows the server's message in the error view; nothing in this class hides it again.
     */
    private void showError(String error_msg) {
        errorText.setText(error_msg);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Removes only a trailing "load" marker. After removal, messages.size() equals the old last
     * index. Example: size 5 drops index 4, size becomes 4, and item 4 is reported removed.
     */
    public void removeLoadingItem() {
        if (messages.size() > 0) {
            if (messages.get(messages.size() - 1).getUid().equals("load")) {
                messages.remove(messages.size() - 1);
                messageAdapter.notifyItemRemoved(messages.size());
            }
        }
    }

    /**
     * Keeps at most one "load" marker, always at the end; calling it twice adds nothing the second
     * time.
     */
    public void addLoadingItem() {
        if (messages.size() > 0) {
            if (!messages.get(messages.size() - 1).getUid().equals("load")) {
                messages.add(new ChatObject("load"));
                messageAdapter.notifyItemInserted(messages.size() - 1);
            }
        } else {
            messages.add(new ChatObject("load"));
            messageAdapter.notifyItemInserted(messages.size() - 1);
        }

    }

    //loads the next page of messages for this chat
    private void loadMessages() {
        fetchMessages();
    }

    /**
     * Requests the page named by nextPage for this channel. Both callbacks clear exactly one
     * indicator: the refresh spinner when the request came from a pull, otherwise the loading
     * item. Only responseCode 1 also reloads the list from the cache and shows the error in a
     * snackbar; other errors just clear the indicator.
     */
    private void fetchMessages() {
        //parseMessages will populate the list after a successful request
        new ApiCallHandler().with(getActivityContext())
                .setCall(AppController.apiServiceFor(getActivityContext()).getMessage(getIntent().getStringExtra("channel"), nextPage))
                .enqueue(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() == null) return;
                        parseMessages(element.toString());
                    }

                    @Override
                    public void onError(String errorMessage, String responseMessage, int responseCode) {
                        if (getActivityContext() == null) return;
                        if (responseCode == 1) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            } else {
                                removeLoadingItem();
                            }
                            //reload the messages from cache
                            refreshMessageList();
                            SnackbarHelper.showErrorSnackbar(ChatActivity.this, findViewById(R.id.chat_container), errorMessage);
                        } else {
                            if (!refreshLayout.isRefreshing()) {
                                removeLoadingItem();
                            } else {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    }
                });
    }

    private void parseMessages(String responseStr) {
        String userId = SharedPrefs.getString2(getApplicationContext(), "userId", "");

        // The indicator is cleared before parsing, so it disappears even if the JSON later fails
        // to parse.
        if (!refreshLayout.isRefreshing()) {
            removeLoadingItem();
        } else {
            refreshLayout.setRefreshing(false);
        }
        try {
            ArrayList<ChatObject> arrayList = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(responseStr);
            // "type" is compared case-insensitively; anything other than success shows the server
            // message instead.
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONArray array = jsonObject.getJSONArray("response");
                // A page whose "nextpage" equals the current cursor is skipped entirely, so the
                // same page is not saved into the cache twice.
                if (!nextPage.equals(jsonObject.getString("nextpage"))) {
                    if (nextPage.equals("0")) {
                        // The first page replaces the cache for this channel and user, so stale
                        // rows from an earlier session are dropped before the new ones are saved.
                        deleteCachedMessages();
                    }

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ChatObject messageObj = new ChatObject();
                        messageObj.setMessage_id(object.getString("messageid"));
                        messageObj.setUsername(object.getString("sender"));
                        messageObj.setMessage(object.getString("message"));
                        messageObj.setDate(object.getString("date"));
                        messageObj.setTime(object.getString("time"));
                        messageObj.setChannelid(getIntent().getStringExtra("channel"));
                        messageObj.setSenderid(object.getString("senderuserid"));
                        messageObj.setMessage_type(object.getString("messagetype"));
                        messageObj.setSenderimage(object.getString("senderimage"));
                        messageObj.setPostdate(object.getString("datapostdatetime"));
                        messageObj.setAproved(object.getString("approved"));
                        messageObj.setUserid(SharedPrefs.getString2(getApplicationContext(), "userId", null));
                        // uid "me" marks the user's own messages, "u" everyone else's; the adapter
                        // presumably keys its layout on this, but it is also what the "load" check
                        // reads.
                        if ((object.getString("senderuserid")).equals(userId)) {
                            messageObj.setUid("me");
                        } else {
                            messageObj.setUid("u");
                        }
                        // Grouping is worked out only within this page against arrayList. Example:
                        // three messages from sender 7 on one day give a separator, then same "n",
                        // "y", "y". If the second message has a new date, a separator goes in
                        // before it and it gets "n".
                        Boolean isLastEntryAMessage = false;

                        if (arrayList.size() >= 1) {
                            //we want to display the name of sender only if this is the first message in group
                            String tempMessageUser = (arrayList.get(arrayList.size() - 1).getSenderid());
                            if (tempMessageUser.equals(object.getString("senderuserid"))) {
                                isLastEntryAMessage = true;
                            }

                            if (!(arrayList.get(arrayList.size() - 1).getDate().equals(object.getString("date")))) {
                                ChatObject dateMessage = new ChatObject("date", object.getString("date"));
                                dateMessage.setMessage_id(object.getString("date"));
                                dateMessage.setChannelid(getIntent().getStringExtra("channel"));
                                // Separators are saved with the adjusted post time of their first
                                // message, so the postdate ordering in refreshMessageList places
                                // each one next to its day's messages. Their message_id is the
                                // date string.
                                dateMessage.setPostdate(AppUtils.adjustTimestamp(object.getString("datapostdatetime")));
                                dateMessage.setUserid(SharedPrefs.getString2(getApplicationContext(), "userId", null));
                                // Separators are persisted like messages because the display is
                                // rebuilt from the cache, not from arrayList.
                                dateMessage.save();
                                arrayList.add(dateMessage);
                                isLastEntryAMessage = false;
                            }
                        } else {
                            ChatObject dateMessage = new ChatObject("date", object.getString("date"));
                            dateMessage.setMessage_id(object.getString("date"));
                            dateMessage.setChannelid(getIntent().getStringExtra("channel"));
                            dateMessage.setPostdate(AppUtils.adjustTimestamp(object.getString("datapostdatetime")));
                            dateMessage.setUserid(SharedPrefs.getString2(getApplicationContext(), "userId", null));
                            dateMessage.save();
                            arrayList.add(dateMessage);
                        }

                        if (isLastEntryAMessage) {
                            messageObj.setSame("y");
                        } else {
                            messageObj.setSame("n");
                        }

                        messageObj.save();
                        arrayList.add(messageObj);
                    }
                    // The display comes from the cache, so the page just saved appears together
                    // with everything cached before it, sorted by postdate.
                    refreshMessageList();
                    nextPage = jsonObject.getString("nextpage");
                }
                // With nothing cached or loaded, the server's message is shown as the empty-state
                // text.
                if (messages.isEmpty()) {
                    showError(jsonObject.getString("message"));

                }

            } else {
                showError(jsonObject.getString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the message to the list immediately, with today's date and local time in "h:mm a", e.g.
     * 3:05 PM. postTextMessage then reads the input field, which is cleared only in
     * handleIncomingMessage, so after a failed send the text stays in the field.
     */
    private void sendTextMessage() {
        if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
            Boolean isLastEntryAMessage = false;
            Boolean isNewDay = false;
            String dateToday = "Today";
            if (messages.size() >= 1) {
                //we want to display the name of sender only if this is the first message in group
                Calendar c = Calendar.getInstance();
                String tempMessageUser = messages.get(messages.size() - 1).getUsername();
                if (tempMessageUser.equals("me")) {
                    isLastEntryAMessage = true;
                }

                // Adds a "Today" separator when the last item's date string differs from today's
                // default-format date; see the worked example for images in onActivityResult.
                if (!(messages.get(messages.size() - 1).getDate().equals(DateFormat.getDateInstance().format(c.getTime()).toString()))) {
                    ChatObject dateMessage = new ChatObject("date", dateToday);
                    messages.add(dateMessage);
                    isNewDay = true;
                }
            } else {
                //First message, add the Date separator
                ChatObject dateMessage = new ChatObject("date", dateToday);
                messages.add(dateMessage);
            }
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            String localTime = sdf.format(c.getTime());
            String deliveredString = "n";
            if (isLastEntryAMessage && !isNewDay) {
                deliveredString = "y";
            }

            ChatObject newMessageObj = new ChatObject("me", String.valueOf(messageInput.getText().toString()), "", "me", deliveredString);
            newMessageObj.setDate(DateFormat.getDateInstance().format(c.getTime()));
            newMessageObj.setTime(localTime);
            newMessageObj.setStatus("y");
            newMessageObj.setMessage_type("text");

            messages.add(newMessageObj);
            messageAdapter.notifyDataSetChanged();
            messageList.scrollToPosition(messages.size() - 1);
            // Passes the index of the item just appended so the callbacks can flag it if the post
            // fails.
            postTextMessage(messages.size() - 1);

        } else {
            // Without a network nothing is added to the list and the input is kept.
            SnackbarHelper.showErrorSnackbar(ChatActivity.this, findViewById(R.id.chat_container), getResources().getString(R.string.no_connection));
        }
    }

    //sets up RecyclerView
    private void setupRecyclerView() {
        //initialize Messages list
        messages = new ArrayList<ChatObject>();

        messageList = (RecyclerView) findViewById(R.id.attListView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Stacking from the end anchors a short conversation at the bottom, next to the input.
        llm.setStackFromEnd(true);
        messageList.setLayoutManager(llm);
        // The adapter keeps this exact list object, which is why the list is later updated in
        // place with clear and addAll rather than reassigned.
        messageAdapter = new ChatAdapter(ChatActivity.this, messages);
        messageList.setAdapter(messageAdapter);

        refreshLayout = findViewById(R.id.reload);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
                    if (!nextPage.equals("")) {
                        scrollToBottom = false;
                        loadMessages();
                    } else {
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

    }

    //postTextMessage sends the text message to the server
    private void postTextMessage(final int position) {
        String OrgId = getStringPref("orgId");
        String userId = getStringPref("userId");
        String senderName = getStringPref("fullName");
        String imageURL = getStringPref("userImage");

        //show the chat title by default
        //show child name and class for parents
        String childclassName = SharedPrefs.getString2(getApplicationContext(), "childtempclassName", "");
        String childNameRaw = SharedPrefs.getString2(getApplicationContext(), "childname", "");
        String className = getIntent().getStringExtra("title");

        if (SharedPrefs.getBoolean2(ChatActivity.this, "isparent", false)) {
            className = "Parent of " + childNameRaw + " - " + childclassName;
        }

        new ApiCallHandler().with(getActivityContext())
                .setCall(AppController.apiServiceFor(getActivityContext()).sendData("text", imageURL, senderName, className, getIntent().getStringExtra("channel"), OrgId, userId, pusherClient.getConnection().getSocketId(), messageInput.getText().toString()))
                .enqueue(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() == null) return;
                        handleIncomingMessage(element.toString(), position);
                    }

                    @Override
                    public void onError(String errorMessage, String responseMessage, int responseCode) {
                        if (getActivityContext() == null) return;
                        try {
                            messages.get(position).setStatus("n");
                            messageAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            //didn't add message, maybe
                        }
                    }
                });
    }


    /**
     * On a success reply it first updates the first stored MessagesObject row for this channel:
     * seen "R", the text or "Image", and the new post time. It then builds and saves a ChatObject
     * with uid and "same" grouping worked out against the current last item, clears the input and
     * rebuilds the list from the cache. Separators added here are only in memory, so the rebuild
     * at the end replaces them with whatever the cache holds.
     */
    private void handleIncomingMessage(String response, final int position) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                // The count check stops get(0) from running on an empty result; the "0,1" limit
                // fetches just that single row.
                if ((int) SugarRecord.count(MessagesObject.class, "channelid = ?", new String[]{getIntent().getStringExtra("channel")}) > 0) {
                    List<MessagesObject> messagesObj = SugarRecord.find(MessagesObject.class, "channelid = ?", new String[]{getIntent().getStringExtra("channel")}, null, null, "0,1");
                    MessagesObject mObj = messagesObj.get(0);
                    mObj.setSeen("R");
                    if (jsonObject.getString("messagetype").toLowerCase().equals("image")) {
                        mObj.setMessage("Image");
                    } else {
                        mObj.setMessage(jsonObject.getString("messagetext"));
                    }
                    mObj.setPostdate(jsonObject.getString("datapostdatetime"));
                    mObj.setUserid(SharedPrefs.getString2(getApplicationContext(), "userId", null));
                    mObj.save();
                }

                String userId = SharedPrefs.getString2(getApplicationContext(), "userId", "");

                ChatObject messageObj = new ChatObject();
                messageObj.setMessage_id(jsonObject.getString("messageid"));
                messageObj.setUsername(jsonObject.getString("sender"));
                messageObj.setMessage(jsonObject.getString("messagetext"));
                messageObj.setDate(jsonObject.getString("date"));
                messageObj.setTime(jsonObject.getString("time"));
                messageObj.setSenderid(jsonObject.getString("senderid"));
                messageObj.setChannelid(getIntent().getStringExtra("channel"));
                messageObj.setMessage_type(jsonObject.getString("messagetype"));
                messageObj.setSenderimage(jsonObject.getString("senderimage"));
                messageObj.setPostdate(jsonObject.getString("datapostdatetime"));
                messageObj.setStatus("y");
                messageObj.setAproved(jsonObject.getString("approved"));
                messageObj.setUserid(SharedPrefs.getString2(getApplicationContext(), "userId", null));
                // Comparing senderid with the stored userId decides "me" or "u" for both send
                // replies and broadcasts.
                if ((jsonObject.getString("senderid")).equals(userId)) {
                    messageObj.setUid("me");
                } else {
                    messageObj.setUid("u");
                }

                Boolean isLastEntryAMessage = false;

                if (messages.size() >= 1) {
                    //we want to display the name of sender only if this is the first message in group

                    String tempMessageUser = (messages.get(messages.size() - 1).getSenderid());
                    if (tempMessageUser.equals(jsonObject.getString("senderid"))) {
                        isLastEntryAMessage = true;
                    }

                    // A date change forces "same" to "n", because a message after a separator
                    // starts a new group.
                    if (!(messages.get(messages.size() - 1).getDate().equals(jsonObject.getString("date")))) {
                        ChatObject dateMessage = new ChatObject("date", jsonObject.getString("date"));
                        messages.add(dateMessage);
                        isLastEntryAMessage = false;
                    }
                } else {
                    ChatObject dateMessage = new ChatObject("date", jsonObject.getString("date"));
                    messages.add(dateMessage);
                }

                if (isLastEntryAMessage) {
                    messageObj.setSame("y");
                } else {
                    messageObj.setSame("n");
                }

                messageObj.save();

                //remove message-input
                messageInput.setText("");
                //sort messages
                refreshMessageList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Loads this channel's rows for the current user newest first and reverses them, so the oldest
     * item is at the top and the newest is last. Example: postdates 3, 2, 1 come back as 3, 2, 1
     * and are shown as 1, 2, 3. Any trailing "load" marker or unsaved local item is dropped by the
     * clear.
     */
    private void refreshMessageList() {
        String[] conditions = new String[]{getIntent().getStringExtra("channel"), SharedPrefs.getString2(getApplicationContext(), "userId", null)};
        messages.clear();
        messages.addAll(SugarRecord.find(ChatObject.class, "channelid= ? and userid = ?", conditions, null, "postdate DESC", null));

        Collections.reverse(messages);

        messageAdapter.notifyDataSetChanged();
        if (!messages.isEmpty() && scrollToBottom == true) {
            messageList.scrollToPosition(messages.size() - 1);
        }
        // scrollToBottom is reset so that only the one reload started by a pull keeps the scroll
        // position.
        scrollToBottom = true;
    }

    /**
     * Deletes only cached ChatObject rows for this channel and user; MessagesObject rows are left
     * untouched.
     */
    private void deleteCachedMessages() {
        ChatObject.deleteAll(ChatObject.class, "channelid= ? and userid = ?", getIntent().getStringExtra("channel"), SharedPrefs.getString2(getApplicationContext(), "userId", null));
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnecting here stops Pusher events from reaching an activity that is being
        // destroyed.
        pusherClient.disconnect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper only exists after the upload button was tapped, so results arriving before
        // that are only passed to the superclass.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
