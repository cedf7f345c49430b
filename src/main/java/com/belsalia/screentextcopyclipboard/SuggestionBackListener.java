package com.belsalia.screentextcopyclipboard;

import android.view.View;

/**
 * Routes the on-screen back control through the activity's normal Back handling.
 */
class SuggestionBackListener implements View.OnClickListener{

    final SuggestionActivity suggestionActivity;
    SuggestionBackListener(SuggestionActivity suggestionActivity) {
        this.suggestionActivity = suggestionActivity;
    }

    @Override
    public void onClick(View view) {
        suggestionActivity.onBackPressed();
    }
}
