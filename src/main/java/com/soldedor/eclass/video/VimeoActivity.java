/*
 * When started with source "vimeo", resolves the given Vimeo URL into its stream URLs and writes
 * the 1080p stream address into a text view. Other sources only get the title set in the toolbar.
 */
package com.soldedor.eclass.video;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

import uk.breedrapps.vimeoextractor.OnVimeoExtractionListener;
import uk.breedrapps.vimeoextractor.VimeoExtractor;
import uk.breedrapps.vimeoextractor.VimeoVideo;

public class VimeoActivity extends BaseActivity {

  @BindView(R.id.txt) TextView txt;

  @Override public int getLayoutId() {
    return R.layout.activity_vimeo;
  }

  @Override public Activity getActivityContext() {
    return this;
  }

  @Override public void initViews() {
    setupToolbar(getIntent().getStringExtra("title"), null, true);
    // The comparison ignores letter case, so "Vimeo" or "VIMEO" also match.
    if (getIntent().getStringExtra("source").toLowerCase().equals("vimeo")) {
      VimeoExtractor.getInstance().fetchVideoWithURL(getIntent().getStringExtra("url"), null, new OnVimeoExtractionListener() {
        @Override public void onFailure(Throwable throwable) {

        }

        @Override public void onSuccess(VimeoVideo config) {
          // Picks the stream stored under the "1080p" key of the returned streams map.
          final String videoUrl = config.getStreams().get("1080p");
          // The text view is updated through runOnUiThread because views may only be changed on
          // the UI thread.
          runOnUiThread(new Runnable() {
            @Override public void run() {
              showText(videoUrl);
            }
          });
        }
      });
    }
  }

  private void showText(String videoUrl) {
    txt.setText(videoUrl);
  }

  @Override public void navigateBack() {
    finish();
  }
}
