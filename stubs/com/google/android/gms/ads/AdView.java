// Stand-in for AdMob's com.google.android.gms.ads.AdView: a blank banner view that measures as a
// banner strip (the standard banner's 50dp high, as wide as its layout allows) once an ad is
// loaded, and as nothing (0 high) while none is; loadAd loads the blank ad and reports it to the
// AdListener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private static final int BANNER_HEIGHT_DP = 50;

    private AdListener adListener;
    private boolean adLoaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored, and loading here always succeeds with a blank ad and never calls
     * onAdFailedToLoad. The library's AdView fetches an ad over the network and can fail.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adLoaded = true;
                requestLayout();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = adLoaded ? Math.round(BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density) : 0;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
