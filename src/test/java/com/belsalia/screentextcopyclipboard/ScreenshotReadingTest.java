package com.belsalia.screentextcopyclipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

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
        return new File(Environment.getExternalStorageDirectory() + "/" + app.getString(R.string.app_name), "drawonscreen.png");
    }

    private void saveScreenshot(String... lines) throws IOException {
        Bitmap picture = Bitmap.createBitmap(640, 80 + 80 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 100 + 80 * i, paint);
        }
        screenshot().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screenshot())) {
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
        assertEquals("Morning train at seven\nSecond platform today\n", edit.getStringExtra("copiedtext"));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void applyWithoutAScreenshotOpensNothing() {
        screenshot().delete();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        crop.applyButton.performClick();
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void captureMakesTheAppFolderAsksForTheScreenAndADeclineSavesNothing() {
        screenshot().delete();
        screenshot().getParentFile().delete();
        ImageCaptureActivity capture = Robolectric.buildActivity(ImageCaptureActivity.class).setup().get();
        assertTrue(screenshot().getParentFile().isDirectory());
        ShadowActivity.IntentForResult request = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        shadowOf(capture).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(capture.isFinishing());
        assertFalse(screenshot().exists());
        assertEquals(request.intent, shadowOf(capture).getNextStartedActivity());
        assertNull(shadowOf(capture).getNextStartedActivity());
    }
}
