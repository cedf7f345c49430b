/*
 * Home screen that shows banner and interstitial ads, wires the menu, history, favourite and
 * copy-service buttons, and sets the service button's start or stop icon from the stored
 * "is_copy_enable" flag. On creation and on each restart it checks the record-audio and
 * write-storage permissions, then either requests them with code 102 or shows a non-cancelable
 * settings dialog. onRestart also checks whether CopyService is enabled as an accessibility
 * service and, if so, starts it. Back presses follow two steps: the first opens a rate-or-exit
 * dialog, later ones an exit confirmation.
 */
package com.belsalia.screentextcopyclipboard;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.belsalia.screentextcopyclipboard.Commonutils.PreferenceUtils;
import com.belsalia.screentextcopyclipboard.Service.CopyService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity  {

    private AdView adView;

    AlertDialog permissionDialog;

    ImageView serviceButton, historyButton, favouriteButton, moreButton;

    /**
     * Set by the first back press and never reset in this class, so every later press shows the
     * exit confirmation instead of the rate dialog.
     */
    Boolean backPressedOnce = false;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Boolean isCopyEnabled;

    PopupWindow popupWindow;
    InterstitialAd interstitialAd;
    /**
     * Holds the "ratebl" value last read from prefs; a value of 0 or less means the rate dialog is
     * still offered.
     */
    int rateBlockCount = 0;
    Dialog rateDialog;

    ImageView remindMeButton, rateNowButton;
    public CheckBox skipCheckBox;
    /**
     * Static reference to the most recently created instance, set in onCreate; onDestroy clears it
     * only when it still refers to the instance being destroyed, so an older instance's teardown
     * does not null out a newer one.
     */
    public static Context appInstance;

    /**
     * Returns true only when accessibility is switched on globally and
     * ENABLED_ACCESSIBILITY_SERVICES lists CopyService. The expected entry is "<package
     * name>/<canonical class name>", compared ignoring case against each colon-separated entry;
     * for a setting "x/y.A:<package>/<...CopyService>" the splitter yields two entries and the
     * second matches.
     */
    boolean isAccessibilityServiceEnabled(Context context) {
        String prefString = getPackageName() + "/" + CopyService.class.getCanonicalName();
        int accessibilityEnabled = 0;
        try {
            // If the ACCESSIBILITY_ENABLED setting is missing, the exception is swallowed and the
            // value stays 0, which makes the method return false.
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {

        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // A null services string is treated as no match and falls through to false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    if (accessibilityService.equalsIgnoreCase(prefString)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Chooses between a custom rate dialog and an exit confirmation using the "ratebl" count in
     * the "rateus" preferences; prefs must already be opened in onCreate. The count is only read
     * here, not written.
     */
    private void showRateOrExitDialog() {
        rateBlockCount = prefs.getInt("ratebl", 0);
        if (rateBlockCount < 1) {
            rateDialog = new Dialog(MainActivity.this);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside touches do not close it; closing it is
            // left to the remind-me and rate-now listeners.
            rateDialog.setCancelable(false);

            // A transparent window background lets rate_layout supply the visible shape.
            rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            rateDialog.setContentView(R.layout.rate_layout);

            remindMeButton = rateDialog.findViewById(R.id.di_remindme);
            rateNowButton = rateDialog.findViewById(R.id.di_rate_now);
            remindMeButton.setOnClickListener(new DismissDialogListener(MainActivity.this));
            rateNowButton.setOnClickListener(new RateCountListener(MainActivity.this));
            rateDialog.show();
        } else {
            // The positive button is labelled "No" and the negative one "Yes", so
            // NoOpDialogListener runs on "No" and CloseAppListener on "Yes"; the listeners match
            // the labels, not the button roles.
            new AlertDialog.Builder(MainActivity.this)
                    .setMessage("Do you want to exit screen text copy clipboard app?")
                    .setPositiveButton("No", new NoOpDialogListener(MainActivity.this))
                    .setNegativeButton("Yes", new CloseAppListener(MainActivity.this))
                    .show();
        }
    }

    /**
     * Starts CopyService with the boolean extra "activity_background" set to true; any Throwable
     * from startService is printed and swallowed, so a refused start does not crash the activity.
     */
    final void startCopyService() {
        Intent intent = new Intent(this, CopyService.class).putExtra("activity_background", true);
        try {
            startService(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void openPlayStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    /**
     * Shows the tutorial prompt unless the "skipMessage" value in "MyPrefsFile1" is exactly
     * "checked". A missing value defaults to "NOT checked", so the dialog keeps appearing until
     * "checked" is stored. The skip checkbox is taken from the inflated view and kept in the
     * public skipCheckBox field before the dialog is built.
     */
    public void showTutorialDialog() {
        AlertDialog.Builder tutorialDialog = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        final View dialogView = inflater.inflate(R.layout.suggestion_layout, null);
        SharedPreferences settings = getSharedPreferences("MyPrefsFile1", MODE_PRIVATE);

        String checkString = settings.getString("skipMessage", "NOT checked");
        skipCheckBox = dialogView.findViewById(R.id.skip);
        tutorialDialog.setView(dialogView);
        tutorialDialog.setTitle("Information");
        tutorialDialog.setMessage(Html.fromHtml("Click on start to view tutorial of app to get to know how this application work."));

        tutorialDialog.setPositiveButton("Start", new SkipMessageListener(MainActivity.this));
        if (!checkString.equals("checked"))
            tutorialDialog.show();
    }


    @Override
    public void onBackPressed() {

        // The first press only sets backPressedOnce and opens the rate-or-exit dialog. From the
        // second press on, an exit confirmation runs IgnoreDialogListener on "No" and
        // QuitAppListener on "Yes".
        if (backPressedOnce) {
            new AlertDialog.Builder(MainActivity.this)
                    .setMessage("Do you want to exit screen text copy clipboard app?")
                    .setPositiveButton("No", new IgnoreDialogListener(MainActivity.this))
                    .setNegativeButton("Yes", new QuitAppListener(MainActivity.this))
                    .show();

        } else {
            backPressedOnce = true;
            showRateOrExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, getString(R.string.ads_app));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new MainAdListener(MainActivity.this));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // prefs and its editor must exist before any back press, because showRateOrExitDialog
        // reads prefs.
        prefs = getSharedPreferences("rateus", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        appInstance = this;

        // Installs a VmPolicy built with no detections, which replaces whatever VM policy was
        // active for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        moreButton = findViewById(R.id.more_btn);

        moreButton.setOnClickListener(new MenuPopupListener(MainActivity.this));

        historyButton = findViewById(R.id.history_txt);
        historyButton.setOnClickListener(new HistoryOpenListener(MainActivity.this));

        favouriteButton = findViewById(R.id.favourite_txt);
        favouriteButton.setOnClickListener(new FavouriteOpenListener(MainActivity.this));

        serviceButton = findViewById(R.id.service_button);


        serviceButton.setOnClickListener(new CopyToggleListener(MainActivity.this));
        // The stored flag defaults to false and sets the first icon: stop when copying is enabled,
        // start otherwise.
        isCopyEnabled = PreferenceUtils.getBoolean("is_copy_enable", false);
        if (isCopyEnabled) {
            serviceButton.setImageResource(R.mipmap.stop);
        } else {
            serviceButton.setImageResource(R.mipmap.start);
        }


        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum differs from granted
        // whenever either permission is missing; for example 0 + -1 = -1. Below API 23 the check
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        + checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Only the RECORD_AUDIO rationale flag is checked; when it is true the user gets a
            // non-cancelable dialog pointing to settings instead of a new request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                permissionDialog = new AlertDialog.Builder(this)
                        .setMessage("Apply permission or you can't use this app")
                        .setPositiveButton("Open Settings", new OpenSettingsListener(MainActivity.this))
                        .setNegativeButton("Later", new DismissThenExitListener(MainActivity.this))
                        .create();
                permissionDialog.setCancelable(false);
                permissionDialog.show();
            } else {
                // Request code 102 is the only one onRequestPermissionsResult acts on.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
        }

        // When TextEditActivity.savedToHistory is true, the tutorial is skipped once and the flag
        // is reset, so the next creation offers the tutorial again, still subject to the skip
        // preference.
        if (!TextEditActivity.savedToHistory) {
            showTutorialDialog();
        } else {
            TextEditActivity.savedToHistory = false;
        }

    }

    /**
     * Only request 102 is handled. A result other than PERMISSION_GRANTED in either, audio or
     * storage, means that permission was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which a cancelled request can deliver, is ignored.
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 102) {
                // Index 0 is RECORD_AUDIO and index 1 WRITE_EXTERNAL_STORAGE, matching the order
                // in this class's request array; a denial of either one leads into the handling
                // below.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        Toast.makeText(this, "Please allow permission", Toast.LENGTH_SHORT).show();
                        // When a rationale may still be shown, the request is retried by posting
                        // PermissionRequestRunnable to run 500 ms later on this thread's looper.
                        new Handler().postDelayed(new PermissionRequestRunnable(MainActivity.this), 500);
                    } else {
                        // With no rationale to show, a non-cancelable dialog offers app settings,
                        // or finishing through FinishActivityListener.
                        permissionDialog = new AlertDialog.Builder(this)
                                .setMessage("Apply permission or you can't use this app")
                                .setPositiveButton("Open Settings", new AppSettingsDialogListener(MainActivity.this))
                                .setNegativeButton("Later", new FinishActivityListener(MainActivity.this))
                                .create();
                        permissionDialog.setCancelable(false);
                        permissionDialog.show();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appInstance == this) {
            appInstance = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("onRestart", "onRestart");
        // Re-checks the accessibility setting when the user returns to the screen. If it is
        // enabled, this records the flag, shows the stop icon, stores "is_copy_enable" as true and
        // starts CopyService; if it is disabled, the flag and icon stay as they were.
        if (this.isAccessibilityServiceEnabled(this.getApplicationContext())) {
            this.isCopyEnabled = true;
            this.serviceButton.setImageResource(R.mipmap.stop);
            PreferenceUtils.setBoolean("is_copy_enable", true);
            startCopyService();
        }
        // Repeats the permission check from onCreate with its own listener pair, so permissions
        // changed in settings are picked up on return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        + checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                permissionDialog = new AlertDialog.Builder(this)
                        .setMessage("Apply permission or you can't use this app")
                        .setPositiveButton("Open Settings", new DismissAndOpenSettingsListener(MainActivity.this))
                        .setNegativeButton("Later", new DismissAndFinishListener(MainActivity.this))
                        .create();
                permissionDialog.setCancelable(false);
                permissionDialog.show();
            } else {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
        }
    }
}
