package com.gardalin.benifitshare.card;

import androidx.viewpager.widget.ViewPager;

/** A page transformer for the Home cards. */
public abstract class ShadowTransformer implements ViewPager.PageTransformer {
}
