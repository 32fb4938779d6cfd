package com.dortanex.finalfantasy0hd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
