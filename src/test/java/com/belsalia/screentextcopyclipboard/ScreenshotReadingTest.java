/*
 * Robolectric tests of reading text from a screenshot. CropImageActivity recognises the lines of a
 * PNG at a fixed path and opens them in the editor. ImageCaptureActivity makes that path's folder
 * and asks the system for screen capture. Native graphics make the drawn test image real pixels
 * for recognition. The one capture test that pushes a frame through an image reader switches to
 * legacy graphics. Tests delete the file and folder to set up missing cases.
 */
package com.belsalia.screentextcopyclipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ImageReader;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Reading text from a screenshot (job 10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotReadingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Where ImageCaptureActivity saves the screenshot. */
    private File screenshot() {
        // Under external storage, the folder is named after the app's name string and the file
        // name is fixed.
        return new File(Environment.getExternalStorageDirectory() + "/" + app.getString(R.string.app_name), "drawonscreen.png");
    }

    private void saveScreenshot(String... lines) throws IOException {
        // Worked through for two lines: a 640 by 240 white picture with 40-pixel black text at x
        // 40 on baselines 100 and 180.
        Bitmap picture = Bitmap.createBitmap(640, 80 + 80 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 100 + 80 * i, paint);
        }
        // Other tests delete the folder, so it is made again before writing.
        screenshot().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screenshot())) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void applyRecognisesTheScreenshotsLinesAndOpensThemInTheEditor() throws IOException {
        saveScreenshot("Morning train at seven", "Second platform today");
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        crop.applyButton.performClick();
        Intent edit = shadowOf(crop).getNextStartedActivity();
        assertEquals(TextEditActivity.class.getName(), edit.getComponent().getClassName());
        // Each recognised line ends in a newline, the last one included.
        assertEquals("Morning train at seven\nSecond platform today\n", edit.getStringExtra("copiedtext"));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void applyWithoutAScreenshotOpensNothing() {
        screenshot().delete();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        crop.applyButton.performClick();
        // With no file, apply starts nothing and leaves the screen open.
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void captureMakesTheAppFolderAsksForTheScreenAndADeclineSavesNothing() {
        screenshot().delete();
        screenshot().getParentFile().delete();
        ImageCaptureActivity capture = Robolectric.buildActivity(ImageCaptureActivity.class).setup().get();
        // Creating the capture screen makes the app folder again.
        assertTrue(screenshot().getParentFile().isDirectory());
        ShadowActivity.IntentForResult request = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        shadowOf(capture).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(capture.isFinishing());
        assertFalse(screenshot().exists());
        // Declining saves nothing and keeps the screen open. The only activity recorded is the
        // capture request itself.
        assertEquals(request.intent, shadowOf(capture).getNextStartedActivity());
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    /** The system's side of an accepted screen capture: it tells whether the app stopped it. */
    static class Projection extends IMediaProjection.Stub {
        /**
         * Set when the app stops the projection. The other methods give fixed answers: video
         * allowed, audio and secure video not, display flags passed through unchanged, and always
         * valid.
         */
        boolean stopped;
        @Override public void start(IMediaProjectionCallback callback) {}
        @Override public void stop() { stopped = true; }
        @Override public boolean canProjectAudio() { return false; }
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) {}
        @Override public void unregisterCallback(IMediaProjectionCallback callback) {}
        @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {}
        @Override public void setTaskId(int taskId) {}
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) {}
    }

    /** Legacy graphics: its image reader hands on a frame drawn on the reader's surface. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void anAcceptedCaptureThatCannotBeSavedStopsTheProjectionAndFinishes() {
        ImageCaptureActivity capture = Robolectric.buildActivity(ImageCaptureActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(capture).getNextStartedActivityForResult();
        Projection projection = new Projection();
        Bundle accepted = new Bundle();
        // The accepted result carries this binder under the key MediaProjectionManager reads a
        // projection from.
        accepted.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, projection);
        shadowOf(capture).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtras(accepted));
        // The app folder is gone, so the frame cannot be saved (nor can legacy graphics read its planes).
        screenshot().delete();
        screenshot().getParentFile().delete();
        // Reads the activity's private image reader. Locking and posting an empty canvas on its
        // surface hands the reader one frame.
        Surface screen = ReflectionHelpers.<ImageReader>getField(capture, "imageReader").getSurface();
        screen.unlockCanvasAndPost(screen.lockCanvas(null));
        // Idling lets the activity handle the frame. It then stops the projection and finishes
        // without writing a file.
        ShadowLooper.idleMainLooper();
        assertTrue(capture.isFinishing());
        assertTrue(projection.stopped);
        assertFalse(screenshot().exists());
    }
}
