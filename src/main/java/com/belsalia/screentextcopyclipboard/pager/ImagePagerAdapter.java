package com.belsalia.screentextcopyclipboard.pager;

import androidx.fragment.app.B;
import androidx.fragment.app.i;
import androidx.fragment.app.o;

import com.belsalia.screentextcopyclipboard.fragment.ImageFourFragment;
import com.belsalia.screentextcopyclipboard.fragment.ImageOneFragment;
import com.belsalia.screentextcopyclipboard.fragment.ImageThreeFragment;
import com.belsalia.screentextcopyclipboard.fragment.ImageTwoFragment;

public class ImagePagerAdapter extends B {

    /**
     * Must equal the number of switch cases below; a position past 3 gets the plain instance
     * created before the switch.
     */
    static int pageCount = 4;

    public ImagePagerAdapter(o fm) {
        super(fm);
    }

    @Override
    public int a() {
        return pageCount;
    }

    @Override
    public i b(int i) {
        // Default for any position outside 0 to 3; each case below replaces it.
        i fragment = new i();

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
