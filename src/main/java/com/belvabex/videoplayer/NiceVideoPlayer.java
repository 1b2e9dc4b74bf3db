/*
 * Wraps a VideoView filling the frame, with an optional controller laid over it. On each start it
 * registers itself with NiceVideoPlayerManager, which first releases any other current player.
 * release() stops playback and sets released, so the next start() loads the saved path again
 * before playing.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/**
 * A video view with a controller laid over it.
 */
public class NiceVideoPlayer extends FrameLayout {
    private VideoView videoView;
    private TBVideoPlayerController controller;
    private int playerType;
    private String url;
    private boolean released;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        released = false;
        videoView.setVideoPath(url);
    }

    public void setController(TBVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        // The back reference lets the controller's taps start and pause this player; because it is
        // added after the video view, the controller is drawn on top.
        controller.setPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (released && url != null) {
            videoView.setVideoPath(url);
            released = false;
        }
        videoView.start();
    }

    public void restart() {
        start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPaused() {
        // True whenever the video is not playing, including before the first start and after it
        // ends.
        return !videoView.isPlaying();
    }

    public boolean getBottomVisible() {
        return controller != null && controller.isBottomVisible();
    }

    public void release() {
        videoView.stopPlayback();
        released = true;
    }
}
