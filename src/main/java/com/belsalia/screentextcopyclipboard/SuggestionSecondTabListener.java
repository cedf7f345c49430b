package com.belsalia.screentextcopyclipboard;

import android.view.View;

class SuggestionSecondTabListener implements View.OnClickListener{
    final SuggestionActivity suggestionActivity;
    SuggestionSecondTabListener(SuggestionActivity suggestionActivity) {
        this.suggestionActivity = suggestionActivity;
    }

    @Override
    public void onClick(View view) {
        // Fills only the second dot here; the other dots are left as they were.
        suggestionActivity.dot2.setImageResource(R.drawable.fill_circle);
        // Index 1 is the second page.
        suggestionActivity.viewPager.setCurrentItem(1);
    }
}
