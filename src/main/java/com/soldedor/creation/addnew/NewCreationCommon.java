/*
 * Holds the shared post form behind both the create and edit screens, and sends its contents to
 * the server as one multipart request. initViews first lets the subclass fill the header through
 * setupHeader, then shows the poster's profile and checks the radio button for the current
 * audience. Click handlers and activity results change shared state: category, audience, hasImage,
 * hasExistingImage, imageDeleted and the image paths. submit reads that state to validate the
 * post, build the request and return the new creation id to the caller. Subclasses supply the
 * header, the menu resource and the creation id.
 */
package com.soldedor.creation.addnew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cocosw.bottomsheet.BottomSheet;
import com.master.permissionhelper.PermissionHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import droidninja.filepicker.FilePickerBuilder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;

/**
 * Abstract base activity; its view fields are filled by NewCreationCommon_ViewBinding, and click
 * handlers are wired there as well.
 */
public abstract class NewCreationCommon extends BaseActivity {

    @BindView(R.id.story_conatiner)
    RelativeLayout story_conatiner;

    @BindView(R.id.share_conatiner)
    RelativeLayout share_conatiner;

    @BindView(R.id.photo_icon)
    ImageView photo_icon;

    @BindView(R.id.cam_icon)
    ImageView cam_icon;

    @BindView(R.id.post_text)
    EditText post_text;

    @BindView(R.id.mname)
    TextView mname;

    @BindView(R.id.mstory)
    TextView mstory;

    @BindView(R.id.msubname)
    TextView msubname;

    @BindView(R.id.mclass)
    TextView mclass;

    @BindView(R.id.viewuser)
    TextView viewuser;

    @BindView(R.id.post_image)
    SimpleDraweeView post_image;

    @BindView(R.id.share_bottom_sheet)
    RelativeLayout linear_layout_bottom_sheet;

    /**
     * Drives the audience picker sheet; sharwith expands it and each audience button or backdrop
     * tap collapses it.
     */
    BottomSheetBehavior bottomSheet;

    @BindView(R.id.all_btns)
    RadioButton all_btn;

    @BindView(R.id.all_schools)
    RadioButton all_school;

    @BindView(R.id.all_classs)
    RadioButton all_class;

    @BindView(R.id.me_btns)
    RadioButton me_btn;

    @BindView(R.id.groups)
    RadioGroup group;

    @BindView(R.id.backdrops)
    View backdrop;

    @BindView(R.id.mimage)
    ImageView mimage;

    @BindView(R.id.del_image)
    ImageView del_image;

    /**
     * True only after a new photo was picked or captured; submit attaches a file part only when
     * this is set.
     */
    Boolean hasImage =false;
    /**
     * Set by the edit screen when the creation already has a server image; it lets submit accept a
     * post with no text and no new photo.
     */
    public Boolean hasExistingImage =false;

    ProgressDialog progressDialog;
    /**
     * The launching intent, captured in initViews; submit adds result extras to it and returns it
     * through setResult.
     */
    Intent intent;
    /**
     * Audience code sent with the post: ALL, MYSCHOOL, MYCLASS or ONLYME. The default switch
     * branches treat any other value as ALL.
     */
    String audience = "ALL";
    /**
     * A single space means no category is chosen; submit refuses to post while it holds that
     * value.
     */
    String category =" ";

    /**
     * Static, so it is shared by every instance of this class. TakePhoto sets it to the MediaStore
     * row that the camera writes into, and the request-code-1 result reads it back.
     */
    static Uri photoUri;
    /**
     * Local file path of the new image, wrapped in a Uri; submit builds the upload File from its
     * getPath().
     */
    private Uri imageUri;
    String imagePath = "";
    /**
     * Sent as Y or N so the server can tell whether the existing image was removed.
     */
    Boolean imageDeleted = false;
    /**
     * Path of the server image being edited, sent unchanged with every post.
     */
    String existingImagePath =" ";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new_creation;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        // The dialog is created before setupHeader because submit, which shows it, depends on it
        // existing.
        progressDialog =new ProgressDialog(this);

        // Runs before the audience switch below, so a subclass that sets audience here controls
        // which radio button starts checked.
        setupHeader();

        bottomSheet = BottomSheetBehavior.from(linear_layout_bottom_sheet);

        intent = getIntent();

