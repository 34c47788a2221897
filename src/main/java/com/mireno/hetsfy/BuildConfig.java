package com.mireno.hetsfy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
