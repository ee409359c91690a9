// Stands in for the Vimeo extractor's VimeoExtractor (uk.breedrapps.vimeoextractor, not served):
// reads the player config of the video over OkHttp and lists its progressive streams. The listener
// is called on a background thread, as the real one is.
package uk.breedrapps.vimeoextractor;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VimeoExtractor {
    /** Where player configs are read; tests point it at the local server. */
    public static String playerUrl = "https://player.vimeo.com/video/";
    private static final VimeoExtractor INSTANCE = new VimeoExtractor();
    private final OkHttpClient client = new OkHttpClient();

    public static VimeoExtractor getInstance() {
        return INSTANCE;
    }

    /** the video id is the last path segment of the URL; the app passes no password */
    public void fetchVideoWithURL(String videoUrl, String password, final OnVimeoExtractionListener listener) {
        String id = Uri.parse(videoUrl).getLastPathSegment();
        client.newCall(new Request.Builder().url(playerUrl + id + "/config").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("Vimeo config: HTTP " + r.code());
                    }
                    JSONArray files = new JSONObject(r.body().string()).getJSONObject("request")
                            .getJSONObject("files").getJSONArray("progressive");
                    Map<String, String> streams = new HashMap<>();
                    for (int i = 0; i < files.length(); i++) {
                        JSONObject file = files.getJSONObject(i);
                        streams.put(file.getString("quality"), file.getString("url"));
                    }
                    listener.onSuccess(new VimeoVideo(streams));
                } catch (IOException | JSONException e) {
                    listener.onFailure(e);
                }
            }
        });
    }
}
