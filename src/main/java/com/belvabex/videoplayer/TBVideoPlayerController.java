/*
 * Each tap on the overlay switches between play and pause on the player linked through setPlayer
 * and toggles the bottom bar. setBottomVisible reports every change to the listeners in the order
 * they were added.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braberel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's controls: a cover picture, a tap that starts or pauses, and a bottom bar whose
 * showing and hiding is reported to the listeners.
 */
public class TBVideoPlayerController extends FrameLayout {
    private ImageView imageView;
    private View bottom;
    private NiceVideoPlayer player;
    private final List<ControllerViewVisibleListener> listeners = new ArrayList<>();

    public interface ControllerViewVisibleListener {
        void onControllerViewVisibleChange(boolean visible);
    }

    public TBVideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tb_video_player_controller, this, true);
        imageView = findViewById(R.id.image);
        bottom = findViewById(R.id.bottom);
        setOnClickListener(v -> {
            // Taps do nothing until NiceVideoPlayer.setController has linked a player.
            if (player == null) return;
            if (player.isPaused()) {
                // The cover is hidden on first play, and this class does not show it again.
                imageView.setVisibility(GONE);
                player.start();
            } else {
                player.pause();
            }
            // The bar toggles on every tap: with it shown, a tap during playback pauses, hides the
            // bar and sends false to the listeners.
            setBottomVisible(!isBottomVisible());
        });
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public ImageView imageView() {
        return imageView;
    }

    public void addControllerViewVisibleListener(ControllerViewVisibleListener listener) {
        listeners.add(listener);
    }

    boolean isBottomVisible() {
        // INVISIBLE counts as hidden too.
        return bottom.getVisibility() == VISIBLE;
    }

    private void setBottomVisible(boolean visible) {
        bottom.setVisibility(visible ? VISIBLE : GONE);
        for (ControllerViewVisibleListener listener : listeners) {
            listener.onControllerViewVisibleChange(visible);
        }
    }
}
