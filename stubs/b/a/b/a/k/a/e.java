/*
 * Stand-in for the text recogniser that the app names b.a.b.a.k (a vision library under other
 * names, which needs a phone's Play services): only the members the app calls. Tesseract does
 * the recognising; see b.a.b.a.k.a.e.
 */
package b.a.b.a.k.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import b.a.b.a.k.b_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The recogniser. It hands the picture to Tesseract (`tesseract <png> stdout tsv`) and groups
 * its words into lines and its lines into blocks by Tesseract's own block, paragraph and line
 * numbers.
 */
public class e {
    private final Context context;

    e(Context context) {
        this.context = context;
    }

    public static class a_2 {
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public e a() {
            return new e(context);
        }
    }

    /** Whether the engine can run: the tesseract command answers. */
    public boolean a() {
        try {
            Process process = new ProcessBuilder("tesseract", "--version").redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            return process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    /** The text blocks of the frame's picture, keyed by Tesseract's block number. */
    public SparseArray<d> a(b_2 frame) {
        SparseArray<d> blocks = new SparseArray<>();
        try {
            File png = File.createTempFile("frame", ".png", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(png)) {
                frame.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            // Columns: level page block paragraph line word left top width height confidence text.
            // Level 5 rows are words, in reading order.
            String row, lineKey = null;
            c line = null;
            while ((row = reader.readLine()) != null) {
                String[] column = row.split("\t");
                if (column.length < 12 || !column[0].equals("5") || column[11].trim().isEmpty()) {
                    continue;
                }
                int blockNumber = Integer.parseInt(column[2]);
                d block = blocks.get(blockNumber);
                if (block == null) {
                    block = new d();
                    blocks.put(blockNumber, block);
                }
                if (line == null || !(column[2] + "." + column[3] + "." + column[4]).equals(lineKey)) {
                    lineKey = column[2] + "." + column[3] + "." + column[4];
                    line = new c(null, " ");
                    block.parts.add(line);
                }
                line.parts.add(new c(column[11].trim(), null));
            }
            process.waitFor();
            png.delete();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return blocks;
    }
}
