package com.belsalia.screentextcopyclipboard;

import androidx.viewpager.widget.ViewPager;

/**
 * Only onPageSelected(position) does work; onPageScrolled and onPageScrollStateChanged(state) are
 * left empty.
 */
class SuggestionPageChangeListener implements ViewPager.OnPageChangeListener {

    final SuggestionActivity suggestionActivity;
    SuggestionPageChangeListener(SuggestionActivity suggestionActivity) {
        this.suggestionActivity = suggestionActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

    }

    /**
     * All four dots go back to holo_circle first, so a dot filled earlier does not stay filled;
     * highlightDot then gets the position.
     */
    @Override
    public void onPageSelected(int position){
        //Set the current page to highlight in the main UI
        suggestionActivity.dot1.setImageResource(R.drawable.holo_circle);
        suggestionActivity.dot2.setImageResource(R.drawable.holo_circle);
        suggestionActivity.dot3.setImageResource(R.drawable.holo_circle);
        suggestionActivity.dot4.setImageResource(R.drawable.holo_circle);
        suggestionActivity.highlightDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state){
    }

}
