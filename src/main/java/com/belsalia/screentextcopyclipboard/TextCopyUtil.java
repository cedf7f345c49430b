package com.belsalia.screentextcopyclipboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads the texts of a window's accessibility node tree, each with its bounds on screen.
 */
public class TextCopyUtil {

    /**
     * The last reading CopyService made, in screen order. ScreenTextCopyActivity shows it.
     */
    public static ArrayList<SelectableText> lastReading = new ArrayList<>();

    /**
     * Every node with a text, or else a content description, becomes one item. The items come in
     * screen order: top to bottom, and left to right within a row.
     */
    public static ArrayList<SelectableText> readTexts(AccessibilityNodeInfo root) {
        ArrayList<SelectableText> texts = new ArrayList<>();
        collectTexts(root, texts);
        Collections.sort(texts, (first, second) -> first.bounds.top != second.bounds.top
                ? Integer.compare(first.bounds.top, second.bounds.top)
                : Integer.compare(first.bounds.left, second.bounds.left));
        return texts;
    }

    private static void collectTexts(AccessibilityNodeInfo node, ArrayList<SelectableText> texts) {
        if (node == null) {
            return;
        }
        CharSequence text = TextUtils.isEmpty(node.getText()) ? node.getContentDescription() : node.getText();
        if (!TextUtils.isEmpty(text)) {
            Rect bounds = new Rect();
            node.getBoundsInScreen(bounds);
            texts.add(new SelectableText(text.toString(), bounds));
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collectTexts(node.getChild(i), texts);
        }
    }

    /**
     * One text on screen, shown as a box at its bounds: filled purple while selected, pale yellow
     * otherwise. A tap toggles it; a long press selects or unselects it and shows the selection.
     */
    public static class SelectableText implements View.OnClickListener, View.OnLongClickListener {
        final String text;
        final Rect bounds;
        boolean selected;
        View box;
        ScreenTextCopyActivity.SelectionCallback callback;

        SelectableText(String text, Rect bounds) {
            this.text = text;
            this.bounds = bounds;
        }

        View createBox(Context context, ScreenTextCopyActivity.SelectionCallback callback) {
            this.callback = callback;
            box = new View(context);
            box.setContentDescription(text);
            box.setOnClickListener(this);
            box.setOnLongClickListener(this);
            setSelected(selected);
            return box;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            if (box != null) {
                box.setBackgroundColor(selected ? Color.argb(136, 109, 53, 178) : Color.argb(85, 255, 235, 59));
            }
        }

        @Override
        public void onClick(View view) {
            setSelected(!selected);
            callback.onSelectionToggled(this, selected);
        }

        @Override
        public boolean onLongClick(View view) {
            setSelected(!selected);
            callback.onSelectionAdded(this, selected);
            return true;
        }
    }
}
