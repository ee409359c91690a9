/*
 * Shows a teacher's classes as a swipeable pager, one StudentListing page per class, with arrow
 * buttons, a page title and a class-code label kept in step with the current page. On setup, a
 * class list cached in shared preferences is parsed first so pages appear at once, and then the
 * list is fetched from the server. Both paths go through parseClassList, which fills the static
 * classList that the pager adapter reads by position. When a page's class code reads as "null",
 * management users can tap the label to request a code, and the returned code is written back into
 * classList. Once loaded3 is set, loading and error states can no longer hide content already
 * shown.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.studentteacher.fragment.student.StudentListing;
import com.soldedor.util.FontHelper;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentFragment extends BaseFragment {

    @BindView(R.id.book_display)
    LinearLayout book_display;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.booking_viewpager)
    ViewPager booking_page;
    @BindView(R.id.title_book)
    TextView page_title;
    @BindView(R.id.classcode)
    TextView classcode;
    @BindView(R.id.right_arrow)
    ImageView right;
    @BindView(R.id.left_arrow)
    ImageView left;
    @BindView(R.id.error_msg)
    TextView error_msg;

    /**
     * Raw class-list JSON read from preferences; an empty string means nothing is cached.
     */
    String cachedResponse;
    /**
     * Holds only the most recent call, because each request overwrites it. onStop cancels that one
     * call.
     */
    ApiCallHandler request;

    Fragment currentFragment = null;
    ClassPagerAdapter pagerAdapter;
    /**
     * Index of the last page, recomputed from pageCount on every page change.
     */
    int lastIndex;
    Boolean loaded3 = false;
    /**
     * Static and rebuilt in place by parseClassList. The adapter's getters index into it by page
     * position, so its size must match pageCount whenever the pager asks for a page.
     */
    public static ArrayList<ListItemModel> classList;
    /**
     * Snapshot of classList.size() taken in setupPager and returned by getCount. The adapter
     * therefore sees list changes only after setupPager runs again.
     */
    private int pageCount = 0;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        classList = new ArrayList<>();
        classcode.setVisibility(View.VISIBLE);
        cachedResponse = getStringPref(PrefKeys.teacherClassListKey);
        // Parsing the cache first fills classList. The network reply that follows then rebuilds
        // the pager only if the server's date differs from the stored one.
        if (!cachedResponse.equals("")) {
            parseClassList(cachedResponse);
        }
        refreshClasses();
    }

    @OnClick
    public void classcode() {
        // Opens the dialog only when the stored management flag is "y" (any case) and the current
        // page's class code reads as the text "null". Pages that already show a code never open
        // it.
        if (
                getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y")
                && pagerAdapter.getClassCode(booking_page.getCurrentItem()).toString().trim().toLowerCase().equals("null")) {
            showClassCodeDialog();
        }
    }

    /**
     * Sends the current page's class id and section id together with the entered days. On success,
     * the response string becomes that page's class code, the label is refreshed and the server's
     * message is shown as a toast.
     */
    private void addClassCode2(String days) {
        request = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).addClassCode(
                        pagerAdapter.getClassId(booking_page.getCurrentItem()),
                        pagerAdapter.getSectionId(booking_page.getCurrentItem()),
                        days))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The callback can arrive after the fragment has lost its activity; this
                        // check skips all UI work in that case.
                        if (requireHostActivity() != null) {
                            RetrofitCallbacks.StringCallback data =
                                    AppController.fromActivity(getActivity())
                                            .getGson().fromJson(response.toString(), RetrofitCallbacks.StringCallback.class);
                            pagerAdapter.setClassCode(booking_page.getCurrentItem(), data.getResponse());
                            updateClassCode(booking_page.getCurrentItem());
                            Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String error, String jsonError, int code) {
                        if (requireHostActivity() != null) {
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void setupArrows() {
        right.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);
        left.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);
        page_title.setTypeface(FontHelper.getBoldTypeface(requireHostActivity()));
        // onPageSelected does not fire for the initial page, so the arrows and title for page 0
        // are set here by hand, when there is a page 0.
        if (pageCount > 0) {
            onPageChanged(0);
        }

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps out-of-range items, so pressing right on the last page keeps it
                // there, and pressing left on page 0 keeps page 0.
                booking_page.setCurrentItem(booking_page.getCurrentItem() + 1);

            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booking_page.setCurrentItem(booking_page.getCurrentItem() - 1);

            }
        });
    }

    private void onPageChanged(int position) {
        // Example: with 4 classes, lastIndex is 3. Page 0 shows only the right arrow, page 3 shows
        // only the left arrow, and pages 1 and 2 show both.
        lastIndex = pageCount - 1;
        if (position == 0) {
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.INVISIBLE);

        } else if (position == lastIndex
                || position - lastIndex == 0) {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);

        }
        // The title and class code are refreshed together, so both always describe the page given.
        page_title.setText(pagerAdapter.getPageTitle(position));
        updateClassCode(position);
    }

    public void updateClassCode(int page) {
        // The code is compared as trimmed, lowercased text, so a stored "null" or " NULL " is
        // shown as "N/A".
        if (pagerAdapter.getClassCode(page).toString().trim().toLowerCase().equals("null")) {
            classcode.setText("Class Code:N/A");
        } else {
            classcode.setText("Class Code:" + pagerAdapter.getClassCode(page).toString().trim());
        }

    }

    EditText daysInput;

    public void showClassCodeDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_classcode);
        daysInput = (EditText) dialog.findViewById(R.id.days);
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // submit the entered days and close the dialog, if any were entered
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the dialog open and shows a toast. Any non-empty text is
                // sent exactly as typed, with no numeric check here.
                if (daysInput.getText().toString().length() > 0) {
                    addClassCode2(daysInput.getText().toString());
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Invalid Days.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_classcode_slide;
    }

    private void refreshClasses() {
        // The spinner appears only before the first successful parse. After that, showLoading does
        // nothing and the request runs behind the current content.
        showLoading();
        requestClassList();
    }

    private void requestClassList() {
        request = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getClassListForTeacher())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (requireHostActivity() != null) {
                            parseClassList(response.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String jsonError, int code) {
                        if (requireHostActivity() != null) {
                            showContent();
                            // Codes 0 and 500 show the tap-to-reload text instead of the server's
                            // message. Once content has loaded, showError ignores both.
                            if (code == 500 || code == 0) {
                                showError(getString(R.string.tap_to_reload));
                            } else {
                                showError(error);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (request != null) {
            request.cancel();
        }
    }

    private void parseClassList(String response) {
        // The raw response is cached before parsing, whatever its type, so the next setup starts
        // from it.
        SharedPrefs.putString(getActivity(), PrefKeys.teacherClassListKey, response);
        try {
            ArrayList<ListItemModel> newclasslist = new ArrayList<>();
            JSONObject resp = new JSONObject(response);
            if (resp.getString("type").toLowerCase().equals("success")) {
                JSONArray list = resp.getJSONArray("response");
                showContent();
                loaded3 = true;
                // Rebuilds only when the response date differs from the stored date or no classes
                // are held yet. Example: the cache parsed at setup with date D fills the list and
                // stores D; a later network reply also dated D then leaves the pager untouched.
                if (!SharedPrefs.getString2(getActivity(), PrefKeys.classUpdateDateKey, "").equals(resp.getString("date")) || classList.isEmpty()) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        // Label example: classname "5" with section "A" gives "5 (A) ", trailing
                        // space included. A section that reads "null" gives just "5".
                        String name = obj.getString("classname")
                                + " (" + obj.getString("section") + ") ";
                        if (obj.getString("section").equals(null)
                                || obj.getString("section").toLowerCase().equals("null")) {
                            name = obj.getString("classname");
                        }
                        ListItemModel item = new ListItemModel(
                                obj.getString("classid"),
                                name,
                                obj.getString("sectionid"),
                                obj.getString("section")

                        );
                        // classcode is optional in each entry; when it is missing, the item's
                        // extra is left unset.
                        try {
                            item.setExtra(obj.getString("classcode"));
                        } catch (Exception e) {

                        }
                        newclasslist.add(item);
                    }

                    // Empties the shared list in place rather than replacing it, so the static
                    // reference the adapter reads stays the same.
                    classList.removeAll(classList);
                    classList.addAll(newclasslist);
                    showContent();
                    // setupPager must run before setupArrows, because setupArrows reads pageCount
                    // and uses the new adapter for page 0.
                    setupPager();
                    setupArrows();
                    // The date is stored only after a rebuild. An exception thrown earlier leaves
                    // the old date in place.
                    SharedPrefs.putString(getActivity(), PrefKeys.classUpdateDateKey, resp.getString("date"));
                }
            } else {
                showError(resp.getString("message"));
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged. Any failure inside the loop discards the new items
            // before classList is touched.
            e.printStackTrace();
        }
    }

    private void setupPager() {
        pageCount = classList.size();
        // A new adapter is created on every rebuild, and the listener set below replaces any
        // earlier one.
        pagerAdapter = new ClassPagerAdapter(getFragmentManager());
        booking_page.setOffscreenPageLimit(2);
        booking_page.setAdapter(pagerAdapter);
        booking_page.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    private class ClassPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public ClassPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new StudentListing. Its arguments carry the page position plus the
            // class and section ids read from classList at that position.
            currentFragment = new StudentListing();
            final Bundle data = new Bundle();
            data.putInt("title", position);

            data.putString("class_id", classList.get(position).getName());

            data.putString("section_id", classList.get(position).getTitle());

            currentFragment.setArguments(data);
            return currentFragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // position % size wraps the index into classList. The title comes from the item's
            // getItemId.
            return classList.get(position % (classList.size())).getItemId();

        }

        public CharSequence getClassCode(int position) {
            return classList.get(position % (classList.size())).getExtra();
        }

        public void setClassCode(int position, String code) {
            classList.get(position % (classList.size())).setExtra(code);
        }

        public String getClassId(int position) {
            return classList.get(position % (classList.size())).getName();
        }

        public String getSectionId(int position) {
            return classList.get(position % (classList.size())).getTitle();
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    void showLoading() {
        // loaded3 limits the loading and error states to the time before the first successful
        // parse; after that, the content stays visible.
        if (!loaded3) {
            book_display.setVisibility(View.GONE);
            error_msg.setVisibility(View.GONE);
            loading_spinner.setVisibility(View.VISIBLE);
        }
    }

    void showContent() {
        book_display.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    void showError(String message) {
        if (!loaded3) {
            book_display.setVisibility(View.GONE);
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
            loading_spinner.setVisibility(View.GONE);
        }
    }
}
