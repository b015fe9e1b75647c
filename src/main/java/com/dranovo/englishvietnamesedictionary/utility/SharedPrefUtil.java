/*
 * Lazily creates one shared instance over a private preferences file, opened through the Context
 * from MyApplication.self(). A generic get chooses the typed getter from the requested class, and
 * put chooses the typed setter from the value's runtime type. Both support String, Boolean, Float,
 * Integer and Long. This file is separate from DDICT_PREF.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranovo.englishvietnamesedictionary.MyApplication;

public class SharedPrefUtil {

    private static SharedPrefUtil mInstance;

    private static final String PREFS_NAME = "com.example.englishkoreandictionary";

    private SharedPreferences mSharedPreferences;

    private SharedPrefUtil() {
        mSharedPreferences = MyApplication.self()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the instance and opens the file, so MyApplication.self() must already
     * return a usable Context. Later calls return the same object.
     */
    public static SharedPrefUtil getInstance() {
        if(mInstance == null) {
            mInstance = new SharedPrefUtil();
        }

        return mInstance;
    }

    /**
     * Missing keys give "", false, or 0 in the requested wrapper type. Any other class gives null.
     * The cast is unchecked, so a mismatched T fails only when the caller uses the result.
     */
    public <T> T get(String key, Class<T> anonymousClass) {
        if (anonymousClass == String.class) {
            return (T) mSharedPreferences.getString(key, "");
        } else if (anonymousClass == Boolean.class) {
            return (T) Boolean.valueOf(mSharedPreferences.getBoolean(key, false));
        } else if (anonymousClass == Float.class) {
            return (T) Float.valueOf(mSharedPreferences.getFloat(key, 0));
        } else if (anonymousClass == Integer.class) {
            return (T) Integer.valueOf(mSharedPreferences.getInt(key, 0));
        } else if (anonymousClass == Long.class) {
            return (T) Long.valueOf(mSharedPreferences.getLong(key, 0));
        } else {
            return null;
        }
    }

    /**
     * A null value or an unsupported type writes nothing, though apply still runs on the empty
     * edit.
     */
    public <T> void put(String key, T data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        }

        editor.apply();
    }

    /**
     * Removes every key in this file only, leaving DDICT_PREF untouched.
     */
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
