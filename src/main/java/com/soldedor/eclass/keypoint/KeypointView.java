/*
 * Row holder for one key point. It binds its WebView, renders an HTML fragment inside a page that
 * links two stylesheets from the app's assets, and can tear the WebView down.
 */
package com.soldedor.eclass.keypoint;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class KeypointView extends RecyclerView.ViewHolder {
    public View view;
    @BindView(R.id.questio_text)
    WebView questio_text;

    public KeypointView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        view=itemView;
    }

    public void setQuestionHtml(String questionHtml) {
        String text = questionHtml;
        // A null questionHtml, or a call after destroyWebView has nulled the WebView, throws
        // NullPointerException, which the catch ignores, so the row stays blank.
        try {
            text=text.trim();
            questio_text.getSettings().setJavaScriptEnabled(true);
            questio_text.loadDataWithBaseURL("file:///android_asset/","<HTML><HEAD>"
                    + "<link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n"
                    + "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />"
                    + "</HEAD><body>"
                    + text
                    + "</body></HTML>",
                    "text/html", "UTF-8", "");


        }
        catch (NullPointerException ex){
        }
    }

    public void destroyWebView()    {
        questio_text.clearHistory();

        // Passing true also clears the disk cache.
        questio_text.clearCache(true);

        questio_text.clearView();

        questio_text.destroy();

        // Null out the reference so that you don't end up re-using it.
        questio_text = null;
    }
}
