package com.syrotec.thirtydayfitchallenges;

public class PurchaseCallback implements b4.c_2 {

    public final MainActivity.AdMobInitTask owner;

    public PurchaseCallback(MainActivity.AdMobInitTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(b4.b_2 status) {

        x3.e_2.a_2 builder = new x3.e_2.a_2();
        x3.e_2 adRequest = new x3.e_2(builder);
        MainActivity.adView.a(adRequest);
        MainActivity.loadInterstitialAd(owner.outer);
        MainActivity.loadRewardedAd(owner.outer);
    }
}
