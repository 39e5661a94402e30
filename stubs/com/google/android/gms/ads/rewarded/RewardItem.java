// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardItem.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
