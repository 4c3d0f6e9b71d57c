// Stand-in for Banner 1.4's OnBannerListener (not served by the registry): only the member the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
