package com.youth.banner.listener;

/** Stand-in for the Banner v1 tap callback that this app uses: reports the tapped page's position. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
