/*
 * Static helpers that the news layouts call from their bindings. Each helper tolerates missing
 * values: a null source name, null date or null or empty image url yields a shorter text or a
 * blank image rather than an error.
 */
package com.dranovo.news.southafrica.utils;

import android.text.format.DateUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.sql.Timestamp;

// The helpers the news layouts bind with; a feed item may have no source name, date or image.
public class BindingUtils {

    public static String getSourceAndTime(String sourceName, Timestamp publishedAt) {
        // Time is relative with minute resolution, e.g. a date 5 minutes past gives "5 minutes
        // ago"; a null date gives no time.
        String time = publishedAt == null ? null : DateUtils.getRelativeTimeSpanString(publishedAt.getTime(),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        // Cases: no name and no date give "", and no name with a date gives only the time.
        if (sourceName == null) return time == null ? "" : time;
        // A name without a date gives just "X"; with both, it gives "X • 5 minutes ago".
        return time == null ? sourceName : sourceName + " \u2022 " + time;
    }

    public static void loadThumbnailImage(ImageView imageView, String url, String articleUrl) {
        loadSourceImage(imageView, url);
    }

    public static void loadSourceImage(ImageView imageView, String url) {
        // Clearing the drawable keeps a recycled ImageView from showing the previous item's
        // picture.
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(null);
        } else {
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    public static String getSourceName(String category, String country) {
        // E.g. "business" and "za" give "business/za"; Java string joining turns a null part into
        // the word "null".
        return category + "/" + country;
    }
}
