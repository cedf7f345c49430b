package com.belsalia.screentextcopyclipboard;

import android.view.View;

class SuggestionThirdTabListener implements View.OnClickListener{
    final SuggestionActivity suggestionActivity;
    SuggestionThirdTabListener(SuggestionActivity suggestionActivity) {
        this.suggestionActivity = suggestionActivity;
    }

    @Override
    public void onClick(View view) {
        // Fills only the third dot here; the other dots are left as they were.
        suggestionActivity.dot3.setImageResource(R.drawable.fill_circle);
        // Index 2 is the third page.
        suggestionActivity.viewPager.setCurrentItem(2);
    }
}
