/*
 * Supplies four fixed pages to a ViewPager through FragmentPagerAdapter, which calls getItem once
 * per position and keeps the fragment it gets back.
 */
package com.belsalia.screentextcopyclipboard.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belsalia.screentextcopyclipboard.fragment.ImageFourFragment;
import com.belsalia.screentextcopyclipboard.fragment.ImageOneFragment;
import com.belsalia.screentextcopyclipboard.fragment.ImageThreeFragment;
import com.belsalia.screentextcopyclipboard.fragment.ImageTwoFragment;

public class ImagePagerAdapter extends FragmentPagerAdapter {

    /**
     * Static and package-visible, so a change affects every instance; any count above 4 adds pages
     * that fall to the default in getItem.
     */
    static int pageCount = 4;

    public ImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        // Fallback for any position outside 0 to 3: a plain Fragment creates no view, so such a
        // page is blank.
        Fragment fragment = new Fragment();

        switch (i) {
            case 0:
                fragment = new ImageOneFragment();
                break;
            case 1:
                fragment = new ImageTwoFragment();
                break;
            case 2:
                fragment = new ImageThreeFragment();
                break;
            case 3:
                fragment = new ImageFourFragment();
                break;
        }

        return fragment;
    }
}
