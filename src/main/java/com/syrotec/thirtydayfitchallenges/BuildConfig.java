package com.syrotec.thirtydayfitchallenges;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.syrotec.thirtydayfitchallenges";
}
