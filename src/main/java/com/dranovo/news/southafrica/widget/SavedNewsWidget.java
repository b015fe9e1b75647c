/*
 * Draws the saved-articles home-screen widget. A negative position shows the "no saved news" text
 * with an empty count. Any other position shows that article's title and the number of saved
 * articles. The same RemoteViews is then pushed to every given widget id.
 */
package com.dranovo.news.southafrica.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.models.Article;

import java.util.List;

// The home-screen widget of the saved articles: the article at position, or a note that none is saved.
public class SavedNewsWidget extends AppWidgetProvider {

    public static void updateNewsWidgets(Context context, AppWidgetManager appWidgetManager, List<Article> articles,
                                         int position, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.saved_news_widget);
        // A negative position marks the no-saved-articles case; articles is not read then.
        if (position < 0) {
            views.setTextViewText(R.id.tv_widget_title, context.getString(R.string.widget_no_saved_news));
            views.setTextViewText(R.id.tv_widget_count, "");
        } else {
            // Precondition: position must be below articles.size(), or get throws.
            views.setTextViewText(R.id.tv_widget_title, articles.get(position).getTitle());
            // The widget_saved_count string takes the list size as its format argument.
            views.setTextViewText(R.id.tv_widget_count, context.getString(R.string.widget_saved_count, articles.size()));
        }
        // Every id gets the same views, so all instances show the same article.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
