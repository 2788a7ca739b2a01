// Small stand-in for the outside banner library com.youth.banner, which no registry serves:
// only what the app calls.
package com.youth.banner.listener;

/**
 * Told the 0-based position of the clicked image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
