/*
 * Stand-in for the text recogniser that the app names b.a.b.a.k (a vision library under other
 * names, which needs a phone's Play services): only the members the app calls. Tesseract does
 * the recognising; see b.a.b.a.k.a.e.
 */
package b.a.b.a.k;

import android.graphics.Bitmap;

/** One picture to recognise. */
public class b_2 {
    public final Bitmap bitmap;

    b_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class a_2 {
        private Bitmap bitmap;

        public a_2 a(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public b_2 a() {
            return new b_2(bitmap);
        }
    }
}
