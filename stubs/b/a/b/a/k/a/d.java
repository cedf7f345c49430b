/*
 * Stand-in for the text recogniser that the app names b.a.b.a.k (a vision library under other
 * names, which needs a phone's Play services): only the members the app calls. Tesseract does
 * the recognising; see b.a.b.a.k.a.e.
 */
package b.a.b.a.k.a;

/** A recognised block: its parts are its lines, one a line in its value. */
public class d extends c {
    d() {
        super(null, "\n");
    }
}
