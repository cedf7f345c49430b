/*
 * Stand-in for the MKLoader library's spinner, which no registry serves: the editor shows it
 * while it listens, and a plain indeterminate ProgressBar does that work.
 */
package com.tuyenmonkey.mkloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MKLoader extends ProgressBar {
    public MKLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
