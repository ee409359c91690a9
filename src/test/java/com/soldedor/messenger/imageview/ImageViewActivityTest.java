/*
 * Seeds the stub server with a 40x30 BMP file and a creation post pointing at it, then opens the
 * creations feed. It taps the post's image and waits until `ImageViewActivity` shows a bitmap. The
 * check is on aspect ratio only, so scaling is allowed but distortion is not.
 */
package com.soldedor.messenger.imageview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.creation.CreationActivity;
import com.soldedor.creation.CreationActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import stubserver.Store;
import stubserver.StubServer;

/** G-16: a picture opened full screen (a creation's picture in the feed). */
@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    @Test
    public void thePictureIsShown() throws Exception {
        // a black 40x30 picture: every byte below 0x80, as the server's text store keeps it
        ByteArrayOutputStream bmp = new ByteArrayOutputStream();
        // A new `BufferedImage` has all pixels zero, so it is black. It is written as BMP into
        // memory.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "bmp", bmp);
        Store store = StubServer.start().store();
        JsonObject picture = new JsonObject();
        picture.addProperty("path", "files/creations/kite.bmp");
        // ISO-8859-1 maps every byte to one char and back, so the BMP bytes survive being kept as
        // a JSON string.
        picture.addProperty("content", new String(bmp.toByteArray(), StandardCharsets.ISO_8859_1));
        store.add("files", picture);
        // The post copies creation 701 so every other field the feed needs is present. `deepCopy`
        // leaves row 701 unchanged.
        JsonObject post = store.find("creations", "mycreationsid", "701").deepCopy();
        post.addProperty("mycreationsid", "793");
        post.addProperty("posttext", "My kite");
        post.addProperty("type", "image");
        // The image URL is the stub server's base URL plus the same path as the file row, so the
        // viewer's download is served from that row.
        post.addProperty("postimagefile", StubServer.start().url() + "files/creations/kite.bmp");
        store.add("creations", post);

        CreationActivity feed = CreationActivityTest.openFeed();
        CreationActivityTest.row(feed, "My kite").findViewById(R.id.msg_image).performClick();
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        ImageView image = viewer.findViewById(R.id.image);
        // The image loads asynchronously, and until then the drawable is not yet a
        // `BitmapDrawable`.
        TestSupport.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // 40/30 is about 1.333 and must match within 0.1. A bitmap scaled to 80x60 passes, while
        // 40x40 (1.0) fails.
        assertEquals(40f / 30f, shown.getWidth() / (float) shown.getHeight(), 0.1f);
    }
}
