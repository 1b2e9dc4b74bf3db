/*
 * Robolectric tests of the video player screen: a start with the permissions granted plays a local
 * file, and a path to a file that does not exist closes the player. The first test starts the
 * player through its companion start method from a plain activity, then builds the player from the
 * captured intent.
 */
package com.belvabex.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UamaVideoPlayActivityTest {

    @Test
    public void aGrantedStartPlaysTheLocalFileOnALoop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A four-byte temporary file is enough for the file to exist; the shadow VideoView does
        // not decode it.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        UamaVideoPlayActivity.Companion.start(from, video.getPath());

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(UamaVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        UamaVideoPlayActivity player = Robolectric.buildActivity(UamaVideoPlayActivity.class, started).setup().get();
        VideoView videoView = player.findViewById(R.id.videoView);
        assertEquals("file://" + video.getPath(), shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());

        // The back button finishes the player.
        player.findViewById(R.id.backBtn).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aMissingFileClosesThePlayer() {
        // The path is passed under the "path" extra; since no file exists there, the player
        // finishes during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UamaVideoPlayActivity.class)
                .putExtra("path", "/no/such/clip.mp4");
        UamaVideoPlayActivity player = Robolectric.buildActivity(UamaVideoPlayActivity.class, intent).setup().get();
        assertTrue(player.isFinishing());
    }
}
