package com.belsalia.screentextcopyclipboard.Service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.TextView;

import com.belsalia.screentextcopyclipboard.Commonutils.PreferenceUtils;
import com.belsalia.screentextcopyclipboard.ScreenTextCopyActivity;
import com.belsalia.screentextcopyclipboard.TextCopyUtil;

/**
 * The accessibility service. While "is_copy_enable" is on it keeps a floating Copy button over
 * other apps; a tap on it reads the app window on screen and opens ScreenTextCopyActivity over it.
 */
public class CopyService extends AccessibilityService {

    /**
     * The running service, which ScreenTextCopyActivity asks to read the screen again.
     */
    public static CopyService instance;
    public TextView floatingButton;

    @Override
    protected void onServiceConnected() {
        instance = this;
        updateFloatingButton();
    }

    /**
     * MainActivity starts the service after every change of "is_copy_enable", so the floating
     * button follows the setting.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        updateFloatingButton();
        return START_STICKY;
    }

    private void updateFloatingButton() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        boolean copyEnabled = PreferenceUtils.getBoolean("is_copy_enable", false);
        if (copyEnabled && floatingButton == null) {
            floatingButton = new TextView(this);
            floatingButton.setText("Copy");
            floatingButton.setTextColor(Color.WHITE);
            floatingButton.setBackgroundColor(Color.parseColor("#6D35B2"));
            floatingButton.setPadding(24, 16, 24, 16);
            floatingButton.setOnClickListener(view -> openCopyScreen());
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            windowManager.addView(floatingButton, params);
        } else if (!copyEnabled && floatingButton != null) {
            windowManager.removeView(floatingButton);
            floatingButton = null;
        }
    }

    private void openCopyScreen() {
        if (readScreen()) {
            startActivity(new Intent(this, ScreenTextCopyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Reads the texts of the app window on screen into TextCopyUtil. When this app's own window is
     * active, the first other app's window under it is read. False when there is none.
     */
    public boolean readScreen() {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (isOwnWindow(root)) {
            root = null;
            for (AccessibilityWindowInfo window : getWindows()) {
                if (window.getType() == AccessibilityWindowInfo.TYPE_APPLICATION && !isOwnWindow(window.getRoot())) {
                    root = window.getRoot();
                    break;
                }
            }
        }
        if (root == null) {
            return false;
        }
        TextCopyUtil.lastReading = TextCopyUtil.readTexts(root);
        return true;
    }

    private boolean isOwnWindow(AccessibilityNodeInfo root) {
        return root == null || TextUtils.equals(getPackageName(), root.getPackageName());
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        if (floatingButton != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(floatingButton);
            floatingButton = null;
        }
        instance = null;
        super.onDestroy();
    }
}
