/*
 * Robolectric tests that drive the text editor and the saved-text list against the same stored
 * data. Text saved or favourited in TextEditActivity is looked for in a newly opened
 * MySavedTextActivity, and a row opened from the list is fed back into a new editor to check
 * updates and deletion. Sharing, dictation and the voice button are checked on the editor too.
 * Stored data is always checked through a freshly built list, so it shows what was written since.
 * Two static flags on MySavedTextActivity and the JVM's default time zone outlive a test, so they
 * are put back before and after each one.
 */
package com.belsalia.screentextcopyclipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belsalia.screentextcopyclipboard.data.ClipboardDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The history and favourites lists and the editor (jobs 7 and 8). */
@RunWith(RobolectricTestRunner.class)
public class SavedTextTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so this is the zone in force when each test starts,
     * which the After method puts back once the favourites test has moved it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void editorStartsAsANewEntry() {
        // These are static, so a value left by an earlier test would carry into the next. The
        // favourites test and the copy screen's edit button both leave isHistoryMode set. A test
        // that needs another value sets it after this.
        MySavedTextActivity.isHistoryMode = false;
        MySavedTextActivity.isSavedTextOpen = false;
    }

    @After
    public void restoreTheTimeZone() {
        TimeZone.setDefault(zone);
    }

    private static TextEditActivity openEditor(Intent intent) {
        return Robolectric.buildActivity(TextEditActivity.class, intent).setup().get();
    }

    private static MySavedTextActivity openList(String languages) {
        // The "languages" extra picks the list shown. The newest-first test passes "History" with
        // a capital and still gets the history list, so its case does not matter.
        return Robolectric.buildActivity(MySavedTextActivity.class, new Intent().putExtra("languages", languages)).setup().get();
    }

    private static View row(MySavedTextActivity list, int position) {
        return list.listView.getAdapter().getView(position, null, list.listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void answerDelete(View row, int button) {
        row.findViewById(R.id.delete_text).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void textSavedFromTheEditorIsListedThenOpensUpdatesAndDeletesAfterYesOnly() {
        TextEditActivity editor = openEditor(new Intent());
        editor.textEditor.setText("Meeting at noon");
        // With no "copiedtext" extra the editor starts as a new entry, and going back saves it to
        // history and returns to MainActivity.
        editor.onBackPressed();
        assertEquals("Text Saved In History", ShadowToast.getTextOfLatestToast());
        assertEquals(new ComponentName(app, MainActivity.class), shadowOf(editor).getNextStartedActivity().getComponent());

        MySavedTextActivity list = openList("history");
        assertEquals("History Text", list.titleText.getText().toString());
        View row = row(list, 0);
        assertEquals("Meeting at noon", text(row, R.id.tv_speech_title));
        // The date column shows the day of saving as dd-MM-yyyy in the default locale, so it is
        // compared with today.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), text(row, R.id.date_txt));

        row.findViewById(R.id.textlayout).performClick();
        // Tapping a row's text area starts an activity carrying the row's text as "copiedtext".
        // That same intent is handed to a new editor, so the edit below changes the saved entry.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("Meeting at noon", open.getStringExtra("copiedtext"));
        TextEditActivity edit = openEditor(open);
        edit.textEditor.setText("Meeting at one");
        edit.onBackPressed();
        assertEquals("History Text Updated", ShadowToast.getTextOfLatestToast());

        list = openList("history");
        // Going back from an opened entry replaces its text rather than adding a row.
        assertEquals(1, list.listView.getAdapter().getCount());
        row = row(list, 0);
        assertEquals("Meeting at one", text(row, R.id.tv_speech_title));
        // Declining keeps the entry, checked on a newly opened list because this one is not
        // refreshed.
        answerDelete(row, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, openList("history").listView.getAdapter().getCount());
        // The same row view is reused after the decline. Agreeing deletes, toasts and finishes the
        // list.
        answerDelete(row, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        list = openList("history");
        assertEquals(0, list.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());
    }

    @Test
    public void historyShowsNewestFirstWithDateAndTwelveHourTimeAndARepeatMovesUp() {
        ClipboardDatabase database = new ClipboardDatabase(app).openWritable();
        database.insertHistory("noon", "01-02-2026 12:30:00", "0", "0", "0");
        database.insertHistory("afternoon", "03-04-2026 14:05:12", "0", "0", "0");
        database.close();
        View first = row(openList("History"), 0);
        assertEquals("afternoon", text(first, R.id.tv_speech_title));
        assertEquals("03-04-2026", text(first, R.id.date_txt));
        // 14:05:12 is shown as "2:05 PM": twelve-hour clock, no leading zero, no seconds. 12:30:00
        // stays "12:30 PM" rather than becoming 0:30.
        assertEquals("2:05 PM", text(first, R.id.time_txt));
        assertEquals("12:30 PM", text(row(openList("history"), 1), R.id.time_txt));

        // Saving the same text and stamp again adds no row: the count stays at two and "noon" goes
        // to the top though its stamp is older than "afternoon". The list is therefore not simply
        // sorted by the stamp.
        database.openWritable().insertHistory("noon", "01-02-2026 12:30:00", "0", "0", "0");
        database.close();
        MySavedTextActivity list = openList("history");
        assertEquals(2, list.listView.getAdapter().getCount());
        assertEquals("noon", text(row(list, 0), R.id.tv_speech_title));
    }

    @Test
    public void favouriteAddedOnceFromTheEditorIsListedWithItsAfternoonTimeAndUpdated() {
        // The clock reads three in the afternoon, whatever the hour in UTC.
        int offset = 15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Worked through: at 10:00 UTC the offset is 5, giving "GMT+5". At 23:00 UTC it is -8,
        // giving "GMT-8". At 00:00 UTC, 15 is past the +14 limit of real offsets, so 24 is taken
        // off to give "GMT-9". Each case makes the local hour 15.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        // Set before the editor opens. With it set, favouriting leaves the history list empty, as
        // the last assertion checks.
        MySavedTextActivity.isHistoryMode = true;
        TextEditActivity editor = openEditor(new Intent().putExtra("copiedtext", "Keep this"));
        editor.favouriteAction.performClick();
        assertEquals("Added To Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.favorite_press, shadowOf(editor.favouriteImage.getDrawable()).getCreatedFromResId());
        editor.textEditor.setText("Keep this too");
        // A second click after changing the text does not create a second favourite; the list
        // below still holds one.
        editor.favouriteAction.performClick();

        MySavedTextActivity favourites = openList("favourite");
        assertEquals("Favourite Text", favourites.titleText.getText().toString());
        assertEquals(1, favourites.listView.getAdapter().getCount());
        // Saved at local hour 15, so the time ends in " PM" whatever the minute.
        assertTrue(text(row(favourites, 0), R.id.time_txt).endsWith(" PM"));
        row(favourites, 0).findViewById(R.id.textlayout).performClick();
        TextEditActivity edit = openEditor(shadowOf(favourites).getNextStartedActivity());
        edit.textEditor.setText("Kept");
        edit.onBackPressed();
        assertEquals("Favourite Text Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Kept", text(row(openList("favourite"), 0), R.id.tv_speech_title));
        assertEquals(0, openList("history").listView.getAdapter().getCount());
    }

    @Test
    public void shareSendsTheEditorsTextAndARowsText() {
        TextEditActivity editor = openEditor(new Intent().putExtra("copiedtext", "Draft"));
        editor.textEditor.setText("Draft two");
        // The text sent through the chooser is what the editor holds now, not the "copiedtext" it
        // opened with.
        editor.shareButton.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Draft two", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        ClipboardDatabase database = new ClipboardDatabase(app).openWritable();
        database.insertHistory("Saved line", "01-02-2026 09:30:00", "0", "0", "0");
        database.close();
        MySavedTextActivity list = openList("history");
        row(list, 0).findViewById(R.id.share_text).performClick();
        Intent rowShare = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", rowShare.getType());
        assertEquals("Saved line", rowShare.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dictationLandsAtTheCursorAndLaterPartialsReplaceTheGuess() {
        TextEditActivity editor = openEditor(new Intent().putExtra("copiedtext", "abcd"));
        // Worked through: in "abcd" with the cursor at 2, a partial "hi" goes in with a space on
        // either side, giving "ab hi cd", and the cursor lands after it at 5.
        editor.textEditor.setSelection(2);
        editor.onPartialResults(partial("hi"));
        assertEquals("ab hi cd", editor.textEditor.getText().toString());
        assertEquals(5, editor.textEditor.getSelectionStart());
        // A later partial replaces the earlier guess in place rather than adding to it.
        editor.onPartialResults(partial("hi there"));
        assertEquals("ab hi there cd", editor.textEditor.getText().toString());
        // Final results end the guess, so the next partial is inserted fresh at the new cursor
        // instead of replacing "hi there". At the start of the text it gets only a trailing space.
        editor.onResults(new Bundle());
        editor.textEditor.setSelection(0);
        editor.onPartialResults(partial("so"));
        assertEquals("so ab hi there cd", editor.textEditor.getText().toString());
    }

    private static Bundle partial(String words) {
        Bundle results = new Bundle();
        results.putStringArrayList("results_recognition", new ArrayList<>(Arrays.asList(words)));
        return results;
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        // newInstance leaves the type name unset, so it is written into mTypeName by reflection
        // for getTypeName to return.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(network, "mTypeName", name);
        return network;
    }

    @Test
    public void voiceStartsAndStopsWithANetworkAndOnlyWarnsWithout() {
        ShadowConnectivityManager networks = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
        networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        ActivityController<TextEditActivity> controller = Robolectric.buildActivity(TextEditActivity.class,
                new Intent().putExtra("copiedtext", "")).setup();
        TextEditActivity editor = controller.get();
        editor.speakAction.performClick();
        assertEquals(0, editor.speechState);
        assertEquals("Stop", editor.voiceText.getText().toString());
        assertEquals(View.VISIBLE, editor.voiceLoader.getVisibility());
        // Listening starts again after an error, but not while the recogniser is busy or not allowed.
        ShadowSpeechRecognizer recognizer = shadowOf(editor.speechRecognizer);
        // Drains what starting posted, so each idle check below sees only what that error
        // schedules.
        ShadowLooper.idleMainLooper();
        for (int error : new int[]{SpeechRecognizer.ERROR_RECOGNIZER_BUSY, SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS}) {
            recognizer.triggerOnError(error);
            assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        }
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // No match leaves a task on the looper, so listening is queued to start again.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        editor.keyboardAction.performClick();
        assertEquals("Stop Recording", ShadowToast.getTextOfLatestToast());
        editor.speakAction.performClick();
        // After the speak button is pressed again, the state is 1 and the label is back to
        // "Voice".
        assertEquals(1, editor.speechState);
        assertEquals("Voice", editor.voiceText.getText().toString());

        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        // With Wi-Fi now down and mobile already down, the click only warns and the state stays at
        // 1.
        editor.speakAction.performClick();
        assertEquals("Turn on internet to record voice", ShadowToast.getTextOfLatestToast());
        assertEquals(1, editor.speechState);
        controller.pause().stop().destroy();
        assertTrue(recognizer.isDestroyed());
    }
}
