/*
 * Stand-in for youth banner's OnBannerListener (youth banner is served by no registry here); not the real library.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** @param position the index of the tapped image in the list given to setImages */
    void OnBannerClick(int position);
}
