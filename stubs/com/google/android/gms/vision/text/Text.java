/*
 * Stand-in for the Mobile Vision text recogniser (com.google.android.gms.vision), which needs a
 * phone's Play services and which no registry here serves: only the members the app calls.
 * Tesseract does the recognising; see com.google.android.gms.vision.text.TextRecognizer.
 */
package com.google.android.gms.vision.text;

import java.util.ArrayList;
import java.util.List;

/** A recognised text: a word, or a line of words (its parts, joined by spaces). */
public class Text {
    private final String value;
    final List<Text> parts = new ArrayList<>();
    private final String separator;

    Text(String value, String separator) {
        this.value = value;
        this.separator = separator;
    }

    public String getValue() {
        if (value != null) {
            return value;
        }
        StringBuilder text = new StringBuilder();
        for (Text part : parts) {
            text.append(text.length() > 0 ? separator : "").append(part.getValue());
        }
        return text.toString();
    }

    public List<Text> getComponents() {
        return parts;
    }
}
