/*
 * Abstract base for fragment pages that passes BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
 * page on screen is resumed while the others stop at started.
 */
package com.gardalin.benifitshare.card;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** Fragment pages for the Home cards. */
public abstract class CardFragmentPagerAdapter extends FragmentPagerAdapter {
    protected CardFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
