/*
 * Each call makes a new player for the beep sound and starts it, then vibrates for 200 ms. Either
 * step is skipped when the player cannot be created or no vibrator is available.
 */
package com.zbar.libs;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.braberel.R;

/**
 * Beeps and vibrates once when a code has been read.
 */
final class BeepManager {
    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;

    BeepManager(Activity activity) {
        this.activity = activity;
    }

    void playBeepSoundAndVibrate() {
        MediaPlayer player = MediaPlayer.create(activity, R.raw.weixin_beep);
        if (player != null) {
            // Every call creates its own player, so each one releases itself once it finishes
            // playing.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
}
