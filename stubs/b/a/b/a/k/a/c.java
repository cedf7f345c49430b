/*
 * Stand-in for the text recogniser that the app names b.a.b.a.k (a vision library under other
 * names, which needs a phone's Play services): only the members the app calls. Tesseract does
 * the recognising; see b.a.b.a.k.a.e.
 */
package b.a.b.a.k.a;

import java.util.ArrayList;
import java.util.List;

/** A recognised text: a word, or a line of words (its parts, joined by spaces). */
public class c {
    private final String value;
    final List<c> parts = new ArrayList<>();
    private final String separator;

    c(String value, String separator) {
        this.value = value;
        this.separator = separator;
    }

    public String getValue() {
        if (value != null) {
            return value;
        }
        StringBuilder text = new StringBuilder();
        for (c part : parts) {
            text.append(text.length() > 0 ? separator : "").append(part.getValue());
        }
        return text.toString();
    }

    public List<c> a() {
        return parts;
    }
}
