/*
 * Takes one screenshot through the MediaProjection API and opens the crop screen on it. onCreate
 * prepares the save folder and asks the user for capture consent; onActivityResult gets the
 * projection, registers a stop callback and mirrors the screen into an ImageReader through a
 * virtual display. The first frame the reader delivers is copied to a bitmap, trimmed at the
 * sides, saved as drawonscreen.png and followed by CropImageActivity, and capture is torn down. A
 * rotation listener rebuilds the display and reader when the screen turns, and the stop callback
 * releases what is still held.
 */
package com.belsalia.screentextcopyclipboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.OrientationEventListener;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class ImageCaptureActivity extends Activity {

    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private MediaProjectionManager projectionManager;
    private ImageReader imageReader;
    /**
     * Ties the consent result in onActivityResult to the intent launched in onCreate.
     */
    private final int REQUEST_CODE = 100;
    /**
     * Width and height are set from the display on each setUpVirtualDisplay call and read by the
     * frame handler for row padding and trimming.
     */
    private int screenWidth;
    private int screenHeight;
    private int densityDpi;
    private Display display;
    private final String DISPLAY_NAME = "screencap";
    private RotationListener orientationListener;
    /**
     * Last display rotation seen by RotationListener; it starts at 0, so the first reading that
     * differs triggers a rebuild.
     */
    private int lastRotation;
    private final int displayFlags = DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
            | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY;
    /**
     * Absolute folder path ending in a slash, set in onCreate; the PNG name is appended to it
     * directly.
     */
    private String saveDirectory;

    @SuppressLint("WrongConstant")
    private void setUpVirtualDisplay() {
        // Reader and display are sized from the current display size, so a rebuild after rotation
        // picks up the swapped width and height.
        Point realSize = new Point();
        display.getSize(realSize);
        screenWidth = realSize.x;
        screenHeight = realSize.y;

        // Four bytes per pixel, with at most two images held by the reader at once.
        imageReader = ImageReader.newInstance(screenWidth, screenHeight,
                PixelFormat.RGBA_8888, 2);

        // The virtual display renders the projected screen into the reader's surface, so each new
        // frame reaches the reader.
        virtualDisplay = mediaProjection.createVirtualDisplay(DISPLAY_NAME,
                screenWidth, screenHeight, densityDpi,
                displayFlags,
                imageReader.getSurface(), null, null);

        // A null handler delivers frames on the calling thread's looper, here the main thread,
        // since both callers run there.
        imageReader.setOnImageAvailableListener(new ImageAvailableHandler(), null);
    }

    /**
     * Runs when the projection ends. It releases the display, detaches and closes the reader, stops
     * rotation tracking, then unregisters itself.
     */
    private class ProjectionStopCallback extends MediaProjection.Callback {

        @Override
        public void onStop() {

            // Each resource is null-checked because the stop can come before setUpVirtualDisplay
            // has run or before the rotation listener exists.
            if (virtualDisplay != null)
                virtualDisplay.release();

            if (imageReader != null) {
                imageReader.setOnImageAvailableListener(null, null);
                imageReader.close();
            }

            if (orientationListener != null)
                orientationListener.disable();

            mediaProjection.unregisterCallback(this);
        }

    }

    /**
     * Stopping the projection fires ProjectionStopCallback.onStop, which does the rest of the
     * cleanup; with a null projection nothing happens.
     */
    private void stopProjection(){
        if(mediaProjection != null){
            mediaProjection.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE) {
            // getMediaProjection returns null when the user declines, so nothing is set up and the
            // activity stays open.
            mediaProjection = projectionManager.getMediaProjection(resultCode, intent);

            if (mediaProjection != null) {
                // Registered before the display is made, which Android 14 requires.
                mediaProjection.registerCallback(new ProjectionStopCallback(), null);
                setUpVirtualDisplay();

                orientationListener = new RotationListener(this);
                if (orientationListener.canDetectOrientation())
                    orientationListener.enable();
                try {
                    // Sleeps the main thread for one second; frame callbacks queue on this looper,
                    // so none is handled until the sleep ends.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Only finishes; it does not stop the projection, so code that needs cleanup calls
     * stopProjection first.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Handles the frame that the reader delivers, saving it and ending capture after the first
     * call.
     */
    class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {

        @Override
        public void onImageAvailable(ImageReader imReader) {
            FileOutputStream fos = null;
            Bitmap bitmap = null;
            Image image = null;
            try {
                String filePath = null;
                // acquireLatestImage returns the newest frame and drops older queued ones, or null
                // if none is ready.
                image = imReader.acquireLatestImage();
                if (image != null) {
                    Image.Plane[] planes = image.getPlanes();
                    ByteBuffer buffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    // Rows can be wider than width times pixel stride; e.g. width 1080, pixel
                    // stride 4 and row stride 4352 give 32 padding bytes, so the bitmap is 1080 +
                    // 32 / 4 = 1088 pixels wide and copyPixelsFromBuffer fills it row by row.
                    int rowPadding = rowStride - pixelStride * screenWidth;

                    bitmap = Bitmap.createBitmap(screenWidth + rowPadding
                                    / pixelStride, screenHeight,
                            Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);

                    filePath = saveDirectory + "drawonscreen.png";
                    // Overwrites any earlier drawonscreen.png in the save folder; the stream is
                    // closed in the finally block.
                    fos = new FileOutputStream(filePath);

                    Bitmap cropped;
                    // Above 720 px a right strip scaled to width is cut from the padded bitmap:
                    // for 1080, 7 * 1080 / 720 = 10 columns go, 1088 becomes 1078; at 720 px or
                    // less a fixed 60 columns go, 30 from each side.
                    if (screenWidth > 720) {

                        int cutRight = (7 * screenWidth) / 720;
                        cropped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - cutRight, bitmap.getHeight() );
                    }
                    else {
                        int cutSpace = 60;
                        cropped = Bitmap.createBitmap(bitmap, cutSpace / 2, 0, bitmap.getWidth() - cutSpace, bitmap.getHeight());
                    }
                    // PNG is lossless, so the quality value 100 has no effect.
                    cropped.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }

                // Runs even when no image was available
                stopProjection();

                // Capture is single-shot: everything is torn down after the first callback. With
                // no image, filePath stays null, and the activity finishes without scanning or
                // opening the crop screen.
                if (virtualDisplay != null)
                    virtualDisplay.release();

                // Only the listener is detached here; closing the reader is left to
                // ProjectionStopCallback.
                if (imageReader != null)
                    imageReader.setOnImageAvailableListener(null, null);

                if (orientationListener != null)
                    orientationListener.disable();

                // scanFile makes the new PNG known to the media store; the crop screen is started
                // at once, without waiting for the scan to finish.
                if (filePath != null) {
                    MediaScannerConnection.scanFile(ImageCaptureActivity.this, new String[]{filePath},
                            null, new MediaScanListener(this));
                    Intent cropImageIntent = new Intent(ImageCaptureActivity.this, CropImageActivity.class);
                    startActivity(cropImageIntent);
                }
                finish();

            } catch (Exception e) {
               // Any failure while saving stops the projection, whose stop callback releases the
               // rest, and ends the activity, because onBackPressed only finishes.
               stopProjection();
               onBackPressed();
            } finally {
                // The finally block runs on success and failure: it closes the stream, recycles
                // the full-size bitmap and closes the image, which hands its buffer back to the
                // reader.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }

                }

                if (bitmap != null) {
                    bitmap.recycle();
                }

                if (image != null) {
                    image.close();
                }
            }

        }

    }

    /**
     * Rebuilds the reader and virtual display when the display rotation changes, so captures use
     * the new width and height.
     */
    private class RotationListener extends OrientationEventListener {

        RotationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Compares the display rotation, one of four values, not the raw sensor angle, so the
            // many sensor callbacks within the same rotation change nothing.
            int rotation = display.getRotation();
            if (rotation != lastRotation) {
                lastRotation = rotation;
                try {
                    if (virtualDisplay != null)
                        virtualDisplay.release();

                    if (imageReader != null) {
                        imageReader.setOnImageAvailableListener(null, null);
                        imageReader.close();
                    }

                    // setUpVirtualDisplay re-reads the size and registers a new frame listener, so
                    // the rebuilt reader can still deliver the capture.
                    setUpVirtualDisplay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_capture);
        try{
            File sd = new File(Environment.getExternalStorageDirectory().toString());
            String appName = getResources().getString(R.string.app_name);
            saveDirectory = sd.getAbsolutePath() + "/" + appName + "/";
            File appDirectory = new File(saveDirectory);
            if (!appDirectory.exists()) {
                // If the folder can't be created, onCreate returns early: no consent is requested
                // and the activity stays open.
                if (!appDirectory.mkdirs()) {
                    return;
                }
            }
            // densityDpi and display are read before consent because setUpVirtualDisplay needs
            // both when the result arrives.
            densityDpi = getResources().getDisplayMetrics().densityDpi;
            display = getWindowManager().getDefaultDisplay();

            projectionManager = (MediaProjectionManager) getSystemService
                    (Context.MEDIA_PROJECTION_SERVICE);
            // Shows the system consent dialog; the answer comes back to onActivityResult with
            // REQUEST_CODE.
            startActivityForResult(
                    projectionManager.createScreenCaptureIntent(),
                    REQUEST_CODE);
        } catch(NoClassDefFoundError |  Exception ex){
            // NoClassDefFoundError is an Error, not an Exception, so it is caught by name; either
            // way the user sees a toast and the activity stays open.
            Toast.makeText(this, "Saving functionality is not supported by your device", Toast.LENGTH_SHORT).show();
        }

    }

}
