// Stand-in for JcPlayer (com.example.jean.jcplayer): a player bar with the audio's title and a play/pause
// button, playing through android.media.MediaPlayer.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.util.ArrayList;
import java.util.List;

public class JcPlayerView extends LinearLayout {
    private final List<JcAudio> playlist = new ArrayList<>();
    private final TextView titleView;
    private final Button playButton;
    private MediaPlayer mediaPlayer;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        playButton = new Button(context);
        playButton.setText("Play");
        playButton.setOnClickListener(v -> togglePlay());
        addView(playButton);
        addView(titleView);
    }

    /**
     * The listener argument is ignored here, so no player events reach it, unlike JcPlayer, which
     * registers the listener it is given.
     */
    public void initPlaylist(List<JcAudio> audios, JcPlayerManagerListener listener) {
        playlist.clear();
        playlist.addAll(audios);
        titleView.setText(audios.isEmpty() ? "" : audios.get(0).getTitle());
    }

    public JcAudio getCurrentAudio() {
        // This stub always returns the first playlist item, whereas JcPlayer returns the audio
        // currently playing.
        return playlist.isEmpty() ? null : playlist.get(0);
    }

    public void removeAudio(JcAudio audio) {
        playlist.remove(audio);
    }

    private void togglePlay() {
        try {
            if (mediaPlayer == null) {
                JcAudio audio = getCurrentAudio();
                if (audio == null) return;
                mediaPlayer = new MediaPlayer();
                if (audio.isFromAssets()) {
                    try (AssetFileDescriptor afd = getContext().getAssets().openFd(audio.getPath())) {
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    }
                } else {
                    mediaPlayer.setDataSource(audio.getPath());
                }
                mediaPlayer.prepare();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setText("Play");
            } else {
                mediaPlayer.start();
                playButton.setText("Pause");
            }
        } catch (Exception e) {
            titleView.setText(e.getMessage());
        }
    }

    // The real player shows a notification while playing in the background; this one keeps playing without it
    public void createNotification() {
    }

    public void kill() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }
}
