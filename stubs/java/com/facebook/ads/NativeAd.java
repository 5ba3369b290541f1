// Stand-in for Meta Audience Network (not served by the registry): an empty native ad that loads at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {}

    public NativeLoadAdConfig buildLoadAdConfig() { return new NativeLoadAdConfig(); }

    public void loadAd(NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onAdLoaded(this));
    }

    /**
     * Every asset text is empty here, whereas a real loaded Audience Network ad returns its own
     * advertiser and body text.
     */
    public String getAdvertiserName() { return ""; }

    public String getAdBodyText() { return ""; }

    public String getAdSocialContext() { return ""; }

    public String getAdCallToAction() { return ""; }

    public String getSponsoredTranslation() { return ""; }

    public boolean hasCallToAction() { return false; }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {}

    public void unregisterView() {}

    public void destroy() {}

    public static class NativeLoadAdConfig {
        private NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() { return this; }
    }
}
