/*
 * Stand-in for the Mobile Vision text recogniser (com.google.android.gms.vision), which needs a
 * phone's Play services and which no registry here serves: only the members the app calls.
 * Tesseract does the recognising; see com.google.android.gms.vision.text.TextRecognizer.
 */
package com.google.android.gms.vision.text;

/** A recognised block: its parts are its lines, one a line in its value. */
public class TextBlock extends Text {
    TextBlock() {
        super(null, "\n");
    }
}
