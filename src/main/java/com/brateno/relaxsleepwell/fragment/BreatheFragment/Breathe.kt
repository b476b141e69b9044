/*
 * Runs a guided breathing screen: a looping background track plays while a Handler steps through
 * numbered PNG frames from assets, first a start-up run and then a repeating breathe cycle with
 * voice cues. The background player's prepared listener starts the animation, and the play button
 * toggles between startAnimation and stopAnimation. These share value, loop and isRunning, so a
 * pause resumes at the same frame. The voice players get their sources lazily, the first time
 * their cue frame comes, and onDestroy stops and releases all three players.
 */
package com.brateno.relaxsleepwell.fragment.BreatheFragment

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.service.MusicService

import java.io.IOException
import java.io.InputStream

class Breathe : Fragment(), View.OnClickListener {

    /**
     * Frame index used by both phases: 0 to 75 for start-up, then 76 to 275 for the breathing
     * loop; stopAnimation leaves it unchanged.
     */
    var value = 0
    var isRunning = false
    var mp = MediaPlayer()
    var mp2 = MediaPlayer()
    var mp3 = MediaPlayer()
    var handler = Handler()
    /**
     * False during start-up; set once frame 75 is shown, after which only loop frames are opened.
     */
    var loop: Boolean = false
    lateinit var breatheView: View
    /**
     * breatheIn and breatheOut stay 0 until mp2 and mp3 get their sources, so each setDataSource
     * runs once, since MediaPlayer accepts it only in the idle state.
     */
    var breatheIn = 0
    var breatheOut = 0
    var fileBreatheIn = ""
    var fileBreatheOut = ""
    var isVoiceOn = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        breatheView = inflater.inflate(R.layout.fragment_breathe, container, false)

        utils()
            .changeBackground(activity!!, breatheView.findViewById<ConstraintLayout>(R.id.constraintBreatheFragment), R.drawable.playing_bg_b)

        // A view made again for this fragment finds the player already prepared; reset lets it
        // take its source again.
        mp.reset()
        mp.setDataSource(activity!!, Uri.parse(("android.resource://" + activity!!.packageName + "/" + R.raw.breathe)))
        mp.setOnPreparedListener(OnPreparedListener {
            if (MusicService.mpintro != null) MusicService.hideNotification()
            startAnimation()

        })
        // Restarting on completion makes the background track loop for as long as the player
        // lives.
        mp.setOnCompletionListener { mp.start() }
        mp.prepare()


