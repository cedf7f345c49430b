/*
 * Shows the last screenshot in a crop view and hands cropping and text recognition to click
 * listeners. onCreate loads an interstitial ad, decodes the PNG that ImageCaptureActivity saved in
 * the app-named folder on external storage, and wires the back and apply buttons, each listener
 * receiving this activity.
 */
package com.belsalia.screentextcopyclipboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class CropImageActivity extends AppCompatActivity {
     CropImageView cropImageView;
     String imagePath;
     String ocrText = "";
     String lineText = "";
     String wordText = "";
     ImageView applyButton;
     ImageView backButton;
     TextRecognizer textRecognizer;
     InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        //back button
        this.backButton = findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new CropBackListener(this));

        MobileAds.initialize(this, this.getString(R.string.ads_app));
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.ads_interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());

        // Set the AdListener.
        this.interstitialAd.setAdListener(new CropAdListener(this));
        this.cropImageView = findViewById(R.id.cropImageView);
        // Same folder and file name that ImageCaptureActivity writes, so this screen shows the
        // capture just taken.
        File sd = new File(Environment.getExternalStorageDirectory()
                + "/" + getResources().getString(R.string.app_name));
        File image = new File(sd, "drawonscreen.png");

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // decodeFile returns null when the file is missing or can't be decoded, and that null is
        // passed on to setImageBitmap unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), bmOptions);

        this.cropImageView.setImageBitmap(bitmap);
        this.applyButton = findViewById(R.id.apply_btn);
        // CropOcrClickListener gets this activity and so can reach the crop view and the other
        // fields set above.
        this.applyButton.setOnClickListener(new CropOcrClickListener(this));
    }

}
