/*
 * Wraps the private preferences file DDICT_PREF for a given Context, with typed int and string
 * access, a stored language, an app-open count and a per-day ad click counter. isValidToShowAd and
 * updateAdClickNumber share two keys: AD_DATE holds the day the count belongs to, and
 * AD_CLICK_TODAY_NUMBER holds the number of clicks on that day. The update call resets the count
 * when the day changes, and the check treats any stale date as a fresh day. Writes go through
 * apply, so they are visible to later reads at once and reach disk in the background. Read
 * failures show a short Toast instead of throwing.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SettingDdict {
    public static String FLOATDICT_COIN = "FLOATDICT_COIN";

    private String TAG = SettingDdict.class.getSimpleName();
    private Context context;
    private String DDICT_PREF_NAME = "DDICT_PREF";


    private String OPEN_COUNT = "OPEN_COUNT";
    private String AD_DATE = "AD_DATE";
    private String AD_CLICK_TODAY_NUMBER = "AD_CLICK_TODAY_NUMBER";
    /**
     * The check allows ads while today's count is at or below this value: counts 0, 1 and 2 pass,
     * and 3 blocks for the rest of the day.
     */
    private int AD_THRESHOLD = 2;
    private String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";
    private SharedPreferences sharedPreferences;

    public SettingDdict(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(DDICT_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * If the read throws, for example because the key holds a non-int value, a Toast shows the
     * message and 0 is returned, not defValue.
     */
    public int getIntValue(String key, int defValue) {
        int val = 0;
        try {
            val = sharedPreferences.getInt(key, defValue);
        } catch (Exception ex) {
            Toast.makeText(context, "getIntValue: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return val;
    }

    public void putIntValue(String key, int value) {
        SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * On a failed read, a Toast is shown and the empty string is returned instead of defValue.
     */
    public String getStringValue(String key, String defValue) {
        String val = "";
        try {
            val = sharedPreferences.getString(key, defValue);
        } catch (Exception ex) {
            Toast.makeText(context, "getStringValue: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return val;
    }

    public void putStringValue(String key, String value) {
        SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The result depends only on stored state and today's date. With AD_DATE equal to today, a
     * count of 2 gives true and 3 gives false. Any other AD_DATE, including the default "NONE"
     * when nothing has been saved, gives true whatever the count.
     */
    public boolean isValidToShowAd() {
        Log.i(TAG, "isValidToShowAd: ");

        // Reopens the same file if the field is null, so the reads below have something to read
        // from.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(DDICT_PREF_NAME, Context.MODE_PRIVATE);
        }

        int click_number = sharedPreferences.getInt(AD_CLICK_TODAY_NUMBER, 0);
        Log.i(TAG, "click_number: " + click_number);

        String today = getCurrentDate();
        Log.i(TAG, "today: " + today);

        String adDate = sharedPreferences.getString(AD_DATE, "NONE");
        Log.i(TAG, "adDate: " + adDate);

        if (!adDate.equals(today)) {
            return true;
        }
        if (click_number <= AD_THRESHOLD) return true;

        return false;
    }

    /**
     * Called once per ad click. On the day already stored, the count is incremented. On a
     * different day, the date is replaced with today and the count restarts at 1, so the check
     * sees a fresh day.
     */
    public void updateAdClickNumber() {
        Log.i(TAG, "updateAdClickNumber: ");
        int click_number = sharedPreferences.getInt(AD_CLICK_TODAY_NUMBER, 0);
        Log.i(TAG, "click_number: " + click_number);

        String today = getCurrentDate();
        Log.i(TAG, "today: " + today);

        String adDate = sharedPreferences.getString(AD_DATE, "NONE");
        Log.i(TAG, "adDate: " + adDate);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (adDate.equals(today)) {      // still same date
            editor.putInt(AD_CLICK_TODAY_NUMBER, click_number + 1);
        } else {        // A new date
            editor.putString(AD_DATE, today);
            editor.apply();
            editor.putInt(AD_CLICK_TODAY_NUMBER, 1);
        }
        editor.apply();
    }

    /**
     * The result is only compared for equality, so it just marks a calendar day. Day boundaries
     * follow the device's default time zone. The month text follows the default locale, so a
     * locale change produces a different string and counts as a new day.
     */
    private String getCurrentDate() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String today = sdf.format(date);
        return today;
    }

    /**
     * Gives the empty string both when no language has been saved and when the read fails.
     */
    public String getLanguageFromSharedPref() {
        String lang = "";
        try {
            lang = sharedPreferences.getString(SELECTED_LANGUAGE, "");
        } catch (Exception e) {
            Toast.makeText(context, "Get selected language fail: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return lang;
    }

    public void putLanguageToSharedPref(String language) {
        SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    /**
     * Gives 0 when nothing is stored or the read fails.
     */
    public int getOpenAppCountFromSharedPref() {
        int count = 0;
        try {
            count = sharedPreferences.getInt(OPEN_COUNT, 0);
        } catch (Exception e) {
            Toast.makeText(context, "Get open count fail: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return count;
    }

    /**
     * Overwrites the stored count, so callers must pass the already-incremented value.
     */
    public void putOpenCountToSharedPref(int count) {
        SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putInt(OPEN_COUNT, count);
        editor.apply();
    }


}
