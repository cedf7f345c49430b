package com.belsalia.screentextcopyclipboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

class CropOcrClickListener implements View.OnClickListener{
    final CropImageActivity cropActivity;
    CropOcrClickListener(CropImageActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        // The crop is read first; a null crop skips everything below.
        Bitmap cropImage = cropActivity.cropImageView.getCroppedImage();
        // A new recognizer replaces the stored one on every click.
        cropActivity.textRecognizer = new TextRecognizer.Builder(cropActivity.getApplicationContext()).build();

        // Nothing happens, not even navigation, unless textRecognizer.isOperational() returns true.
        if (cropActivity.textRecognizer.isOperational()) {


            if (cropImage != null) {
                Frame.Builder frameBuilder = new Frame.Builder();
                frameBuilder.setBitmap(cropImage);
                Frame imageFrame = frameBuilder.build();
                SparseArray<TextBlock> textBlocks = cropActivity.textRecognizer.detect(imageFrame);
                // Both buffers are reset so an earlier click's text is not appended to.
                cropActivity.lineText = "";
                cropActivity.wordText = "";

                for (int i = 0; i < textBlocks.size(); i++) {
                    TextBlock textBlock = textBlocks.valueAt(i);
                    for (Text currentLine : textBlock.getComponents()) {
                        // Each line value gets one trailing newline, e.g. "Hi" and "there" give
                        // "Hi\nthere\n"; wordText does the same per word.
                        cropActivity.lineText = cropActivity.lineText + currentLine.getValue() + "\n";
                        for (Text currentWord : currentLine.getComponents()) {

                            cropActivity.wordText = cropActivity.wordText + currentWord.getValue() + "\n";
                        }
                    }
                }
                // Set before TextEditActivity starts, because FavoriteClickListener saves only
                // while this flag is true.
                MySavedTextActivity.isHistoryMode = true;
                Intent intent = new Intent(cropActivity, TextEditActivity.class);
                // Only the line-joined text is passed on.
                intent.putExtra("copiedtext", cropActivity.lineText);
                cropActivity.startActivity(intent);
                // Finishing here means Back from the editor does not return to this crop screen.
                cropActivity.finish();
                if (cropActivity.interstitialAd.isLoaded()) {
                    cropActivity.interstitialAd.show();
                }
            }


        }
    }
}