        mname.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
        mclass.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
        msubname.setTypeface(FontHelper.getLightTypeface(getActivityContext()));
        mstory.setTypeface(FontHelper.getLightTypeface(getActivityContext()));
        viewuser.setTypeface(FontHelper.getLightTypeface(getActivityContext()));
        post_text.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));

        // A parent account shows the child's name, organisation, grade and photo; any other
        // account shows its own. Both cases read from stored preferences.
        if(getBooleanPref("isparent")) {
            mname.setText(getStringPref("childname"));
            msubname.setText(getStringPref("childorg"));
            mclass.setText("Grade: "+getStringPref("childclassname"));
            Glide.with(this).load(getStringPref("childimage")).apply(RequestOptions.centerCropTransform().placeholder(R.drawable.userp)).into(mimage);
        }else {
            mname.setText(getStringPref("fullName"));
            msubname.setText(getStringPref("orgName"));
            mclass.setText("Grade: "+getStringPref("className"));
            Glide.with(this).load(getStringPref("userImage")).apply(RequestOptions.centerCropTransform().placeholder(R.drawable.userp)).into(mimage);
        }

        // Only selects the matching radio button; the label beside it is set by the subclass or by
        // the share handlers.
        switch (audience){
            case "ONLYME":
                group.check(me_btn.getId());
                break;
            case "MYCLASS":
                group.check(all_class.getId());
                break;
            case "MYSCHOOL":
                group.check(all_school.getId());
                break;
            default:
                group.check(all_btn.getId());
                break;
        }
    }

    public abstract void setupHeader();

    @OnClick
    public void viewMenu(){

        // Opens a bottom sheet built from R.menu.story. Each item id is mapped to a category code:
        // preview gives PLACE, mreview gives MOVIE and breview gives BOOK. An id not listed leaves
        // the category unchanged.
        new BottomSheet.Builder(this)
                .title((CharSequence) null)
                .sheet(R.menu.story)
                .listener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case R.id.story:
                        setCategory("STORY");
                        break;

                    case R.id.poem:
                        setCategory("POEM");
                        break;

                    case R.id.drawing:
                        setCategory("DRAWING");
                        break;

                    case R.id.essay:
                        setCategory("ESSAY");
                        break;

                    case R.id.preview:
                        setCategory("PLACE");
                        break;

                    case R.id.mreview:
                        setCategory("MOVIE");
                        break;

                    case R.id.breview:
                        setCategory("BOOK");
                        break;
                }
            }
        }).show();


    }

    /**
     * Stores the code first and then sets the matching label. A code not listed keeps the old
     * label, and a null code throws in the switch after it has already been stored.
     */
    public void setCategory(String category){
        this.category = category;
        switch (category){
            case "STORY":
                mstory.setText("Story");
                break;
            case "POEM":
                mstory.setText("Poem");
                break;
            case "PLACE":
                mstory.setText("Place Review");
                break;
            case "MOVIE":
                mstory.setText("Movie Review");
                break;
            case "BOOK":
                mstory.setText("Book Review");
                break;
            case "DRAWING":
                mstory.setText("Drawing");
                break;
            case "ESSAY":
                mstory.setText("Essay");
                break;
            // The blank sentinel that submit rejects; here it shows a prompt to pick a category.
            case " ":
                mstory.setText("Select Category");
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(getMenuResId(), menu);
        return true;
    }

    public abstract int getMenuResId();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item other than action_post closes the screen, since both of the remaining
        // branches call finish().
        if (id == R.id.action_post) {
            submit();
        }else if(id == com.facebook.stetho.R.id.home){
            finish();
        }else{
            this.finish();
        }

        return true;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    PermissionHelper addPhotoPermissions;
    @OnClick
    public void addphoto(){
        // Asks for camera and storage permission under request code 100. Once both are granted it
        // opens the picker for a single photo with nothing preselected; the chosen path comes back
        // in onActivityResult as SELECTED_PHOTOS.
        addPhotoPermissions = new PermissionHelper(this,new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        addPhotoPermissions.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                FilePickerBuilder
                        .getInstance()
                        .setMaxCount(1)
                        .setSelectedFiles(new ArrayList<String>())
                        .setActivityTheme(R.style.PickerAppTheme)
                        .pickPhoto(NewCreationCommon.this.getActivityContext());
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    PermissionHelper takePhotoPermissions;
    @OnClick
    public void TakePhoto(){
        takePhotoPermissions = new PermissionHelper(this,new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        takePhotoPermissions.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Inserts an empty MediaStore image row titled temp.jpg to get an output Uri. The
                // camera writes the photo there, and the request-code-1 result looks the row up
                // again.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                photoUri = NewCreationCommon.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", false);

                // The result returns with request code 1, which onActivityResult handles by
                // resolving photoUri to a file path.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @OnClick
    public void sharwith(){
        // Hides the keyboard so that it does not cover the audience sheet as it expands.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick
    public void deleteImage(){
        post_image.setImageDrawable(null);
        del_image.setVisibility(View.GONE);
        imageDeleted = true;
        hasImage = false;
    }

    /**
     * Each audience button sets the code and its label together, then collapses the sheet.
     * backdrop collapses it with no change.
     */
    @OnClick
    public void all_btn(){
        audience = "ALL";
        viewuser.setText("All");
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick
    public void all_school(){
        audience = "MYSCHOOL";
        viewuser.setText("My School");
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick
    public void backdrop(){
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick
    public void  all_class(){
        audience = "MYCLASS";
        viewuser.setText("My Class");
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick
    public void me_btn(){
        audience = "ONLYME";
        viewuser.setText("Only Me");
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {

                    try {
                        // The flags are set only once the path lookup gives a file; if getRealPath()
                        // throws, the catch clears hasImage and hides the delete button.
                        File file = new File(getRealPath(photoUri));

                        // The file path of the MediaStore row is used both as the upload path and
                        // for the preview.
                        if (file.toString() != null && !file.toString().equals("")) {

                            hasImage = true;
                            del_image.setVisibility(View.VISIBLE);
                            imageDeleted =false;

                            imageUri = Uri.parse(file.toString());

                            post_image.setImageURI(Uri.fromFile(new File(file.toString())));

                        } else {

                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }

                    }catch (Exception e){
                        hasImage = false;
                        del_image.setVisibility(View.GONE);
                        Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case 233:
                if(resultCode == RESULT_OK){
                    // Reads the SELECTED_PHOTOS list returned with request code 233.
                    if (resultCode == Activity.RESULT_OK && data!= null) {

                        ArrayList<String> path = data.getStringArrayListExtra("SELECTED_PHOTOS");

                        // Only the first selected path is used. An empty path keeps the current
                        // attachment state.
                        imagePath = path.get(0);

                        if (imagePath != null && !imagePath.equals("")) {

                            hasImage = true;
                            del_image.setVisibility(View.VISIBLE);
                            imageDeleted =false;

                            imageUri = Uri.parse(imagePath);

                            post_image.setImageURI(Uri.fromFile(new File(imagePath)));

                        } else {

                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 2:
                // Request code 2 returns an audience under the share extra. The label is set from
                // the code, and the code becomes the audience.
                switch (data.getStringExtra("share")){
                    case "ONLYME":
                        viewuser.setText("Only Me");
                        break;
                    case "MYCLASS":
                        viewuser.setText("My Class");
                        break;
                    case "MYSCHOOL":
                        viewuser.setText("My School");
                        break;
                    default:
                        viewuser.setText("All");
                        break;
                }
                audience = data.getStringExtra("share");
                break;

            default:
                break;
        }
    }

    /**
     * Looks up the DATA column of the row and returns its file path from the first row. If there
     * are no rows, getString throws, and the request-code-1 handler catches that.
     */
    public String getRealPath(Uri contentURI) {
        String result;
        Cursor cursor = managedQuery(contentURI, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        result = cursor.getString(column_index);
        return result;
    }

    public abstract String getCreationId();

    /**
     * Checks run in order: category, then content, then network. Each failed check shows a toast
     * and returns without sending anything.
     */
    public void submit(){

        if(category.equals(" ")){
            Toast.makeText(getActivityContext(),"Please select category.",Toast.LENGTH_SHORT).show();
            return;
        }

        // The post is empty only if it has no new image, no text and no existing image. For
        // example, an edit with an existing image and blank text still passes.
        if(!hasImage && post_text.getText().length() < 1 && !hasExistingImage){
            Toast.makeText(getActivityContext(),"Empty Post",Toast.LENGTH_SHORT).show();
            return;
        }

        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {

            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            MultipartBody.Part img = null;

            // The image goes as the form part named file, with the local file name. Without a new
            // image, img stays null and is passed as null.
            if (hasImage) {

                File ifile = new File(imageUri.getPath());
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), ifile);

                img = MultipartBody.Part.createFormData("file", ifile.getName(), requestFile);

            }

            String idImageDeleted = "N";
            if(imageDeleted){
                idImageDeleted = "Y";
            }

            // getCreationId is evaluated before the audience argument, so the edit screen's
            // audience reset is applied to this request.
            new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(
                    AppController.apiServiceFor(getActivityContext()).postCreation(category,existingImagePath,idImageDeleted,getCreationId(), "image", getText(post_text), audience, img)
            ).enqueueTyped(new JsonCallback() {
                @Override
                public void onSuccess(JsonObject resultObj) {

                    if (getActivityContext() != null) {

                        progressDialog.dismiss();

                        // Parses the response into a feed object and calls save() on the returned
                        // creation, then returns its id as updateid along with the caller's
                        // position (0 if none was given).
                        RetrofitCallbacks.FeedObjectCallback feedCallbacks = AppController.fromActivity(getActivityContext()).getGson().fromJson(resultObj, RetrofitCallbacks.FeedObjectCallback.class);

                        feedCallbacks.getCreation().save();
                        Toast.makeText(getActivityContext(), "Creation Posted Succesfully.", Toast.LENGTH_SHORT).show();
                        intent.putExtra("updateid", feedCallbacks.getCreation().getMycreationsid());
                        intent.putExtra("position", getIntent().getIntExtra("position", 0));
                        setResult(Activity.RESULT_OK, intent);
                        getActivityContext().finish();
                    }

                }

                @Override
                public void onError(String errorMsg, String error, int responseCode) {
                    if (getActivityContext() != null) {
                        progressDialog.dismiss();
                        Toast.makeText(getActivityContext(), errorMsg, Toast.LENGTH_SHORT).show();

                    }
                }
            });


        }else {
            Toast.makeText(this,getString(R.string.no_connection),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both helpers use request code 100, so each non-null helper receives every result and
        // PermissionHelper decides whether to act on it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(addPhotoPermissions != null)
            addPhotoPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(takePhotoPermissions != null)
            takePhotoPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }
}
