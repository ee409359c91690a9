/*
 * Supplies images for Html.fromHtml: each getDrawable call returns an empty DelegatingDrawable at
 * once and starts an AsyncTask that downloads the source with an HTTP GET off the main thread.
 * When the task finishes, onPostExecute sizes the placeholder to the image's intrinsic size, hands
 * it the image and invalidates the view so it redraws.
 */
package com.soldedor.util.html;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HtmlImageGetter implements Html.ImageGetter{

  Context context;
  View view;

  public HtmlImageGetter(View view, Context context) {
    this.context = context;
    this.view=view;
  }

  @Override
  public Drawable getDrawable(String source) {

    DelegatingDrawable d = new DelegatingDrawable();
    ImageFetchTask task = new ImageFetchTask(d);
    task.execute(source);
    return d;
  }

  public class ImageFetchTask extends AsyncTask<String,Integer,Drawable> {

    DelegatingDrawable target;


    public ImageFetchTask(DelegatingDrawable target) {
      this.target= target;
    }

    protected Drawable doInBackground(String... locations) {
      return fetchDrawable(locations[0]);
    }

    protected void onPostExecute(Drawable result) {
        applyDrawable(result);
    }

    /**
     * A failed download gives null here, so the NullPointerException is caught and the placeholder
     * stays empty.
     */
    protected void applyDrawable(Drawable drawable)
    {

        try {
        target.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
        target.delegate = drawable;
        view.invalidate();
        }catch (NullPointerException e){

        }
    }

    /**
     * Any failure, including createFromStream returning null, becomes a null result.
     */
    public Drawable fetchDrawable(String urlString) {
       try {
           InputStream is = openStream(urlString);
           Drawable drawable = Drawable.createFromStream(is, "src");
           drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
           return drawable;
       } catch (Exception e) {
         return null;
       }

    }

    /**
     * A new client is made per request; the returned stream is read by createFromStream and not
     * closed here.
     */
    private InputStream openStream(String route) throws MalformedURLException,IOException
    {

       DefaultHttpClient client = new DefaultHttpClient();
      HttpGet request = new HttpGet(route);
      return client.execute(request).getEntity().getContent();
    }
  }
}
