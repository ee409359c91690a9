/*
 * Fetches the key point ids for one chapter and shows them as pages of a QuizSlider, one
 * KeyPointsFragment per id plus a closing All page. initViews builds the item list and starts
 * loadData. On success the response is parsed into pages; on failure error_msg is shown. loadData
 * also stores the chapter id in the tempChapter preference, which KeyPointsFragment reads when a
 * page loads, so it runs before any page does.
 */
package com.soldedor.eclass.keypoint;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.fillintheblank.FillBlankActivity;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;

import retrofit2.Call;

public class KeyPointActivity extends BaseActivity {

	@BindView (R.id.slider)
	QuizSlider slider;
	@BindView (R.id.error_msg)
	com.soldedor.util.customView.ErrorView error_msg;
	@BindView (R.id.loading_spinner)
	ProgressBar loading_spinner;
	ArrayList<SliderItem> sliderItems = null;
	Call<JsonObject> call;

	@Override
	public int getLayoutId() {
		return R.layout.activity_fill_blank;
	}

	@Override
	public Activity getActivityContext() {
		return this;
	}

	@Override
	public void initViews() {
		setupToolbar(getIntent().getStringExtra("title"),null,true);
		// Created before loadData because showError reads it, including on a failure before any
		// pages exist.
		sliderItems  = new ArrayList<>();
		slider.hideHints();
		loadData();
	}

	@Override
	public void navigateBack() {
		finish();
	}

	@OnClick
	public void loadData(){
		showLoading();
		setStringPref("tempChapter",getIntent().getStringExtra("chapterid"));
		new ApiCallHandler()
				.setActivity(getActivityContext())
				.setJsonCall(AppController.apiServiceFor(getActivityContext()).getKeyPointsIds(getIntent().getStringExtra("chapterid")))
				.enqueueTyped(new JsonCallback() {
					@Override
					public void onSuccess(JsonObject responseObject) {
						if (getActivityContext() != null) {
							showKeyPoints(responseObject.toString());
						}
					}

					@Override
					public void onError(String errorTitle, String errorMessage, int errorCode) {
						if (getActivityContext() != null) {
							hideLoading();
							showError(errorTitle);
						}
					}
				});
	}

	private void showKeyPoints(String response_str) {
		hideLoading();
		// Reuses the fill-in-the-blank response type; each entry of getData becomes one slider
		// page.
		FillBlankActivity.FillBlankResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(response_str, FillBlankActivity.FillBlankResponse.class);
		// Status is compared case-insensitively, so "Success" and "SUCCESS" both count.
		if (response.getStatus().toLowerCase().equals("success")) {
			error_msg.setVisibility(View.GONE);
			// Empties the list before refilling it, so a reload replaces the pages instead of
			// adding to them.
			sliderItems.removeAll(sliderItems);
			if (QuizesActivity.hasNonLatinTitle)
			{
				for (int i = 0; i < response.getData().size(); i++) {
					// Non-Latin titles take labels from devanagariNumerals, indexed by position
					// from one; with three ids the labels read entries 1, 2 and 3, each over entry
					// 3.
					sliderItems.add(new SliderItem(response.getData().get(i), ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[response.getData().size()]));
				}
			}
			else
			{
				for (int i = 0; i < response.getData().size(); i++) {
					// For example, three ids give the labels "1/3", "2/3" and "3/3".
					sliderItems.add(new SliderItem(response.getData().get(i), (i + 1) + "/" + response.getData().size()));
				}
			}
			// The All page, whose id is the string all, is added only when at least one id
			// arrived.
			if (!sliderItems.isEmpty())
				sliderItems.add(new SliderItem("all","All"));

			slider.setUp(this,getActivityContext(),sliderItems,new KeyPointsFragment());
			slider.showFirstPage();
		} else {
			showError(response.getMessage());
		}
	}

	private void showLoading()	{
		slider.setVisibility(View.GONE);
		loading_spinner.setVisibility(View.VISIBLE);
	}

	private void hideLoading()	{
		slider.setVisibility(View.VISIBLE);
		loading_spinner.setVisibility(View.GONE);
	}

	private void showError(String msg)	{
		// An error shows only while no pages are loaded, so a failed retry after a successful load
		// leaves the old pages in place.
		if (sliderItems.isEmpty())	{
			error_msg.setError(msg);
			error_msg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (call != null)
			call.cancel();
	}
}
