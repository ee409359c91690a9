/*
 * Static helpers used across screens; the class is never instantiated. The string helpers feed
 * each other: nonNullString cleans every part the key and URL builders join, so those builders
 * never emit the text "null" for a missing id. Sound goes through two static players shared by all
 * callers, a ToneGenerator made on first use for short tones and one MediaPlayer for files. The
 * synchronized methods keep at most one MediaPlayer alive, and stopSound releases it. The dialog
 * and intent helpers need a live Activity.
 */
package com.soldedor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.soldedor.util.Retrofit.ApiUrls;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Small shared helpers: string and key building, local-file encoding, storage paths, sounds and a
 * few dialogs.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";
    /** Separates the fields of a user key; UserSessionStore.parseUserSyncString splits on it. */
    private static final String KEY_SEPARATOR = "#*#";
    /** Separates chapter, subject and class ids in a topic pattern. */
    private static final String TOPIC_SEPARATOR = ",";
    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The one MediaPlayer currently owned. Only playMp3File and stopSound replace or release it,
     * both under the class lock.
     */
    private static MediaPlayer player;
    /**
     * Created on the first tone and reused after that; nothing in this class releases it.
     */
    private static ToneGenerator toneGenerator;

    /**
     * Adds item to the comma-separated list unless it is already there.
     */
    public static String addUniqueItem(String item, String list) {
        // A null or blank item leaves the list untouched, even when the list is null.
        if (item == null || item.trim().isEmpty()) {
            return list;
        }
        if (list == null || list.trim().isEmpty()) {
            return item.trim();
        }
        // Compares against whole comma-separated entries: addUniqueItem("b", "a,b") returns "a,b",
        // and addUniqueItem("c", "a,b") returns "a,b,c".
        if (Arrays.asList(list.trim().split(",")).contains(item.trim())) {
            return list.trim();
        }
        return list.trim() + "," + item.trim();
    }

    /**
     * One second before the given post time, so a date header sorts just ahead of the first
     * message of its day. An unreadable value comes back as it was.
     */
    public static String adjustTimestamp(String postDate) {
        if (postDate == null) {
            return null;
        }
        // A new format on each call, since SimpleDateFormat keeps parse state and is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        try {
            Date date = format.parse(postDate.trim());
            // A time of 10:00:00 becomes 09:59:59, and one at 00:00:00 rolls back to 23:59:59 of
            // the previous day.
            return format.format(new Date(date.getTime() - 1000));
        } catch (ParseException e) {
            return postDate;
        }
    }

    /** The teachers' chat uses the same rule for its date headers. */
    public static String getDatePostdate(String postDate) {
        return adjustTimestamp(postDate);
    }

    /** Chapter, subject and class ids for TopicLauncher.launch. */
    public static Bundle buildTopicParams(String chapterId, String subjectId, String classId) {
        // Null ids are stored as null here, unlike buildTopicUrl, which turns them into empty
        // parts.
        Bundle params = new Bundle();
        params.putString("chapterid", chapterId);
        params.putString("subjectid", subjectId);
        params.putString("classid", classId);
        return params;
    }

    /** The topic pattern that TopicLauncher.openTopicActivity reads. */
    public static String buildTopicUrl(String chapterId, String subjectId, String classId) {
        return joinWithDelimiter(chapterId, subjectId, classId);
    }

    /**
     * Each id goes through nonNullString and is then trimmed, so a missing id leaves an empty
     * slot: (" 12", null, "3") gives "12,,3". There are always two commas, which keeps every id in
     * its position.
     */
    public static String joinWithDelimiter(String chapterId, String subjectId, String classId) {
        return nonNullString(chapterId).trim() + TOPIC_SEPARATOR + nonNullString(subjectId).trim()
                + TOPIC_SEPARATOR + nonNullString(classId).trim();
    }

    /**
     * Chat channel name: the school (pref orgId), the kind of channel and its two ids.
     */
    public static String buildTypedKey(Context context, String type, String firstId, String secondId) {
        // Reads the school id from preferences on every call. The type is not cleaned, so a null
        // type shows as "null": with orgId "7", ("class", "5", "A") gives "7-class-5-A".
        String orgId = SharedPrefs.getString2(context, "orgId", "");
        return nonNullString(orgId).trim() + "-" + type + "-" + nonNullString(firstId).trim() + "-"
                + nonNullString(secondId).trim();
    }

    /**
     * One user entry of the synced user list: name, user id, class and e-class id.
     */
    public static String buildUserKey(String name, String userId, String className, String eClassId) {
        // The result starts with the separator, so every field follows one: ("N", "9", "C", "2")
        // gives "#*#N#*#9#*#C#*#2". Null fields become empty, keeping four slots.
        return KEY_SEPARATOR + nonNullString(name) + KEY_SEPARATOR + nonNullString(userId)
                + KEY_SEPARATOR + nonNullString(className) + KEY_SEPARATOR + nonNullString(eClassId);
    }

    public static String buildUserKey(Context context, String userId, String className, String eClassId) {
        // Takes the name from the fullName preference, read with "" as its default.
        return buildUserKey(SharedPrefs.getString2(context, "fullName", ""), userId, className, eClassId);
    }

    /**
     * Text kept in local files is stored Base64-encoded (not a secret, only not plain).
     */
    public static String encodeBase64(String text) {
        if (text == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line, so it fits in a single line of a file or inside a
        // key.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeAndLog(String encoded) {
        String text = decode(encoded);
        // Logs only the length, never the decoded text.
        Log.d(TAG, "decoded " + text.length() + " chars");
        return text;
    }

    public static String encryptText(String text) {
        return encodeBase64(text);
    }

    public static String decryptText(String encoded) {
        return decode(encoded);
    }

    /**
     * Null, blank and malformed input all give "", so a caller cannot tell an empty text from a
     * failed decode.
     */
    private static String decode(String encoded) {
        if (encoded == null || encoded.trim().isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded.trim(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String md5Hex(String text) {
        try {
            // Returns the 16-byte digest as 32 lowercase hex characters; a null text is hashed as
            // if it were empty.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(nonNullString(text).getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so 0x0a prints as "0a". A negative byte still prints
                // as two digits, so -1 prints as "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int dpToPx(Activity activity, int dp) {
        // The result is truncated toward zero: at density 1.5, 10 dp gives 15 px and 1 dp gives 1
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }

    public static String encodeSpaces(String url) {
        // Only spaces are escaped; every other character passes through unchanged.
        return url == null ? null : url.replace(" ", "%20");
    }

    /**
     * A download link as the server gives it (absolute, or relative to the site) made absolute.
     */
    public static String toDownloadUrl(String link) {
        if (link == null) {
            return null;
        }
        String url = link.trim();
        // The check is case-sensitive. A relative link has one leading slash dropped before it is
        // joined to the secure base URL, and spaces are escaped afterwards, so "/a b.pdf" becomes
        // the base URL followed by "a%20b.pdf".
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = ApiUrls.secureBaseUrl + (url.startsWith("/") ? url.substring(1) : url);
        }
        return encodeSpaces(url);
    }

    /**
     * Root of a removable card, or null when the device has none.
     */
    public static String findExternalSdCard() {
        // The variable lists paths separated by colons; the first one that is non-blank and
        // readable is returned.
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null) {
            for (String path : secondary.split(":")) {
                if (!path.trim().isEmpty() && new File(path).canRead()) {
                    return path;
                }
            }
        }
        return null;
    }

    public static String getAppStorageDir() {
        // The shared external storage root. rewriteUploadUrls builds its local file URLs on it.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // With no slash, lastIndexOf returns -1 and the whole path comes back.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The last part of a path without its extension: ".../media/lesson1.mp4" gives "lesson1"; a part with no dot is taken whole. */
    public static String getFileBaseName(String path) {
        String name = getFileName(path);
        // A name with only a leading dot, such as ".nomedia", gives an empty base name.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static boolean hasPermission(Context context, String permission) {
        // Also true when the calling process holds the permission, not only this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isMoreThanFourLines(TextView textView) {
        // Meaningful only after layout; before the text is laid out, getLineCount returns 0.
        return textView.getLineCount() > 4;
    }

    /** "NA", blank or null count as 0. */
    public static String naToZero(String value) {
        // The check ignores case, so "na" and "NULL" also give "0". Any other text comes back
        // trimmed and is not checked to be a number.
        if (value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("NA")
                || value.trim().equalsIgnoreCase("null")) {
            return "0";
        }
        return value.trim();
    }

    /** null and the JSON text "null" become "". */
    public static String nonNullString(String value) {
        // Exact match: "NULL" or " null" passes through unchanged.
        if (value == null || value.equals("null")) {
            return "";
        }
        return value;
    }

    /** A missing value shows as "-". */
    public static String nullToDash(String value) {
        // Text with content comes back untrimmed, unlike naToZero.
        if (value == null || value.trim().isEmpty() || value.trim().equals("null")) {
            return "-";
        }
        return value;
    }

    /**
     * In offline mode (a non-empty folder prefix such as "MaOff/") media links in the html point
     * at the downloaded copies under the app storage folder instead of the server.
     */
    public static String rewriteUploadUrls(Context context, String html, String prefix) {
        // Without a prefix, the html comes back as it was, so online mode does no replacing.
        if (html == null || prefix == null || prefix.trim().isEmpty()) {
            return html;
        }
        String local = "file://" + getAppStorageDir() + "/" + prefix;
        // Three server forms are replaced in this order: the editor uploads URL, then appuploads
        // under the secure base URL, then under the plain base URL. Every occurrence in the html
        // is replaced, not only those inside tags.
        return html.replace(ApiUrls.editorUploadsUrl, local)
                .replace(ApiUrls.secureBaseUrl + "appuploads/", local)
                .replace(ApiUrls.baseUrl + "appuploads/", local);
    }

    public static String replaceOfflinePaths(Activity activity, String html, String prefix) {
        return rewriteUploadUrls(activity, html, prefix);
    }

    /** Hands the document to the system print service, which offers "Save as PDF". */
    public static void savePdf(Activity activity, PrintDocumentAdapter adapter, String jobName) {
        // When getSystemService returns null, nothing is printed and no error is shown.
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        if (printManager != null) {
            // Null attributes leave paper size and the other settings to the print dialog.
            printManager.print(jobName, adapter, null);
        }
    }

    /**
     * Asks before logging out; on yes every preference is cleared and the app starts again at
     * its first screen.
     */
    public static void showLogoutDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to log out?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Preferences are cleared before the restart, so the screen that launches sees
                    // no stored session.
                    SharedPrefs.clearAll(activity);
                    Intent intent = activity.getPackageManager()
                            .getLaunchIntentForPackage(activity.getPackageName());
                    if (intent != null) {
                        // NEW_TASK together with CLEAR_TASK drops every activity of the old task,
                        // so Back cannot return to a signed-in screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                    // Runs even when no launch intent was found, so this screen closes either way.
                    activity.finish();
                })
                .setNegativeButton("No", null)
                .show();
    }

    /** Opens the app help page. */
    public static void showSignupHelp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.appHelpUrl)));
    }

    /** Opens the sign-up help (a page with the how-to video). */
    public static void playSignupVideo(Activity activity) {
        showSignupHelp(activity);
    }

    /**
     * The context is not used; each tone method only picks a tone constant for playTone.
     */
    public static void playCorrectSound(Context context) {
        playTone(ToneGenerator.TONE_PROP_ACK);
    }

    public static void playWrongSound(Context context) {
        playTone(ToneGenerator.TONE_PROP_NACK);
    }

    public static void playPopSound(Context context) {
        playTone(ToneGenerator.TONE_PROP_BEEP);
    }

    /**
     * Synchronized with playMp3File and stopSound, so the shared generator is never built twice or
     * stopped while another thread creates it.
     */
    private static synchronized void playTone(int tone) {
        try {
            if (toneGenerator == null) {
                // Volume 80 on ToneGenerator's 0..100 scale, on the music stream, so it follows
                // the media volume.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            toneGenerator.startTone(tone, 200);
        } catch (RuntimeException e) {
            Log.w(TAG, "tone failed", e);
        }
    }

    /** Plays audio from a URL; a sound already playing stops first. */
    public static void playRemoteAudio(Context context, String url) {
        playMp3File(context, url);
    }

    /** Plays a local file path or a URL; a sound already playing stops first. */
    public static synchronized void playMp3File(Context context, String path) {
        // Stops first even when the path is empty, so a call with no path still silences whatever
        // was playing.
        stopSound();
        if (path == null || path.trim().isEmpty()) {
            return;
        }
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path.trim());
            // Playback starts only when asynchronous preparation finishes, which for a remote URL
            // can take a while.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            // Stored while still preparing, so stopSound can stop and release it before it starts.
            player = mediaPlayer;
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
        }
    }

    public static synchronized void stopSound() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            // Released even when stop threw, so the native player is freed on every path.
            player.release();
            player = null;
        }
        if (toneGenerator != null) {
            // The tone generator is only silenced here, not released, so it stays ready for the
            // next tone.
            toneGenerator.stopTone();
        }
    }
}
