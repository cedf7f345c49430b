package com.belsalia.screentextcopyclipboard;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class VoiceRecordToggleListener implements View.OnClickListener{

    final TextEditActivity textEditActivity;
    VoiceRecordToggleListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    @Override
    public void onClick(View view) {
        // Without a network nothing changes except the toast.
        if (textEditActivity.isNetworkAvailable()) {
            // 1 is idle and 0 is recording; any value other than 1 is treated as recording and
            // stops it.
            if (textEditActivity.speechState == 1) {
                textEditActivity.speechState = 0;
                // muteAudio runs on both start and stop.
                textEditActivity.muteAudio();
                textEditActivity.startVoiceRecognition();
                textEditActivity.voiceLoader.setVisibility(View.VISIBLE);
                textEditActivity.speakImage.setVisibility(View.GONE);
                textEditActivity.voiceText.setText("Stop");
                // The loader and "Stop" label replace the mic image while listening.
                textEditActivity.voiceText.setTextColor(Color.parseColor("#6D35B2"));
            } else {
                textEditActivity.speechState = 1;
                textEditActivity.muteAudio();
                textEditActivity.speechRecognizer.stopListening();
                textEditActivity.voiceLoader.setVisibility(View.GONE);
                textEditActivity.speakImage.setVisibility(View.VISIBLE);
                textEditActivity.voiceText.setText("Voice");
                textEditActivity.voiceText.setTextColor(Color.parseColor("#c4c4c4"));
            }
        } else {
            Toast.makeText(textEditActivity, "Turn on internet to record voice", Toast.LENGTH_SHORT).show();
        }
    }
}
