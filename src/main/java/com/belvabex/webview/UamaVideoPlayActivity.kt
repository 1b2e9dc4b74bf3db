/*
 * Plays a local video file full-screen and on a loop. The companion start method asks for the
 * storage permission group and, only once it is granted, opens this activity with the file path in
 * the "path" extra. onCreate checks that the file exists, then loads it into the VideoView,
 * attaches playback controls, restarts the video on completion and starts it. onStart hides the
 * system bars each time the activity becomes visible.
 */
package com.belvabex.webview

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File

class UamaVideoPlayActivity : AppCompatActivity() {

    private lateinit var videoView: VideoView

    /**
     * Set from the "path" extra in onCreate. It stays null when the extra is absent.
     */
    private var path :String ?= null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)

        videoView=findViewById<View>(R.id.videoView) as VideoView

        path = intent.getStringExtra("path")
        // Only an existing file is loaded into the view. Otherwise a short toast is shown and the
        // activity is asked to finish.
        if (FileUtils.isFileExists(path)) {
            videoView.setVideoURI(Uri.fromFile(File(path)))
        }else {
            ToastUtils.showShort("文件不存在")
            finish()
        }


        findViewById<View>(R.id.backBtn).setOnClickListener {
            finish()
        }

        // The MediaController supplies play, pause and seek controls on top of the VideoView.
        videoView.setMediaController(MediaController(this))

        videoView.setOnPreparedListener( MediaPlayer.OnPreparedListener {

        })

        // Returning false reports the error as not handled by this listener.
        videoView.setOnErrorListener(MediaPlayer.OnErrorListener { _, _, _ ->
            false
        })

        // Loop playback
        videoView.setOnCompletionListener {
            // After completion the player sits at the end of the file, and start() plays it again
            // from the beginning.
            videoView.start()
        }

        // VideoView holds this start request until the player is prepared, so it can be called
        // right after the URI is set.
        videoView.start()

    }

    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * The flags are applied in onStart, so the bars are hidden again whenever the activity returns
     * to the foreground.
     */
    override fun onStart() {
        super.onStart()
        run {
            val window = window
            val decorView = window.decorView
            // Hide both the navigation bar and the status bar.
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY keeps them hidden after the user swipes.
            if (Build.VERSION.SDK_INT >= 19) {
                // The LAYOUT_* flags lay the content out as if the bars were already hidden, so
                // the video does not shift when they appear and disappear.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            } else {
                // Below API 19 only the status bar is hidden; the navigation bar stays.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }
    companion object{
        /**
         * The permission request runs asynchronously, so this method returns before the player
         * opens, and it opens only if the permission is granted.
         */
        fun start(context: Activity, path:String) {
            // The player opens only after the storage permission group is granted, and the path reaches
            // onCreate as the "path" extra.
            PermissionUtils.permission(
                PermissionConstants.STORAGE
            ).callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    val intent = Intent(context, UamaVideoPlayActivity::class.java)
                    intent.putExtra("path", path)
                    context.startActivity(intent)
                }

                override fun onDenied() {
                    // Nothing to play without the permissions
                }
            }).request()
        }
    }

}
