/*
 * Static helpers for a dictionary screen: they pull the word at a text position out of a sentence,
 * look a word up case-insensitively in a named SQLite table through MyDatabaseHelper, hide the
 * soft keyboard, and rewrite stored meaning markup into HTML. Each lookup opens its own helper and
 * database and closes them before returning, so callers need no prior setup. The first lookup also
 * records the matched row in a history table, but only for three table names. The processMeaning
 * methods are pure string transforms. The Oxford, collocations and thesaurus methods pass the
 * looked-up word through outsideTags, so it is bolded in text but not inside tags or their
 * attributes.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dranovo.englishvietnamesedictionary.model.WordModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtility {
    /**
     * Log tag used for the row-count messages in both lookups.
     */
    public static String TAG = "MyUtility";

    /**
     * Returns the word around index x, which must lie in 0..length, since charAt at the space
     * check throws for anything else. It walks left and right to the nearest space or newline,
     * then trims leading opening brackets and trailing punctuation, closing brackets and quotes.
     * Example: in "say (hello), bob" with x=6, the walks stop at the spaces at 3 and 12. Trimming
     * moves start past the space and "(" to 5 and end past "," and ")" to 10, giving "hello".
     */
    public static String findWordForRightHanded(String sentence, int x) {
        if (sentence.length() <= 0) {
            return "";
        }

        // A position just after the last character is moved onto it, so a cursor at the end of the
        // text still selects the last word.
        if (sentence.length() == x) {
            x -= 1;
        }
        // A position on the space right after a word steps back one, so that word is picked rather
        // than an empty span.
        if (sentence.charAt(x) == ' ') {
            x -= 1;
        }

        int start = x;
        // The left walk leaves start on the separator itself, which the trimming below skips.
        // Walking past index 0 throws, and the catch sets start to 0, meaning the word begins the
        // text.
        try {
            while (true) {
                if (sentence.charAt(start) == ' ') {
                    break;
                }
                if (sentence.charAt(start) == '\n') {
                    break;
                }
                start--;
            }
        } catch (StringIndexOutOfBoundsException ex) {
            start = 0;
        }

        int end = x;

        // end is exclusive: it stops on the separator index, or becomes length when the walk runs
        // off the end.
        try {
            while (true) {
                if (sentence.charAt(end) == ' ') {
                    break;
                }
                if (sentence.charAt(end) == '\n') {
                    break;
                }
                end++;
            }
        } catch (StringIndexOutOfBoundsException ex) {
            end = sentence.length();
        }

        char c_start = sentence.charAt(start);
        // The length-1 bound keeps charAt in range while skipping spaces, newlines and opening
        // brackets.
        while (start < sentence.length() - 1
                && (c_start == ' ' || c_start == '\n' ||
                c_start == '(' || c_start == '<' || c_start == '{'
                || c_start == '[')) {
            start++;
            c_start = sentence.charAt(start);

        }

        char c_end = end > 0 ? sentence.charAt(end - 1) : ' ';
        // The end > start + 1 bound keeps at least one character, so a lone "." is returned as is
        // rather than trimmed to nothing.
        while (end > start + 1 && (c_end == ','
                || c_end == '.'
                || c_end == '!'
                || c_end == '?'
                || c_end == ':'
                || c_end == ';' ||
                c_end == ')' ||
                c_end == '>' ||
                c_end == '}' ||
                c_end == ']' ||
                c_end == '\'' ||
                c_end == '\"')) {
            end--;
            c_end =  sentence.charAt(end - 1);
        }

        if (!(start >= 0 && end >= 0 && end >= start)) {
            return "";
        }
        String cur_word = sentence.substring(start, end);

        return cur_word;
    }

    /**
     * Returns the MEANING of the first row whose WORD matches, or "" when nothing matches or
     * SQLite fails. A hit in tb_en_vi, tb_vi_en or tb_idioms also inserts a row into historyTable
     * with the matched _id.
     */
    public static String lookUpDictionary(Context context, SQLiteDatabase db, Cursor cursor, String word, String tableName, String historyTable) {
        String webContent = "";
        try {
            SQLiteOpenHelper sqLiteOpenHelper = new MyDatabaseHelper(context);
            db = sqLiteOpenHelper.getReadableDatabase();
            // The table name is concatenated because a ? placeholder binds values only. COLLATE
            // NOCASE lets "Apple" match a stored "apple".
            String selectSql = "SELECT * FROM " + tableName + " WHERE WORD = ? COLLATE NOCASE";
            cursor = db.rawQuery(selectSql, new String[]{word});
            Log.d(TAG, "cursor.getCount(): " + cursor.getCount());
            int rowId = 0;
            // Only the first row is read, so duplicate headwords yield the first row's meaning.
            if (cursor.moveToFirst()) {
                webContent = cursor.getString(cursor.getColumnIndexOrThrow("MEANING"));
                rowId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            }

            // rowId stays 0 when no row matched, which skips the history insert. Other tables
            // never record history.
            if (rowId != 0 && (tableName.equals("tb_en_vi") || tableName.equals("tb_vi_en")  || tableName.equals("tb_idioms")))  {
                // insert word to history table
                ContentValues values = new ContentValues();
                values.put("LOOKUP_WORD_ID", rowId);
                db.insert(historyTable, null, values);
            }
            db.close();
            cursor.close();
            sqLiteOpenHelper.close();

        } catch (SQLiteException ex) {
            webContent = "";
        }
        return webContent;
    }

    /**
     * Returns a WordModel built from the first matching row's MEANING and FAVOURITE, or an empty
     * WordModel when no row matches.
     */
    public static WordModel lookUpDictionary_2(Context context, SQLiteDatabase db, Cursor cursor, String word, String tableName) {
        WordModel dict = null;
        try {
            SQLiteOpenHelper kingSejongOpenHelper = new MyDatabaseHelper(context);
            db = kingSejongOpenHelper.getReadableDatabase();
            String selectSql = "SELECT * FROM " + tableName + " WHERE WORD = ? COLLATE NOCASE";
            cursor = db.rawQuery(selectSql, new String[]{word});
            Log.d(TAG, "cursor.getCount(): " + cursor.getCount());
            if (cursor.moveToFirst()) {
                String webContent = cursor.getString(cursor.getColumnIndexOrThrow("MEANING"));
                cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String favourite = cursor.getString(cursor.getColumnIndexOrThrow("FAVOURITE"));
                // The model stores the word as the caller passed it, not as stored, so its case
                // follows the caller's input.
                dict = new WordModel(word, webContent, favourite);
            }
            db.close();
            cursor.close();
            kingSejongOpenHelper.close();

        } catch (SQLiteException ex) {
            return dict;
        }

        // No match gives the no-argument WordModel rather than null, so null comes only from the
        // catch above.
        if (dict == null) dict = new WordModel();
        return dict;
    }

    /**
     * Hides the keyboard for whichever view of the activity has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Converts Oxford meaning markup to HTML: it drops italics, turns the image-marker tags into a
     * rule and numbered red bold sense labels, restyles the K-coloured x spans, turns diamonds
     * into indented bullets and arrow markers into arrows, then bolds alarmedWord.
     */
    public static String processMeaningOxford(String meaning, String alarmedWord) {
        String processed = meaning.replace("<I>", "")
                .replace("</I>", "")
                .replace("<Ë M=\"dict://res/point2.png\" />", "<hr/>")
                .replace("<Ë M=\"dict://res/no1.png\" />", "<span style=\"color: #9C0000;font-weight : bold;\">1</span>")
                .replace("<Ë M=\"dict://res/no2.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">2</span>")
                .replace("<Ë M=\"dict://res/no3.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">3</span>")
                .replace("<Ë M=\"dict://res/no4.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">4</span>")
                .replace("<Ë M=\"dict://res/no5.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">5</span>")
                .replace("<Ë M=\"dict://res/no6.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">6</span>")
                .replace("<Ë M=\"dict://res/no7.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">7</span>")
                .replace("<Ë M=\"dict://res/no8.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">8</span>")
                .replace("<Ë M=\"dict://res/no9.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">9</span>")
                .replace("<Ë M=\"dict://res/no10.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">10</span>")
                .replace("<Ë M=\"dict://res/no11.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">11</span>")
                .replace("<Ë M=\"dict://res/no12.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">12</span>")
                .replace("<Ë M=\"dict://res/no13.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">13</span>")
                .replace("<Ë M=\"dict://res/no14.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">14</span>")
                .replace("<Ë M=\"dict://res/no15.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">15</span>")
                .replace("<Ë M=\"dict://res/no16.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">16</span>")
                .replace("<Ë M=\"dict://res/no17.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">17</span>")
                .replace("<Ë M=\"dict://res/no18.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">18</span>")
                .replace("<Ë M=\"dict://res/no19.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">19</span>")
                .replace("<Ë M=\"dict://res/no20.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">20</span>")
                .replace("<Ë M=\"dict://res/no21.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">21</span>")
                .replace("<Ë M=\"dict://res/no22.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">22</span>")
                .replace("<Ë M=\"dict://res/no23.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">23</span>")
                .replace("<Ë M=\"dict://res/no24.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">24</span>")
                .replace("<Ë M=\"dict://res/no25.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">25</span>")
                .replace("<Ë M=\"dict://res/no26.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">26</span>")
                .replace("<Ë M=\"dict://res/no27.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">27</span>")
                .replace("<Ë M=\"dict://res/no28.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">28</span>")
                .replace("<Ë M=\"dict://res/no29.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">29</span>")
                .replace("<Ë M=\"dict://res/no30.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">30</span>")
                .replace("<Ë M=\"dict://res/no31.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">31</span>")
                .replace("<Ë M=\"dict://res/no32.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">32</span>")
                .replace("<Ë M=\"dict://res/no33.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">33</span>")
                .replace("<Ë M=\"dict://res/no34.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">34</span>")
                .replace("<Ë M=\"dict://res/no35.png\" />", "<br/><span style=\"color: #9C0000;font-weight : bold;\">35</span>")
                .replace(" \u25C6", "<br/> \u25C6").replace("<x K=\"#005500\">", "<br/><span style=\"color:#009999;font-style: italic;margin-left : 0px;\"> \u25C6 ")
                .replace("</x>", "</span>").replace("<x K=\"#000001\">", "<span style=\"color:#9C0000;font-style: normal;margin-left : 0px;\">")
                .replace("\u25C6", "&nbsp&nbsp&nbsp\u2022 ");
        // Highlighting runs after the styled spans are inserted, so outsideTags stops a word like
        // "bold" from matching inside font-weight: bold. quoteReplacement keeps $ or \ in the word
        // literal.
        processed = processed.replaceAll(outsideTags(alarmedWord), Matcher.quoteReplacement("<b>" + alarmedWord + "</b>"))
                .replace("<Ë M=\"dict://res/frecciadx.png\" />", "<span style=\"color: #9C0000;font-weight : bold;\"> \u2192 </span>");
        return processed;
    }


    /**
     * Enlarges the collocation text, puts line breaks around bold runs, recolours the blue
     * headings and bolds highlightWord.
     */
    public static String processMeaningCollocations(String meaningStr, String highlightWord) {
        String processed = meaningStr;
        // Order matters here. The third replace puts </br> before each blue bold heading. When a
        // heading opens the Georgia paragraph, the fourth replace removes that leading break
        // again, so the text does not start with a blank line.
        processed = processed.replace("font-size: 70%", "font-size: 100%")
                .replace("</b>", "</b></br>")
                .replace("<b style=\"color: #3366FF\">", "</br><b style=\"color: #3366FF\">")
                .replace("<div style=\"font-family: 'Georgia'\"><p style=\"margin:0 0 10 0\"> </br>", "<div style=\"font-family: 'Georgia'\"><p style=\"margin:0 0 10 0\"> ");
        // The blue is recoloured only after the heading replace above, which matches on the old
        // colour value.
        processed = processed.replaceAll(outsideTags(highlightWord), Matcher.quoteReplacement("<b>" + highlightWord + "</b>")).replace("color: #3366FF", "color: #005c9c");
        return processed;
    }

    /**
     * Swaps the green used in thesaurus entries for red, then bolds highlightWord.
     */
    public static String processMeaningThesaurus(String meaningStr, String highlightWord) {
        String processed = meaningStr;
        // The colour appears in two forms, as a CSS value and as a quoted attribute, so both are
        // replaced.
        processed = processed.replace("color:#209020", "color:#cc0000").replace("color=\"#209020\"", "color=\"#cc0000\"");
        processed = processed.replaceAll(outsideTags(highlightWord), Matcher.quoteReplacement("<b>" + highlightWord + "</b>"));
        return processed;
    }

    // the word, where it stands in the text and not inside a tag or its attributes
    private static String outsideTags(String word) {
        // The lookahead rejects a match when a '>' comes before any '<' after it, which means the
        // match is inside a tag. For example, in <span style="color: red">red</span>, the first
        // "red" is followed by "> and is skipped, while the second is followed by </span> and is
        // matched.
        return Pattern.quote(word) + "(?![^<]*>)";
    }

    public static String processMeaningConcise(String meaningStr) {
        // Each replaceFirst numbers the next remaining <Q>, so the first becomes "1. " and the
        // second "2. " and so on up to 38. Further <Q> tags stay in the text unchanged. "<Q>" has
        // no regex metacharacters, so the pattern matches it literally. After numbering, closing Q
        // tags and paragraph tags become line breaks and italics are dropped.
        String replacedString = meaningStr.replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">1. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">2. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">3. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">4. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">5. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">6. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">7. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">8. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">9. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">10. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">11. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">12. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">13. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">14. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">15. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">16. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">17. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">18. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">19. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">20. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">21. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">22. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">23. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">24. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">25. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">26. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">27. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">28. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">29. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">30. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">31. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">32. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">33. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">34. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">35. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">36. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">37. </span>")
                .replaceFirst("<Q>", "<span style=\"color: #9C0000;font-weight : bold;\">38. </span>")
                .replace("</Q>", "<br>")
                .replace("<I>", "").replace("</I>", "")
                .replace("<P>", "<br>").replace("</P>", "<br>");
        return replacedString;
    }
}
