/*
 * Plays one video full-screen from a path passed in the launching intent, and closes itself when
 * playback ends. onCreate sets the window flags, inflates the layout, attaches a MediaController
 * to video_view and then gives it the URI. Playback starts only from the prepared callback, and
 * the completion callback finishes the activity. onPause and onDestroy pause and stop the same
 * video_view.
 */
package com.brateno.relaxsleepwell.activity.VideoPlayer

import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager
import android.widget.MediaController

import com.brateno.relaxsleepwell.R
import kotlinx.android.synthetic.main.activity_video_player.*

class VideoPlayerActivity : AppCompatActivity() {
    var mediaController: MediaController? = null
    var url: String ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 21 (Lollipop) on, hide the title bar and the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // A window feature must be requested before setContentView adds content, because
            // Android throws if it is requested afterwards.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        setContentView(R.layout.activity_video_player)
        mediaController = MediaController(this)
        mediaController!!.setAnchorView(video_view)
        url = intent.getStringExtra("path")
        val uri = Uri.parse(url)
        video_view.setMediaController(mediaController)
        video_view.setVideoURI(uri)
        video_view.requestFocus()
        // setVideoURI prepares the player asynchronously, so start waits until the player reports
        // that it is ready.
        video_view.setOnPreparedListener (object  : MediaPlayer.OnPreparedListener{
            override fun onPrepared(player: MediaPlayer?) {
                video_view.start()
            }

        })
        video_view.setOnCompletionListener (object  : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer?) {
                finish()
            }
        })

    }

    override fun onDestroy() {
        video_view.stopPlayback()
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // Below API 24 the video is paused here. From 24 up, onPause leaves it playing, because a
        // paused activity can still be visible in multi-window mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            video_view.pause()
        }
    }

}
