/*
 * Editor screen for a piece of copied text that adds speech dictation and, on Back, saves the text
 * to the app database. The text comes in the "copiedtext" extra, and static flags on
 * MySavedTextActivity choose whether Back updates a history row, updates a favourite row at
 * itemId, or inserts a new history row and reopens MainActivity. The activity is its own
 * RecognitionListener: partial results are spliced in at the cursor, and while speechState is 0
 * listening restarts after end of speech and after most errors. A banner ad and an interstitial
 * load in onCreate, and the interstitial shows on Back once loaded.
 */
package com.belsalia.screentextcopyclipboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belsalia.screentextcopyclipboard.data.ClipboardDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.tuyenmonkey.mkloader.MKLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextEditActivity extends AppCompatActivity implements RecognitionListener {
    public static TextEditActivity instance;
    /**
     * Set to true by onBackPressed after it inserts a new history row, just before MainActivity is
     * started.
     */
    public static boolean savedToHistory;
    ImageView backButton;
    private AdView adView;
    EditText textEditor;
    LinearLayout keyboardAction, speakAction, favouriteAction;
    RelativeLayout mainLayout;
    MKLoader voiceLoader;
    ImageView shareButton, favouriteImage, speakImage;
    InterstitialAd interstitialAd;
    TextView voiceText;
    /**
     * originalText is the text as received and is compared on Back to decide whether to show an
     * "Updated" toast. textBeforeCursor and textAfterCursor are the text on each side of the
     * cursor at the first partial result of a dictation run.
     */
    String originalText,textBeforeCursor,textAfterCursor;
    /**
     * Parsed from the "copiedtextposition" extra only when a saved item is open; otherwise it
     * stays 0.
     */
    int itemId;
    public String textAtSpeechStart;
    ClipboardDatabase database;
    /**
     * Starts at 1; onEndOfSpeech and onError restart listening only while it is 0.
     */
    int speechState=1;

    /**
     * True while one run of partial results is being spliced into the text; onResults sets it back
     * to false so the next run takes a new snapshot.
     */
    public Boolean partialStarted=false;
    boolean favouriteAdded=false;
    SpeechRecognizer speechRecognizer;
    /**
     * Built once in onCreate and reused by each startListening call.
     */
    private Intent recognizerIntent;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_edit);
        MobileAds.initialize(this, getString(R.string.ads_app));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new TextEditAdListener(this));
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        // Static handle to the latest instance, replaced each time onCreate runs and cleared when
        // it is destroyed.
        instance = this;
        favouriteImage = findViewById(R.id.favourite_img);
        // The pressed favourite icon shows whenever the screen is not in history mode.
        if (!MySavedTextActivity.isHistoryMode) {
            favouriteImage.setImageResource(R.mipmap.favorite_press);
        }
        this.voiceText = findViewById(R.id.voice_txt);
        this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        this.speechRecognizer.setRecognitionListener(this);
        this.recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-IN");
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // Asks the recognizer for at least 1000 ms of speech input and up to five result
        // candidates.
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 1000);
        this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        // Dictation mode is requested by its extra key written out as a string.
        this.recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
        this.textEditor = findViewById(R.id.maincopiedtext);
        originalText=getIntent().getStringExtra("copiedtext");
        this.textEditor.setText(getIntent().getStringExtra("copiedtext"));
        // The cursor starts at the end, so the first dictation adds text after the existing text.
        this.textEditor.setSelection(this.textEditor.getText().length());
        this.textEditor.setCursorVisible(true);
        // ORing the flag keeps the layout's input type and turns off suggestions.
        this.textEditor.setInputType(this.textEditor.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        new Handler().postDelayed(new PerformClickRunnable(this), 250);
        this.mainLayout = findViewById(R.id.mainlayout);
        this.textEditor.setOnClickListener(new HideKeyboardOnClickListener(this));
        this.textEditor.setOnFocusChangeListener(new EditorFocusListener(this));
        if (MySavedTextActivity.isSavedTextOpen) {
            // The position comes as a string extra; if it is missing or not numeric, parseInt
            // throws.
            itemId = Integer.parseInt(getIntent().getStringExtra("copiedtextposition"));
        }

        // Opened and closed inside onBackPressed for each save, not held open here.
        this.database = new ClipboardDatabase(this);
        this.textEditor.setOnClickListener(new CloseKeyboardClickListener(this));
        this.backButton = findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new TextEditBackListener(this));
        this.shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new ShareClickListener(this));
        this.keyboardAction = findViewById(R.id.keyboard_action);
        this.keyboardAction.setOnClickListener(new VoiceInputClickListener(this));
        this.voiceLoader = findViewById(R.id.voice_anim);
        this.speakImage = findViewById(R.id.speak_img);
        this.speakAction = findViewById(R.id.speak_action);
        this.speakAction.setOnClickListener(new VoiceRecordToggleListener(this));
        this.favouriteAction = findViewById(R.id.favourite_action);
        this.favouriteAction.setOnClickListener(new FavoriteClickListener(this));

    }

    /**
     * Starts a session with the shared intent; its events come back to this activity's
     * RecognitionListener methods.
     */
    final void startVoiceRecognition() {
        this.speechRecognizer.startListening(this.recognizerIntent);
    }

    /**
     * Mutes STREAM_MUSIC through AudioManager; this class has no matching unmute call.
     */
    final void muteAudio() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    /**
     * Returns true if any network entry whose type name is WIFI or MOBILE (case ignored) is
     * connected; other connected types, such as ethernet, do not count.
     */
    final boolean isNetworkAvailable() {
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        for (NetworkInfo netInfo : ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI") && netInfo.isConnected()) {
                wifiAvailable = true;
            }
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE") && netInfo.isConnected()) {
                mobileAvailable = true;
            }
        }
        return wifiAvailable || mobileAvailable;
    }

    @Override
    public void onBackPressed() {
        // Saved-item mode updates the row at itemId and does not insert one; the flags are cleared
        // first so the next editor opened does not inherit them.
        if (MySavedTextActivity.isSavedTextOpen) {
            MySavedTextActivity.isSavedTextOpen = false;
            if (MySavedTextActivity.isHistoryMode) {
                MySavedTextActivity.isHistoryMode = false;
                if (!originalText.equals(textEditor.getText().toString())) {
                    Toast.makeText(this, "History Text Updated", Toast.LENGTH_SHORT).show();
                }
                // History rows use the openWritable/close pair, while favourites use
                // openFavouriteWritable/closeConnection; each write is wrapped in its own pair.
                this.database.openWritable();
                this.database.updateHistory(itemId, this.textEditor.getText().toString());
                this.database.close();
                finish();
                // finish is called before the ad check, so the activity closes whether or not an
                // ad shows.
                if (!this.interstitialAd.isLoaded()) {
                    return;
                }
            } else {
                MySavedTextActivity.isHistoryMode = false;
                if (!originalText.equals(textEditor.getText().toString())) {
                    Toast.makeText(this, "Favourite Text Updated", Toast.LENGTH_SHORT).show();
                }
                this.database.openFavouriteWritable();
                this.database.updateFavourite(itemId, this.textEditor.getText().toString());
                this.database.closeConnection();
                finish();
                if (!this.interstitialAd.isLoaded()) {
                    return;
                }
            }
        } else {
            // The new row's timestamp has the form day-month-year then hours:minutes:seconds,
            // built from two formatters that each read the current time.
            Toast.makeText(this, "Text Saved In History", Toast.LENGTH_SHORT).show();
            this.database.openWritable();
            String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            this.database.insertHistory(this.textEditor.getText().toString(), currentDate + " " + currentTime, "0", "0", "0");
            this.database.close();
            // The static MainActivity handle is cleared before a new MainActivity is started.
            if (MainActivity.appInstance != null) {
                MainActivity.appInstance = null;
            }
            savedToHistory = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
            if (!this.interstitialAd.isLoaded()) {
                return;
            }
        }
        // Reached only when an ad is loaded, in whichever branch ran.
        this.interstitialAd.show();
    }

    @Override // android.speech.RecognitionListener
    public void onRmsChanged(float rmsdB) {
    }

    @Override // android.speech.RecognitionListener
    public void onEvent(int eventType, Bundle params) {
    }

    @Override // android.speech.RecognitionListener
    public void onBufferReceived(byte[] buffer) {
    }

    /**
     * Switches the speak button to its recording look: the loader animation shows in place of the
     * mic image, and the label becomes a purple "Stop".
     */
    @Override // android.speech.RecognitionListener
    public void onReadyForSpeech(Bundle params) {
        this.voiceLoader.setVisibility(View.VISIBLE);
        this.speakImage.setVisibility(View.GONE);
        voiceText.setTextColor(Color.parseColor("#6D35B2"));
        voiceText.setText("Stop");
    }

    @Override // android.speech.RecognitionListener
    public void onBeginningOfSpeech() {
        // Snapshot of the whole text when the user starts speaking.
        this.textAtSpeechStart=this.textEditor.getText().toString();
    }

    @Override // android.speech.RecognitionListener
    public void onEndOfSpeech() {
        // Restarting here, while speechState is 0, makes dictation continue across pauses.
        if(this.speechState==0) {
            this.speechRecognizer.startListening(this.recognizerIntent);
        }
    }

    @Override // android.speech.RecognitionListener
    public void onResults(Bundle results) {
        // Final results are not inserted, because the text already holds the last partial result;
        // clearing the flag lets the next partial take a new snapshot around the cursor.
        partialStarted=false;
    }

    @Override
    public void onError(int error) {
        // Restarts only while speechState is 0, and not when the recognizer is busy or lacks its
        // permission, as a restart would fail the same way at once.
        if (error != SpeechRecognizer.ERROR_RECOGNIZER_BUSY
                && error != SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS && this.speechState == 0) {
            this.speechRecognizer.startListening(this.recognizerIntent);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        // The cursor is read on every call but used to split the text only on the first partial
        // result of a run.
        int i=this.textEditor.getSelectionStart();
        // The text is rebuilt from the same snapshot each time, so each newer partial result
        // replaces the one before instead of stacking on it.
        if(!this.partialStarted) {
            this.textBeforeCursor=this.textEditor.getText().toString().substring(0,i);
            this.textAfterCursor=this.textEditor.getText().toString().substring(i);
        }
        this.partialStarted=true;
        // No space goes before the words when the cursor was at the start. For "abc" with the
        // cursor at 0 and the partial result "hi", the text becomes "hi abc".
        if(this.textBeforeCursor.equals("")) {
            this.textEditor.setText(this.textBeforeCursor +partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0)+" "+this.textAfterCursor);
        }
        else {
            this.textEditor.setText(this.textBeforeCursor +" "+partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0)+" "+this.textAfterCursor);
        }
        // With "Hello world", the cursor at 5 and the partial result "good", the text is "Hello
        // good  world" and this prefix is "Hello good", so the cursor moves to 10, right after the
        // words.
        String newStr=this.textBeforeCursor +(this.textBeforeCursor.equals("") ? "" : " ")+partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0);
        this.textEditor.setSelection(newStr.length());
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // When nothing has focus, a new View stands in so the hide call still has a view to take a
        // window token from.
        if (view == null) {
            view = new View(this);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recognizer created in onCreate.
        this.speechRecognizer.destroy();
        // Comparing first means destroying an older instance never clears a newer instance's
        // handle.
        if (instance == this) {
            instance = null;
        }
    }

}
