package com.soldedor.eclass.video;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

import f.a.a.a_2;
import f.a.a.c_2;
import f.a.a.f_2;

/**
 * For a "source" extra of "vimeo" in any letter case, fetches the video and shows its 1080p link.
 * Nothing is requested for other sources.
 */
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
    if (getIntent().getStringExtra("source").toLowerCase().equals("vimeo")) {
      c_2.a().b(getIntent().getStringExtra("url"), null, new a_2() {
        @Override public void a(Throwable throwable) {

        }

        @Override public void a(f_2 config) {
          final String videoUrl = (String) config.a().get("1080p");
          // Views may only be changed on the UI thread, so the text is set through runOnUiThread
          // whatever thread the callback uses.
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
