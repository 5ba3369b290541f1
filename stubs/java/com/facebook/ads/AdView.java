// Stand-in for Meta Audience Network (not served by the registry): an empty banner that loads at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) { super(context); }

    public AdViewLoadConfig buildLoadAdConfig() { return new AdViewLoadConfig(); }

    public void loadAd(AdViewLoadConfig config) {
        // Loads on the next main-loop turn without fetching anything; the real SDK may call
        // onError instead.
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onAdLoaded(this));
    }

    public void destroy() {}

    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() { return this; }
    }
}
