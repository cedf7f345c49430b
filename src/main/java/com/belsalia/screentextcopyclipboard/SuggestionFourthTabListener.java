package com.belsalia.screentextcopyclipboard;

import android.view.View;

class SuggestionFourthTabListener implements View.OnClickListener{


    final SuggestionActivity suggestionActivity;
    SuggestionFourthTabListener(SuggestionActivity suggestionActivity) {
        this.suggestionActivity = suggestionActivity;
    }

    @Override
    public void onClick(View view) {
        // Fills only the fourth dot here; the other dots are left as they were.
        suggestionActivity.dot4.setImageResource(R.drawable.fill_circle);
        // Index 3 is the fourth page.
        suggestionActivity.viewPager.setCurrentItem(3);
    }
}
