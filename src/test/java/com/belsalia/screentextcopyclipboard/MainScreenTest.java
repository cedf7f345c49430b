/*
 * Robolectric tests of MainActivity, covering the splash hand-over, the copy switch and its
 * accessibility check, the permission requests, the tutorial and its pager, and the menu and
 * back-press dialogs. Most tests go through startMain, which grants both permissions and sets the
 * tutorial flag so that only the behaviour under test runs at start. Dialog buttons are pressed
 * through click, so their handlers have run before the asserts. Intents are read with
 * Robolectric's getNextStarted calls, and each of these removes what it returns, so successive
 * reads see successive starts.
 */
package com.belsalia.screentextcopyclipboard;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsalia.screentextcopyclipboard.Commonutils.PreferenceUtils;
import com.belsalia.screentextcopyclipboard.Service.CopyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The splash screen and the main screen (jobs 1 to 6). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> startMain(boolean tutorialKept) {
        // With both permissions already granted, setup requests none, unlike the permission tests
        // where nothing is granted.
        shadowOf(app).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
        // A stored "checked" keeps the tutorial dialog from showing at start; any other value
        // shows it, as the tutorial test proves.
        app.getSharedPreferences("MyPrefsFile1", 0).edit()
                .putString("skipMessage", tutorialKept ? "checked" : "NOT checked").commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Switches the copy service on in the accessibility settings, beside another service. */
    static void enableCopyService(Application app) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // Entries are component names joined by ':'; with another service listed first, the copy
        // service can be found only inside the list.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/other.app.Reader:" + app.getPackageName() + "/" + CopyService.class.getName());
    }

    private static int imageOf(ImageView view) {
        // The resource id the drawable was inflated from, so shown images compare against R ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Dialogs hand a button's click on through the main looper. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The image button and the word after it lie whole inside the window (320 dp wide by default). */
    private static void assertShownWhole(View button, View window) {
        // Lets pending layout finish so that sizes and screen positions are real.
        ShadowLooper.idleMainLooper();
        ViewGroup row = (ViewGroup) button.getParent();
        // The button and its next sibling in the same row, which is the word label after it.
        for (View view : new View[] {button, row.getChildAt(row.indexOfChild(button) + 1)}) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // A zero width would pass the edge check trivially, so it is ruled out; for example, x
            // 250 plus width 60 ends at 310, inside a 320 wide window.
            assertTrue(view.getWidth() > 0 && location[0] + view.getWidth() <= window.getWidth());
        }
    }

    private static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void splashFillsItsBarAndHandsOverToTheMainScreenAfterThreeSeconds() {
        SplashLoadActivity splash = Robolectric.buildActivity(SplashLoadActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the bar stands part way, at 37, and nothing has been started yet.
        assertEquals(37, splash.progressBar.getProgress());
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The remaining two seconds reach the three-second hand-over to MainActivity, and the
        // splash finishes itself.
        assertEquals(MainActivity.class.getName(), startedClass(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void copySwitchWithoutTheServiceLeadsToAccessibilitySettingsAndStoresNothing() {
        MainActivity main = startMain(true).get();
        // Without the service enabled in settings, the switch asks for access instead of flipping.
        main.serviceButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Copy access permission", shadowOf(dialog).getTitle());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button only opens accessibility settings; the setting, the image and the
        // service stay untouched.
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(PreferenceUtils.getBoolean("is_copy_enable", false));
        assertEquals(R.mipmap.start, imageOf(main.serviceButton));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void copySwitchWithTheServiceFlipsTheSettingImageAndStartsTheService() {
        // Enabled before setup, so the click flips the setting at once with no dialog.
        enableCopyService(app);
        MainActivity main = startMain(true).get();
        main.serviceButton.performClick();
        assertTrue(PreferenceUtils.getBoolean("is_copy_enable", false));
        assertEquals(R.mipmap.stop, imageOf(main.serviceButton));
        assertEquals(CopyService.class.getName(), startedClass(shadowOf(app).getNextStartedService()));
        // Switching off also starts the service, whose onStartCommand then removes the floating
        // button; the earlier read consumed the first start, so the later read sees the second.
        main.serviceButton.performClick();
        assertFalse(PreferenceUtils.getBoolean("is_copy_enable", false));
        assertEquals(R.mipmap.start, imageOf(main.serviceButton));
        assertEquals(CopyService.class.getName(), startedClass(shadowOf(app).getNextStartedService()));
    }

    @Test
    public void returningAfterTheServiceWasEnabledSwitchesCopyingOn() {
        ActivityController<MainActivity> controller = startMain(true);
        assertEquals(R.mipmap.start, imageOf(controller.get().serviceButton));
        enableCopyService(app);
        // Enabling the service while the screen is stopped, then returning through restart, start
        // and resume, is enough for copying to switch on.
        controller.pause().stop().restart().start().resume();
        assertTrue(PreferenceUtils.getBoolean("is_copy_enable", false));
        assertEquals(R.mipmap.stop, imageOf(controller.get().serviceButton));
        assertEquals(CopyService.class.getName(), startedClass(shadowOf(app).getNextStartedService()));
    }

    @Test
    public void permissionsAreAskedForAndARefusalForGoodLeadsToTheAppSettings() {
        app.getSharedPreferences("MyPrefsFile1", 0).edit().putString("skipMessage", "checked").commit();
        // Nothing is granted here, so setup requests both permissions together under request code
        // 102.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(102, request.requestCode);
        // Discards any activity already started for result, so the later read returns the settings
        // intent.
        shadowOf(main).getNextStartedActivityForResult();

        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED; a refusal of either permission with
        // no rationale pending shows the dialog.
        main.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{-1, 0});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        main.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{0, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Not cancelable, so back cannot dismiss it and the user must pick settings or leave.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings page opened is this app's own details page.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The negative button of the same dialog closes the activity.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRefusalThatMayBeExplainedAsksAgainOrLetsTheUserLeave() {
        app.getSharedPreferences("MyPrefsFile1", 0).edit().putString("skipMessage", "checked").commit();
        // With a rationale possible for RECORD_AUDIO, setup makes no request of its own.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getLastRequestedPermission());

        main.onRequestPermissionsResult(102, new String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE}, new int[]{0, -1});
        assertEquals("Please allow permission", ShadowToast.getTextOfLatestToast());
        // The request is made again only once the main looper has run for up to half a second.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(102, shadowOf(main).getLastRequestedPermission().requestCode);

        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the rationale dialog dismisses it and finishes the activity.
        click(rationale, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(rationale.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tutorialShowsUntilItsCheckboxIsKeptAndStartOpensThePager() {
        MainActivity main = startMain(false).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Checking the box before the positive button stores the skip, and the positive button
        // opens the tutorial pager.
        main.skipCheckBox.setChecked(true);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(SuggestionActivity.class.getName(), startedClass(shadowOf(main).getNextStartedActivity()));

        int shown = ShadowDialog.getShownDialogs().size();
        // A fresh MainActivity adds no shown dialog, so the kept checkbox outlived the first
        // activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void tutorialPagerDotsFollowThePages() {
        SuggestionActivity tutorial = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // Four pages; dot1 to dot4 count from one while pager items count from zero, so dot3
        // selects item 2.
        assertEquals(4, tutorial.viewPager.getAdapter().getCount());
        assertEquals(R.drawable.fill_circle, imageOf(tutorial.dot1));
        tutorial.dot3.performClick();
        assertEquals(2, tutorial.viewPager.getCurrentItem());
        assertEquals(R.drawable.fill_circle, imageOf(tutorial.dot3));
        assertEquals(R.drawable.holo_circle, imageOf(tutorial.dot1));
        // Changing the page through the pager rather than a dot also moves the filled dot, so the
        // dots follow the pager itself.
        tutorial.viewPager.setCurrentItem(3);
        assertEquals(R.drawable.fill_circle, imageOf(tutorial.dot4));
        assertEquals(R.drawable.holo_circle, imageOf(tutorial.dot3));
    }

    @Test
    public void menuRatesSharesAndOpensThePrivacyPolicy() {
        MainActivity main = startMain(true).get();
        // Both the rate-now button and the shared text point to this store page, built from the
        // package name.
        String store = "http://play.google.com/store/apps/details?id=" + app.getPackageName();

        main.moreButton.performClick();
        main.popupWindow.getContentView().findViewById(R.id.rateapp).performClick();
        assertTrue(main.rateDialog.isShowing());
        // Opened from the menu, the rate dialog hides the remind-me button.
        assertEquals(View.GONE, main.remindMeButton.getVisibility());
        main.rateNowButton.performClick();
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.rateDialog.isShowing());

        main.moreButton.performClick();
        main.popupWindow.getContentView().findViewById(R.id.shareapp).performClick();
        // Share closes the popup and opens a chooser.
        assertFalse(main.popupWindow.isShowing());
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        main.moreButton.performClick();
        // The privacy item opens the policy page with a view intent.
        main.popupWindow.getContentView().findViewById(R.id.privacy).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy-policy.example", policy.getDataString());
    }

    /**
     * Native graphics give the dialog real measured sizes, which assertShownWhole needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backAsksToRateWhileNotRatedThenAsksToExit() {
        MainActivity main = startMain(true).get();
        main.onBackPressed();
        assertTrue(main.rateDialog.isShowing());
        // The rate-now button and its label must fit inside the rate dialog's window.
        assertShownWhole(main.rateNowButton, main.rateDialog.getWindow().getDecorView());
        main.rateNowButton.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // Rating records 1 under "ratebl" in the "rateus" preferences, which later back presses
        // read.
        assertEquals(1, app.getSharedPreferences("rateus", 0).getInt("ratebl", 0));

        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit screen text copy clipboard app?", shadowOf(exit).getMessage());
        // The positive button keeps the app open; only the negative button exits.
        click(exit, DialogInterface.BUTTON_POSITIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAfterRatingAsksToExitAtOnceAndRemindMeOnlyCloses() {
        // Marked as rated beforehand, so back goes straight to the exit dialog.
        app.getSharedPreferences("rateus", 0).edit().putInt("ratebl", 1).commit();
        MainActivity main = startMain(true).get();
        main.onBackPressed();
        // The rate dialog is never built on this path.
        assertNull(main.rateDialog);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());

        app.getSharedPreferences("rateus", 0).edit().putInt("ratebl", 0).commit();
        MainActivity again = startMain(true).get();
        again.onBackPressed();
        // Remind me only dismisses the dialog: nothing starts and "ratebl" stays 0.
        again.remindMeButton.performClick();
        assertFalse(again.rateDialog.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(0, app.getSharedPreferences("rateus", 0).getInt("ratebl", 0));
    }
}
