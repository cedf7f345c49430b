/*
 * Stand-in for the Mobile Vision text recogniser (com.google.android.gms.vision), which needs a
 * phone's Play services and which no registry here serves: only the members the app calls.
 * Tesseract does the recognising; see com.google.android.gms.vision.text.TextRecognizer.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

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
public class TextRecognizer {
    private final Context context;

    TextRecognizer(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            return new TextRecognizer(context);
        }
    }

    /** Whether the engine can run: the tesseract command answers. */
    public boolean isOperational() {
        try {
            Process process = new ProcessBuilder("tesseract", "--version").redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            return process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    /** The text blocks of the frame's picture, keyed by Tesseract's block number. */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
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
            Text line = null;
            while ((row = reader.readLine()) != null) {
                String[] column = row.split("\t");
                if (column.length < 12 || !column[0].equals("5") || column[11].trim().isEmpty()) {
                    continue;
                }
                int blockNumber = Integer.parseInt(column[2]);
                TextBlock block = blocks.get(blockNumber);
                if (block == null) {
                    block = new TextBlock();
                    blocks.put(blockNumber, block);
                }
                if (line == null || !(column[2] + "." + column[3] + "." + column[4]).equals(lineKey)) {
                    lineKey = column[2] + "." + column[3] + "." + column[4];
                    line = new Text(null, " ");
                    block.parts.add(line);
                }
                line.parts.add(new Text(column[11].trim(), null));
            }
            process.waitFor();
            png.delete();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return blocks;
    }
}
