/*
 * Stand-in for the image cropper library's CropImageView, which no registry serves: an ImageView
 * on which the user drags the crop window over the picture.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final RectF window = new RectF();
    private final Paint windowPaint = new Paint();
    private Bitmap bitmap;
    private float startX, startY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setStrokeWidth(4);
        windowPaint.setColor(Color.RED);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        window.setEmpty();
    }

    /** A drag from one corner to the other sets the crop window. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        }
        window.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                Math.max(startX, event.getX()), Math.max(startY, event.getY()));
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!window.isEmpty()) {
            canvas.drawRect(window, windowPaint);
        }
    }

    /**
     * The part of the bitmap inside the crop window: the whole bitmap until a window is dragged,
     * null with no bitmap or when the window lies off the picture.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        RectF area = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (!window.isEmpty()) {
            Matrix viewToBitmap = new Matrix();
            getImageMatrix().invert(viewToBitmap);
            RectF picked = new RectF(window);
            viewToBitmap.mapRect(picked);
            if (!area.intersect(picked)) {
                return null;
            }
        }
        Rect crop = new Rect();
        area.round(crop);
        return crop.isEmpty() ? null : Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }
}
