// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (the player library is
// not served here): a fragment that hosts a player. Once its view exists, initialize() hands the
// listener a working stand-in player; the view shows the video id, the time and the playing state,
// and a tap on it plays or pauses, as the real player's controls do.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private String developerKey;
    private YouTubePlayer.OnInitializedListener listener;
    private StandInPlayer player;
    private TextView screen;

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }
        this.developerKey = developerKey;
        this.listener = listener;
        if (screen != null) {
            reportReady();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setOnClickListener(view -> {
            if (player != null && !player.isReleased()) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
            }
        });
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showState();
        if (listener != null && player == null) {
            reportReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        screen = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    private void reportReady() {
        player = new StandInPlayer(this::showState);
        YouTubePlayer.OnInitializedListener initializedListener = listener;
        listener = null;
        // wasRestored is always false here, even when the fragment is recreated from saved state,
        // while the real fragment can hand back a restored player.
        initializedListener.onInitializationSuccess(this, player, false);
    }

    private void showState() {
        if (screen == null) {
            return;
        }
        if (player == null || player.isReleased() || player.getVideoId() == null) {
            screen.setText("Video player");
            return;
        }
        screen.setText(String.format(Locale.ROOT, "%s\n%s  %s / %s", player.getVideoId(),
                player.isPlaying() ? "Playing" : "Paused",
                time(player.getCurrentTimeMillis()), time(player.getDurationMillis())));
    }

    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
