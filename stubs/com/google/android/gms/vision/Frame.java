/*
 * Stand-in for the Mobile Vision text recogniser (com.google.android.gms.vision), which needs a
 * phone's Play services and which no registry here serves: only the members the app calls.
 * Tesseract does the recognising; see com.google.android.gms.vision.text.TextRecognizer.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

/** One picture to recognise. */
public class Frame {
    public final Bitmap bitmap;

    Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            return new Frame(bitmap);
        }
    }
}