        loop = false
        // The voice toggle is wired only when the layout contains textVoiceOnOff.
        if (breatheView.findViewById<TextView>(R.id.textVoiceOnOff) != null) {
            breatheView.findViewById<TextView>(R.id.textVoiceOnOff).setOnClickListener(this)
        }
        breatheView.findViewById<ImageButton>(R.id.imageButton).setOnClickListener(this)
        return breatheView
    }

    /**
     * Gives mp2 the breathe-in clip for playType 0 and the breathe-out clip for any other value,
     * then prepares it synchronously.
     */
    private fun setUpSecondMediaPlayer(playType: Int) {
        Log.e("Setup", "Secodd")
        fileBreatheIn = "android.resource://" + activity!!.packageName + "/" + R.raw.breathe_in
        fileBreatheOut = "android.resource://" + activity!!.packageName + "/" + R.raw.breathe_out
        if (playType == 0) {
            mp2.setDataSource(activity!!, Uri.parse(fileBreatheIn))

        } else {
            mp2.setDataSource(activity!!, Uri.parse(fileBreatheOut))
        }
        mp2.setOnPreparedListener(OnPreparedListener {
            if (MusicService.mpintro != null) MusicService.hideNotification()
        })
        mp2.prepare()
    }

    private fun setUpThirdMediaPlayer() {
        Log.e("Setup", "Third")
        fileBreatheOut = "android.resource://" + activity!!.packageName + "/" + R.raw.breathe_out
        mp3.setDataSource(activity!!, Uri.parse(fileBreatheOut))
        mp3.setOnPreparedListener(OnPreparedListener { if (MusicService.mpintro != null) MusicService.hideNotification() })
        mp3.prepare()
    }

    // Plays the start-up frames once, then loops the breathe frames with voice cues
    private val runnableCode = object : Runnable {
        override fun run() {
            val stream: InputStream
            // Without an activity no next frame is posted, so the chain of callbacks ends once the
            // fragment is detached.
            if (activity != null) {
                // If an asset cannot be opened, the exception comes before postDelayed, so no next
                // frame is scheduled and the animation halts.
                try {
                    // get input stream

                    if (!loop && value <= 75) {
                        // Names are padded to five digits: value 7 opens START_00007.png and value
                        // 42 opens START_00042.png.
                        stream = if (value < 10) activity!!.assets.open("Start-up/START_0000" + value + ".png") else activity!!.assets.open("Start-up/START_000" + value + ".png")
                        // Frame 75 is the last start-up frame; value becomes 76, so the next run
                        // opens the first loop frame.
                        if (value == 75) {
                            loop = true
                            value++
                        } else {
                            value++
                        }
                        // Start-up frames follow each other every 80 ms, so the 76 frames take
                        // about six seconds.
                        handler.postDelayed(this, 80)

                    } else {
                        // Same five-digit padding: value 76 opens LOOP_00076.png and value 150
                        // opens LOOP_00150.png.
                        stream = if (value < 100) activity!!.assets.open("Loop-breathe/LOOP_000" + value + ".png") else activity!!.assets.open("Loop-breathe/LOOP_00" + value + ".png")

                        // The breathe-in cue starts with frame 77, one after the loop begins, and
                        // again on every pass.
                        if (value == 77) {
                            if (breatheIn == 0) {
                                setUpSecondMediaPlayer(0)
                                breatheIn = 1
                            }
                            if (isVoiceOn)
                                mp2.start()
                        }

                        // Frame 179 starts the breathe-out cue, a few frames after the hold on
                        // frame 175.
                        if (value == 179) {
                            if (breatheOut == 0) {
                                setUpThirdMediaPlayer()
                                breatheOut = 1
                            }
                            if (isVoiceOn)
                                mp3.start()
                        }
                        // Frame 175 stays on screen for 1.5 s before 176 is shown, between the
                        // breathe-in and breathe-out cues.
                        if (value == 175) {
                            value++
                            handler.postDelayed(this, 1500)
                        } else if (value < 275) {
                            value++
                            handler.postDelayed(this, 80)

                        } else {
                            // After frame 275 the loop waits 200 ms and restarts at 76, so the
                            // next pass replays the breathe-in cue at 77.
                            handler.postDelayed(this, 200)
                            value = 76
                        }
                    }


                    // Create Drawable from stream

                    animate(Drawable.createFromStream(stream, null))
                    stream.close()

                } catch (e: IOException) {

                }

            }


        }
    }

    /**
     * Keeps the screen on, starts the background track and posts a frame at once; the frame shown
     * continues from the current value.
     */
    fun startAnimation() {
        if (activity != null) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            isRunning = true
            mp.start()
            handler.postDelayed(runnableCode, 0)
            playOrPause(R.drawable.bottom_pause_button)

        }
    }

    /**
     * Pauses rather than stops mp, so startAnimation can resume the track; removing the callbacks
     * freezes value at the current frame.
     */
    fun stopAnimation() {
        isRunning = false
        mp.pause()
        handler.removeCallbacks(runnableCode)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playOrPause(R.drawable.bottom_play_button)
    }

    /**
     * Change play and pause image
     *
     * @param res background image id
     */
    fun playOrPause(res: Int) {
        breatheView.findViewById<ImageButton>(R.id.imageButton).setBackgroundResource(res)
    }

    /**
     * Animate image
     *
     * @param drawable frame to show
     */
    fun animate(drawable: Drawable) {
        breatheView.findViewById<ImageView>(R.id.imageView5).setImageDrawable(drawable)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.textVoiceOnOff -> {
                // The flag only decides whether later cues start; a clip already playing is not
                // stopped when the voice is switched off.
                if (isVoiceOn) {
                    breatheView.findViewById<TextView>(R.id.textVoiceOnOff).text = "Voice Off"
                    isVoiceOn = false

                } else {
                    breatheView.findViewById<TextView>(R.id.textVoiceOnOff).text = "Voice On"
                    isVoiceOn = true
                }

            }
            R.id.imageButton -> {
                // isRunning picks the action, and each action also swaps the button image to match
                // the new state.
                if (isRunning) {
                    stopAnimation()
                } else {
                    startAnimation()
                }
            }

        }
    }

    /**
     * Stops only the players that are playing, then releases all three and removes queued frames
     * so none runs after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mp.isPlaying) {
            mp.stop()
        }
        if (mp2.isPlaying) {
            mp2.stop()
        }
        if (mp3.isPlaying) {
            mp3.stop()
        }
        mp.release()
        mp2.release()
        mp3.release()
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        handler.removeCallbacks(runnableCode)
    }
}
