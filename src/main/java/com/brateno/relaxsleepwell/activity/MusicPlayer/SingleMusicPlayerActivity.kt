/*
 * Plays one local audio track, picked by an index passed in the intent, with play/pause, 15-second
 * skips, restart, a repeat toggle, a like action and a pager of background images. onCreate finds
 * the track in utils.glennSongs, prepares a MediaPlayer synchronously and starts it. playSong then
 * posts mUpdateTimeTask on mHandler, which reposts itself every second to move the seek bar
 * (counted in whole seconds) and the elapsed-time label. Paths that pause, seek or stop remove
 * that callback before reposting, so normally only one updater runs. updatePlayorPauseButton
 * attaches the seek bar and completion listeners while playing and detaches them while paused.
 */
package com.brateno.relaxsleepwell.activity.MusicPlayer

import android.content.res.TypedArray
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.BaseActivity
import com.brateno.relaxsleepwell.fragment.PlaylistFragment.PlaylistViewPagerAdapter
import com.brateno.relaxsleepwell.service.MusicService
import java.io.IOException
import kotlinx.android.synthetic.main.activity_single_music_player.*
import org.jetbrains.anko.doAsync

class SingleMusicPlayerActivity : BaseActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

    /**
     * Created in onCreate before any click listener is attached, and dereferenced with !!
     * everywhere else.
     */
    var player: MediaPlayer? = null
    var mHandler = Handler()
    var currentIndex: Int = -1
    /**
     * Read only in onCompletion: when true the same track restarts instead of the activity
     * closing.
     */
    var repeat = false
    /**
     * Read from the "p_id" extra and treated as 1-based: every lookup in utils.glennSongs uses
     * position - 1.
     */
    var position: Int = -1
    /**
     * Resolved once in onCreate and reused by the reset button to reload the same source.
     */
    lateinit var musicPath: String
    /**
     * Also bounds the arrow navigation in initListener through its length().
     */
    lateinit var viewpagerimages: TypedArray

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgvSinglePlayerNext -> updateForwardorBackward(R.string.forward)

            R.id.imgvSinglePlayerPause -> {
                updatePlayOrPause(currentIndex)
                updatePlayorPauseButton()
            }

            R.id.imgvSinglePlayerPrevious -> updateForwardorBackward(R.string.backward)

            // reset returns the player to its idle state, so setDataSource is allowed again;
            // prepare is synchronous, so playSong starts the track from its beginning.
            R.id.imgvSinglePlayerReset -> {
                if (player!!.isPlaying) {
                    player!!.stop()
                }
                player!!.reset()
                player!!.setDataSource(musicPath)
                player!!.prepare()
                playSong()
                updatePlayorPauseButton()
            }
            // Only swaps the icon and the repeat flag; the flag takes effect when the track
            // completes.
            R.id.imgvSinglePlayerShuffle -> {
                if (repeat) {
                    imgvSinglePlayerShuffle.setImageResource(R.drawable.shuffle)
                    repeat = false
                } else {
                    imgvSinglePlayerShuffle.setImageResource(R.drawable.shuffle_selected)
                    repeat = true
                }
            }
            R.id.imgvSinglePlayerLike -> {
                // The like task is started inside an anko doAsync block, off the main thread.
                doAsync(task = FavouriteToggle(this@SingleMusicPlayerActivity))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_music_player)
        observe()
        // On API 21 and later the layout extends under the status bar, so the title is padded down
        // by _20sdp to stay clear of it.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            txtSinglePlayerTitle.setPadding(0, resources.getDimension(R.dimen._20sdp).toInt(), 0, 0)
        }
        // When MusicService has mpintro set, its notification is hidden before this player starts.
        if (MusicService.mpintro != null) {
            MusicService.hideNotification()
        }
        viewpagerimages = resources.obtainTypedArray(R.array.playerBackgroundImages)
        viewPagerSinglePlayer.adapter = PlaylistViewPagerAdapter(this@SingleMusicPlayerActivity, viewpagerimages)
        position = intent.getIntExtra("p_id", 0)
        // The like icon mirrors p_isfavourite of the selected song, and shows the plain heart when
        // the song list is null.
        if (utils.glennSongs != null) {
            val p_isfavourite = utils.glennSongs!![position - 1].p_isfavourite
            if (p_isfavourite!!) {
                imgvSinglePlayerLike.setImageResource(R.drawable.heart_selected)
            } else {
                imgvSinglePlayerLike.setImageResource(R.drawable.heart)
            }
        } else {
            imgvSinglePlayerLike.setImageResource(R.drawable.heart)
        }
        player = MediaPlayer()
        // If the song list is missing or setDataSource or prepare throws, the user is told and the
        // player closes.
        try {
            musicPath = utils().getFilePath(this@SingleMusicPlayerActivity, utils.glennSongs!![position - 1].p_local_file!!)
            player!!.setDataSource(musicPath)
            player!!.prepare()
            playSong()
            updatePlayorPauseButton()
            initListener()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            utils().displayMessage(this, "Unable to play this track")
            finish()
        } catch (e: Exception) {
            println("Exception of type : " + e.toString())
            e.printStackTrace()
            utils().displayMessage(this, "Unable to play this track")
            finish()
        }

    }

    private fun initListener() {

        imgvSinglePlayerLike.setOnClickListener(this)
        imgvSinglePlayerNext.setOnClickListener(this)
        imgvSinglePlayerPause.setOnClickListener(this)
        imgvSinglePlayerPrevious.setOnClickListener(this)
        imgvSinglePlayerReset.setOnClickListener(this)
        imgvSinglePlayerShuffle.setOnClickListener(this)
        imgvSinglePlayerRightArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Steps the pager one page, clamped to 0..length-1; with 5 images the right arrow
                // stops at item 4.
                if (viewPagerSinglePlayer.currentItem < viewpagerimages.length() - 1) {
                    viewPagerSinglePlayer.currentItem = viewPagerSinglePlayer.currentItem + 1
                }
            }
        })
        imgvSinglePlayerLeftArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (viewPagerSinglePlayer.currentItem > 0) {
                    viewPagerSinglePlayer.currentItem = viewPagerSinglePlayer.currentItem - 1
                }
            }
        })

    }

    /**
     * Acts only while playing. Progress is in seconds, so ±15 is 15 seconds, and SeekBar clamps to
     * 0..max. For example, progress 40 forward becomes 55 and seeks to 55000 ms, while progress 5
     * backward clamps to 0.
     */
    private fun updateForwardorBackward(direction: Int) {
        if (player!!.isPlaying) {
            mHandler.removeCallbacks(mUpdateTimeTask)
            if (direction == R.string.forward) {
                seekbarSinglePlayer.progress = seekbarSinglePlayer.progress + 15
            } else if (direction == R.string.backward) {
                seekbarSinglePlayer.progress = seekbarSinglePlayer.progress - 15
            }
            player!!.seekTo(seekbarSinglePlayer.progress * 1000)
            txtSinglePlayerSeekedTime.text = "" + utils().milliSecondsToTimer(player!!.currentPosition.toLong())
            updateProgressBar()
        }

    }

    fun updatePlayOrPause(index: Int) {
        // Pausing keeps the playback position, so the later playSong call resumes from that point.
        if (player!!.isPlaying) {
            // currently MediaPlayer is playing a audio
            player!!.pause()
            // stopping the mHandler to stop the updating the ProgressBar
            mHandler.removeCallbacks(mUpdateTimeTask)
        } else {
            playSong()
        }

    }

    override fun onCompletion(mp: MediaPlayer?) {

        // With repeat on, start is called on a completed player, which plays the track again from
        // the beginning; with repeat off the activity closes.
        if (repeat) {
            mHandler.removeCallbacks(mUpdateTimeTask)

            playSong()
        } else {

            mHandler.removeCallbacks(mUpdateTimeTask)
            player!!.stop()
            finish()
        }

    }

    private fun updatePlayorPauseButton() {
        // This is the only place the seek bar and completion listeners are attached, so
        // onCompletion fires only if the last sync happened while playing.
        if (player!!.isPlaying) {

            txtSinglePlayerTitle.text = resources.getString(R.string.now_playing)
            seekbarSinglePlayer.setOnSeekBarChangeListener(this)
            player!!.setOnCompletionListener(this)
            imgvSinglePlayerPause.setImageResource(R.drawable.pause)
        } else {
            seekbarSinglePlayer.setOnSeekBarChangeListener(null)
            player!!.setOnCompletionListener(null)
            txtSinglePlayerTitle.text = resources.getString(R.string.now_pause)
            imgvSinglePlayerPause.setImageResource(R.drawable.play)
        }
    }

    fun playSong() {
        // Play song
        try {
            updateNames()
            player!!.start()

            // set Progress bar values
            val songTotalDurationValue = player!!.duration
            // The seek bar max is in whole seconds: 185400 ms gives max 185, while the end label
            // shows the full millisecond value.
            val songTotalDurationValueInSec = player!!.duration / 1000

            txtSinglePlayerEndTime.text = "" + utils().milliSecondsToTimer((songTotalDurationValue.toLong()))

            seekbarSinglePlayer.setMax(songTotalDurationValueInSec)
            // Updating progress bar
            updateProgressBar()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun updateNames() {

        if (utils.glennSongs != null) {
            txtSinglePlayerName.text = utils.glennSongs!![position - 1].p_name
        }

    }

    fun updateProgressBar() {
        // The first tick comes one second after the call, not immediately.
        mHandler.postDelayed(mUpdateTimeTask, 1000L)
    }

    /**
     * Reposts itself, so it runs every second until removeCallbacks stops it. Integer division
     * truncates, so 61999 ms shows as progress 61.
     */
    private val mUpdateTimeTask = object : Runnable {
        override fun run() {
            val currentDuration = player!!.currentPosition

            val currentSeconds = (player!!.currentPosition / 1000)

            txtSinglePlayerSeekedTime.text = "" + utils().milliSecondsToTimer(currentDuration.toLong())

            seekbarSinglePlayer.setProgress(currentSeconds)
            // Running this thread after 1000 milliseconds
            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Left empty: the player seeks only when the touch is released, in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromTouch: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask)
    }

    /**
     * Converts the released progress back from seconds to milliseconds, seeks, refreshes the
     * label, then restarts the updater.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask)

        // forward or backward to certain seconds
        player!!.seekTo(seekBar.progress * 1000)

        txtSinglePlayerSeekedTime.text = "" + utils().milliSecondsToTimer((player!!.currentPosition).toLong())

        // update timer progress again
        updateProgressBar()
    }

    /**
     * Arms the two-press exit: a second back press within 3000 ms finishes the activity, and the
     * delayed runnable disarms the flag afterwards.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish()
            return
        }

        this.doubleBackToExitPressedOnce = true
        utils().displayMessage(this@SingleMusicPlayerActivity, getString(R.string.press_back_again))
        Handler().postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 3000)
    }

    override fun onDestroy() {
        // The updater is removed and the player stopped when it is still playing at destroy time;
        // the player is released in every case.
        if (player!!.isPlaying) {
            mHandler.removeCallbacks(mUpdateTimeTask)
            player!!.stop()
        }
        player!!.release()
        super.onDestroy()
    }


}
