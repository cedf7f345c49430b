/*
 * Shows an image pager with four dot indicators and a back button. The pager starts on page 0 with
 * the first dot filled, and a page-change listener, four dot click listeners and the back listener
 * each receive this activity. highlightDot fills the dot for a page index and can be called from
 * these package-level helpers.
 */
package com.belsalia.screentextcopyclipboard;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.belsalia.screentextcopyclipboard.pager.ImagePagerAdapter;

public class SuggestionActivity extends AppCompatActivity {
    ImagePagerAdapter pagerAdapter;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_suggestion);
        this.viewPager = findViewById(R.id.imageviewPager);
        this.pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(0);
        // initDots must run before setDotListeners, because setDotListeners attaches listeners to
        // the dot fields that initDots fills; in the other order those fields would still be null.
        initDots();
        setPageListener();
        setDotListeners();
        this.backButton = findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new SuggestionBackListener(this));
    }

    private void initDots() {
        this.dot1 = findViewById(R.id.btn1);
        // Only the first dot starts filled, which matches page 0 selected above.
        this.dot1.setImageResource(R.drawable.fill_circle);
        this.dot2 = findViewById(R.id.btn2);
        this.dot3 = findViewById(R.id.btn3);
        this.dot4 = findViewById(R.id.btn4);
    }

    private void setPageListener() {
        this.viewPager.setOnPageChangeListener(new SuggestionPageChangeListener(this));
    }

    /**
     * Fills the dot for index 0 to 3 and ignores any other index; for example, i = 2 fills dot3.
     * It only sets the given dot and never changes the other three, so resetting them is left to
     * the caller.
     */
    final void highlightDot(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    this.dot4.setImageResource(R.drawable.fill_circle);
                    return;
                }
                this.dot3.setImageResource(R.drawable.fill_circle);
                return;
            }
            this.dot2.setImageResource(R.drawable.fill_circle);
            return;
        }
        this.dot1.setImageResource(R.drawable.fill_circle);
    }

    private void setDotListeners() {
        this.dot1.setOnClickListener(new SuggestionFirstTabListener(this));
        this.dot2.setOnClickListener(new SuggestionSecondTabListener(this));
        this.dot3.setOnClickListener(new SuggestionThirdTabListener(this));
        this.dot4.setOnClickListener(new SuggestionFourthTabListener(this));
    }

    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    ImageView dot4;
    ImageView backButton;
}
