/*
 * Robolectric tests of copying another app's on-screen text. The copy switch on MainActivity
 * starts CopyService, whose floating button opens ScreenTextCopyActivity over a fake accessibility
 * tree. The copy screen lays out one box per node with text, top to bottom.
 * TextCopyUtil.lastReading holds the same nodes in the same order, so tests compare each box with
 * its text's bounds and selection flag. Every test starts the service first and then opens the
 * screen from its button, since the boxes come from the window the service reports.
 */
package com.belsalia.screentextcopyclipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.belsalia.screentextcopyclipboard.Commonutils.PreferenceUtils;
import com.belsalia.screentextcopyclipboard.Service.CopyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Copying the texts on another app's screen (job 9). */
@RunWith(RobolectricTestRunner.class)
public class ScreenCopyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each node is 300 by 40 pixels with its top-left at the given point and belongs to another
     * app's package. A null parent makes it a root.
     */
    private static AccessibilityNodeInfo node(AccessibilityNodeInfo parent, String text, int left, int top) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setPackageName("com.example.reader");
        node.setText(text);
        node.setBoundsInScreen(new Rect(left, top, left + 300, top + 40));
        if (parent != null) {
            shadowOf(parent).addChild(node);
        }
        return node;
    }

    /** Copying switched on from the main screen, and the service started as the switch starts it. */
    private CopyService startServiceFromTheMainScreen() {
        MainScreenTest.enableCopyService(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("MyPrefsFile1", 0).edit().putString("skipMessage", "checked").commit();
        // Permissions and the skip preference are set beforehand. The switch click records the
        // service start that is replayed below.
        Robolectric.buildActivity(MainActivity.class).setup().get().serviceButton.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        // The service is built from the very intent the switch sent, then given one start command.
        CopyService service = Robolectric.buildService(CopyService.class, start).create().startCommand(0, 1).get();
        // Another app's window: a title above two lines, the second one given first in the tree,
        // and a picture without text.
        AccessibilityNodeInfo root = node(null, null, 0, 0);
        // Only three children have text. By top edge they run Title at 50, First line at 100,
        // Second line at 200, so boxes 0, 1 and 2 hold them in that order. Neither the root nor
        // the picture gets a box.
        node(root, "Second line", 0, 200);
        node(root, "Title", 0, 50);
        node(root, null, 0, 300);
        node(root, "First line", 0, 100);
        shadowOf(service).setRootInActiveWindow(root);
        return service;
    }

    private ScreenTextCopyActivity openCopyScreen(CopyService service) {
        service.floatingButton.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // The click comes from a service, not an activity, so the screen has to start in a new
        // task.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<ScreenTextCopyActivity> controller =
                Robolectric.buildActivity(ScreenTextCopyActivity.class, open).create();
        // Content starts below a status bar, as on a phone.
        controller.get().findViewById(android.R.id.content).setPadding(12, 24, 0, 0);
        // Running on through visible() attaches and lays out the window, so box positions on
        // screen can be read.
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static void tapBox(ScreenTextCopyActivity screen, int index) {
        screen.boxLayout.getChildAt(index).performClick();
    }

    /** Each box lies on screen where its text does, wherever box_layout starts. */
    private static void assertBoxesAtTheirTexts(ScreenTextCopyActivity screen) {
        for (int i = 0; i < screen.boxLayout.getChildCount(); i++) {
            int[] location = new int[2];
            screen.boxLayout.getChildAt(i).getLocationOnScreen(location);
            Rect bounds = TextCopyUtil.lastReading.get(i).bounds;
            // Box i and lastReading entry i must name the same node. With the content shifted by
            // 12 and 24 pixels, a box lands on its text only if the screen takes its own offset
            // off the node's screen bounds.
            assertEquals(bounds.left + "," + bounds.top, location[0] + "," + location[1]);
        }
    }

    private String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null means nothing has been copied in this test.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void floatingButtonOpensTheCopyScreenWhoseSelectionIsCopiedInScreenOrder() {
        ScreenTextCopyActivity screen = openCopyScreen(startServiceFromTheMainScreen());
        assertEquals(3, screen.boxLayout.getChildCount());
        assertEquals("Title", screen.boxLayout.getChildAt(0).getContentDescription());
        assertBoxesAtTheirTexts(screen);
        // Second line is tapped before First line, yet the copy below comes out top to bottom.
        // Copying leaves the screen open until the close button.
        tapBox(screen, 2);
        tapBox(screen, 1);
        screen.findViewById(R.id.copy_btn).performClick();
        assertEquals("First line\nSecond line", clipboardText());
        assertEquals("First line\nSecond line", screen.selectedTextView.getText().toString());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.copy_close_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void copyWithNothingSelectedCopiesNothingAndATapAgainUnselects() {
        ScreenTextCopyActivity screen = openCopyScreen(startServiceFromTheMainScreen());
        screen.findViewById(R.id.copy_btn).performClick();
        assertEquals("Select Text", ShadowToast.getTextOfLatestToast());
        assertNull(clipboardText());
        tapBox(screen, 0);
        // A second tap on the same box unselects it. Closing then copies nothing and does not
        // finish.
        tapBox(screen, 0);
        screen.findViewById(R.id.copy_close_btn).performClick();
        assertNull(clipboardText());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void longPressShowsTheSelectionAtOnceAndOkShowsItToo() {
        ScreenTextCopyActivity screen = openCopyScreen(startServiceFromTheMainScreen());
        // A long press selects and shows the text at once, while a plain tap only marks the box
        // until OK is pressed.
        screen.boxLayout.getChildAt(1).performLongClick();
        assertEquals("First line", screen.selectedTextView.getText().toString());
        tapBox(screen, 0);
        assertEquals("First line", screen.selectedTextView.getText().toString());
        screen.findViewById(R.id.ok_btn).performClick();
        // OK shows every selection in screen order, Title above First line.
        assertEquals("Title\nFirst line", screen.selectedTextView.getText().toString());
        screen.boxLayout.getChildAt(1).performLongClick();
        // Long-pressing a box that is already selected takes it out again, leaving one of the two.
        assertEquals(1, screen.selectedTexts.size());
    }

    @Test
    public void clearUnselectsAndASecondClearCloses() {
        ScreenTextCopyActivity screen = openCopyScreen(startServiceFromTheMainScreen());
        tapBox(screen, 0);
        screen.findViewById(R.id.ok_btn).performClick();
        // Clear empties the selection, unmarks the node in lastReading and blanks the shown text
        // but keeps the screen. A clear with nothing selected closes it.
        screen.findViewById(R.id.clear_btn).performClick();
        assertTrue(screen.selectedTexts.isEmpty());
        assertFalse(TextCopyUtil.lastReading.get(0).selected);
        assertEquals("", screen.selectedTextView.getText().toString());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.clear_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resetDropsTheSelectionAndRefreshReadsTheAppUnderTheScreenAgain() {
        CopyService service = startServiceFromTheMainScreen();
        ScreenTextCopyActivity screen = openCopyScreen(service);
        tapBox(screen, 0);
        screen.findViewById(R.id.reset_btn).performClick();
        // Reset and refresh post their work, so the looper is idled before the boxes are checked.
        ShadowLooper.idleMainLooper();
        assertBoxesAtTheirTexts(screen);
        assertTrue(screen.selectedTexts.isEmpty());
        assertEquals(3, screen.boxLayout.getChildCount());

        AccessibilityNodeInfo changed = node(null, "Only line", 0, 10);
        // The service now reports a different window with one text node, and refresh reads it
        // again rather than reusing the earlier reading.
        shadowOf(service).setRootInActiveWindow(changed);
        screen.findViewById(R.id.refresh_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.boxLayout.getChildCount());
        assertEquals("Only line", screen.boxLayout.getChildAt(0).getContentDescription());
        assertBoxesAtTheirTexts(screen);

        // With the window reported as this app's own, a refresh leaves the single box as it was.
        changed.setPackageName(app.getPackageName());
        screen.findViewById(R.id.refresh_btn).performClick();
        assertEquals(1, screen.boxLayout.getChildCount());
    }

    @Test
    public void editOpensTheEditorWithTheShownTextAndOpenTheScreenshotReader() {
        CopyService service = startServiceFromTheMainScreen();
        ScreenTextCopyActivity screen = openCopyScreen(service);
        screen.findViewById(R.id.edit_btn).performClick();
        assertEquals("Select Text", ShadowToast.getTextOfLatestToast());
        // Edit with nothing shown only toasts and starts nothing. It takes the text that OK has
        // shown.
        assertNull(shadowOf(screen).getNextStartedActivity());
        tapBox(screen, 0);
        screen.findViewById(R.id.ok_btn).performClick();
        screen.findViewById(R.id.edit_btn).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(TextEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Title", edit.getStringExtra("copiedtext"));
        // This static flag is left set; SavedTextTest resets it before each of its tests.
        assertTrue(MySavedTextActivity.isHistoryMode);
        assertTrue(screen.isFinishing());

        ScreenTextCopyActivity again = openCopyScreen(service);
        again.findViewById(R.id.open_btn).performClick();
        assertEquals(ImageCaptureActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void copyingOffRemovesTheFloatingButton() {
        CopyService service = startServiceFromTheMainScreen();
        ScreenTextCopyActivity screen = openCopyScreen(service);
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // Kept here because the service nulls its field when the button goes.
        View floatingButton = service.floatingButton;
        assertTrue(windows.getViews().contains(floatingButton));
        screen.findViewById(R.id.toggle_btn).performClick();
        // The toggle stores is_copy_enable as false, closes the screen and sends CopyService a
        // start command. That command is delivered by hand below.
        assertFalse(PreferenceUtils.getBoolean("is_copy_enable", true));
        assertTrue(screen.isFinishing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CopyService.class.getName(), start.getComponent().getClassName());
        service.onStartCommand(start, 0, 2);
        assertNull(service.floatingButton);
        assertFalse(windows.getViews().contains(floatingButton));
    }
}
