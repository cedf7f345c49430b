package com.belsalia.screentextcopyclipboard;

import android.view.View;

class SuggestionFirstTabListener implements View.OnClickListener{

    final SuggestionActivity suggestionActivity;
    SuggestionFirstTabListener(SuggestionActivity suggestionActivity) {
        this.suggestionActivity = suggestionActivity;
    }

    @Override
    public void onClick(View view) {
        // Fills only the first dot here; the other dots are left as they were.
        suggestionActivity.dot1.setImageResource(R.drawable.fill_circle);
        // Index 0 is the first page.
        suggestionActivity.viewPager.setCurrentItem(0);
    }
}
