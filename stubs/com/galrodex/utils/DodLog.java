package com.galrodex.utils;

/** Stand-in for the game host's log helper (not in this repo). */
public class DodLog {
    public static final String TAG = "Dod";

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
