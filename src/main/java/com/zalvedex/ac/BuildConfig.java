package com.zalvedex.ac;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
