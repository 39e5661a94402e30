// Stand-in for AdMob's com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

/**
 * The builder takes no keywords or content URL, unlike the library's builder.
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
