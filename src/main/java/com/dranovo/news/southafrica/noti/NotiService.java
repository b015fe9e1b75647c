/*
 * A started service that notifies the user of the newest stored article. onStartCommand hands the
 * database read to the shared single disk executor, so the query never runs on the main thread.
 * That task posts a notification when an article exists, then stops the service for this start
 * request.
 */
package com.dranovo.news.southafrica.noti;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.data.NewsDatabase;
import com.dranovo.news.southafrica.models.Article;
import com.dranovo.news.southafrica.utils.AppExecutors;

// Notifies the newest stored article.
public class NotiService extends Service {
    /**
     * Channel used on Android O and later, where a notification needs one.
     */
    public static final String CHANNEL_ID = "news";
    /**
     * A fixed id means each new notification replaces the one already shown instead of stacking
     * beside it.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            Article newest = NewsDatabase.getInstance(this).vietnamDao().getNewest();
            if (newest != null) notifyArticle(newest);
            // stopSelf with this startId stops the service only if no later start request has come
            // in, so a newer run is not cut short.
            stopSelf(startId);
        });
        // If the process is killed, the system does not recreate the service unless new start
        // intents are pending.
        return START_NOT_STICKY;
    }

    private void notifyArticle(Article article) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not make a new one, so doing this on
            // every notification adds no duplicate channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.title_news), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_headlines)
                .setContentTitle(article.getTitle())
                .setContentText(article.getSource().getName())
                .setAutoCancel(true)
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only by starting it.
        return null;
    }
}
