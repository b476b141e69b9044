/*
 * Drives the playlist screen: a track list backed by MusicService.array, plus a collapsed bottom
 * player and an expanded back player inside a sliding panel, both mirroring the shared MediaPlayer
 * in MusicService.mpintro. Clicks and seek bar drags go through onClick and the SeekBar callbacks
 * to updateNextorPrevious, updatePlayOrPause, setSongAndPlay and playSong. Those methods move
 * MusicService.currentIndex, start or pause the player and send start or hide foreground actions
 * to MusicService. While playing, mUpdateTimeTask reposts itself every second on mHandler to copy
 * the position into both time labels and both seek bars, so every seek or stop first removes it
 * and updateProgressBar schedules it again. The companion mainView is set in onCreateView and most
 * methods dereference it, so they must not run before that; a currentIndex of -1 means no track is
 * selected.
 */
package com.brateno.relaxsleepwell.fragment.PlaylistFragment

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import android.widget.Toast

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.activity.PlaylistListActivity.PlaylistListActivity
import com.brateno.relaxsleepwell.service.MusicService
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import java.io.IOException

import kotlinx.android.synthetic.main.fragment_playlist.view.*
import org.jetbrains.anko.doAsync

/**
 * Implements OnStartDragListener so the list adapter can hand drag starts to mItemTouchHelper and
 * report reorders through onSwapPositions.
 */
class Playlist : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnStartDragListener {



    /**
     * Built in onCreateView over MusicService.array; adapterFunctions attaches its item click
     * listener and ItemTouchHelperCallback wraps it for dragging.
     */
    var adapter: com.brateno.relaxsleepwell.fragment.PlaylistFragment.PlaylistRecycler? = null
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Used for both launches of PlaylistListActivity; onActivityResult ignores results that carry
     * any other code.
     */
    private val PLAY_LIST_REQUEST_CODE = 1
    /**
     * Obtained in onCreateView and recycled in onDestroyView; the pager adapter and the right
     * arrow read it in between.
     */
    lateinit var viewpagerimages: TypedArray

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the ticks run there and may touch views.
     */
    var mHandler: Handler = Handler()


    companion object {
        // Kept in the companion, so it is shared by every instance and holds the view from the
        // most recent onCreateView.
        var mainView: View? = null
        // Set by playSong to the in-app id of the track that just started.
        var p_inapp:String? = null
    }

    /**
     * Progress is whole seconds because updateNames sets each seek bar max to the duration divided
     * by 1000; a position of 75400 ms gives progress 75 and a label built from 75400. The task
     * reposts only while the player is playing, so the loop ends by itself after a pause or stop.
     */
    val mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {
            if (MusicService.mpintro!!.isPlaying) {
                val current: Int = MusicService.mpintro!!.currentPosition
                val progress: Int = (MusicService.mpintro!!.currentPosition / 1000)

                mainView!!.txtseekedtime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(current.toLong())
                mainView!!.txtBackPlayerSeekedTime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(current.toLong())
                mainView!!.seekBarBottomPlayer.progress = progress
                mainView!!.seekbarBackPlayer.progress = progress
                mHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Cancels pending ticks only; the player itself is not touched.
     */
    fun stop() {
        mHandler.removeCallbacks(mUpdateTimeTask)
    }

    /**
     * One-off sync of both labels and both seek bars to the current position, without scheduling
     * further ticks.
     */
    private fun updateSeekBar() {
        if (MusicService.mpintro != null) {
            if (MusicService.mpintro?.currentPosition ?: 0 >= 0) {
                val currentPosition: Int = MusicService.mpintro!!.currentPosition
                val progress: Int = (MusicService.mpintro!!.currentPosition / 1000)
                mainView!!.txtseekedtime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(currentPosition.toLong())
                mainView!!.txtBackPlayerSeekedTime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(currentPosition.toLong())
                mainView!!.seekBarBottomPlayer.progress = progress
                mainView!!.seekbarBackPlayer.progress = progress
            }
        }
    }

    /**
     * Skips 15 seconds along the back player's seek bar and seeks the player to match; progress 40
     * becomes 55 and the player seeks to 55000 ms. Does nothing unless playing.
     */
    private fun updateForwardorBackward(direction: Int) {
        if (MusicService.mpintro!!.isPlaying) {

            // Removed first so a tick that is already queued cannot write the old position over
            // the new one.
            mHandler.removeCallbacks(mUpdateTimeTask)
            if (direction == R.string.forward) {
                // ProgressBar clamps progress to its range, so a skip past either end lands on 0
                // or the max before it is turned into milliseconds.
                mainView!!.seekbarBackPlayer.progress = mainView!!.seekbarBackPlayer.progress + 15
                // The bottom bar copies the back bar so both stay equal.
                mainView!!.seekBarBottomPlayer.progress = mainView!!.seekbarBackPlayer.progress
                MusicService.mpintro!!.seekTo(mainView!!.seekbarBackPlayer.progress * 1000)

            } else if (direction == R.string.backward) {
                mainView!!.seekbarBackPlayer.progress = mainView!!.seekbarBackPlayer.progress  - 15
                mainView!!.seekBarBottomPlayer.progress = mainView!!.seekbarBackPlayer.progress
                MusicService.mpintro!!.seekTo(mainView!!.seekbarBackPlayer.progress * 1000)

            }
            mainView!!.txtseekedtime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(MusicService.mpintro!!.currentPosition.toLong())
            mainView!!.txtBackPlayerSeekedTime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(MusicService.mpintro!!.currentPosition.toLong())
            // Restarts the one-second tick loop that was cancelled above.
            updateProgressBar()

        }
    }

    /**
     * Moves to the next or previous track. The player is stopped and reset first so setSongAndPlay
     * can give it a new data source. With isRepeatPlaylist set the index wraps: with 3 tracks,
     * forward from 2 goes to 0 and backward from 0 goes to 2. Without it, going past either end
     * sets flag to 1 and playback ends instead.
     */
    private fun updateNextorPrevious(direction: Int) {
        if (MusicService.mpintro!!.isPlaying) {
            mHandler.removeCallbacks(mUpdateTimeTask)
            MusicService.mpintro!!.stop()
            mainView!!.txtBackPlayerSeekedTime.text = "00:00"
            mainView!!.txtseekedtime.text = "00:00"

            mainView!!.seekbarBackPlayer.progress = 0
            mainView!!.seekBarBottomPlayer.progress = 0
            MusicService.mpintro!!.reset()

            Log.i("current", "" + MusicService.currentIndex)
            // 0 means a new index is ready to play; 1 means the end of the list was passed with
            // looping off.
            var flag = 0
            if (direction == R.string.forward) {
                if (MusicService.isRepeatPlaylist) {
                    if (MusicService.currentIndex < MusicService.array.size - 1) {
                        MusicService.currentIndex++
                    } else {
                        MusicService.currentIndex = 0
                    }
                } else {
                    if (MusicService.currentIndex < MusicService.array.size - 1) {
                        MusicService.currentIndex++
                    } else {
                        flag = 1
                        MusicService.currentIndex = 0
                    }
                }
            } else if (direction == R.string.backward) {
                if (MusicService.isRepeatPlaylist) {
                    if (MusicService.currentIndex > 0) {
                        MusicService.currentIndex--
                    } else {
                        MusicService.currentIndex = MusicService.array.size - 1
                    }
                } else {
                    if (MusicService.currentIndex > 0) {
                        MusicService.currentIndex--
                    } else {
                        flag = 1
                        MusicService.currentIndex = 0
                    }
                }
            }
            Log.i("current", "" + MusicService.currentIndex)


            // On the end case the button shows play, the foreground service is hidden and the
            // names show track 0, then currentIndex becomes -1 so the next play starts from the
            // first track.
            when (flag) {
                0 -> setSongAndPlay(MusicService.currentIndex)
                else -> {
                    updatePlayorPauseButton()
                    val intent = Intent(MusicService.context, MusicService::class.java)
                    intent.action = com.brateno.relaxsleepwell.Utils.constants.ACTION.HIDEFOREGROUND_ACTION
                    MusicService.context.startService(intent)
                    updateNames()
                    MusicService.currentIndex = -1
                }
            }



        }
    }
    /**
     * Pauses when playing. Otherwise it resumes the loaded track with playSong when index already
     * is current, or loads and plays index through setSongAndPlay.
     */
    fun updatePlayOrPause(index: Int) {
        if (MusicService.mpintro!!.isPlaying) {
            stop()
            MusicService.mpintro!!.pause()
            // Asks MusicService to drop its foreground state while paused.
            val intent = Intent(MusicService.context, MusicService::class.java)
            intent.action = com.brateno.relaxsleepwell.Utils.constants.ACTION.HIDEFOREGROUND_ACTION
            MusicService.context.startService(intent)
            updatePlayorPauseButton()

        }
        else {
            if (MusicService.currentIndex == index){
                playSong(index)
            } else{
                setSongAndPlay(index)
            }

        }
    }

    /**
     * Syncs the controls with the player. Both seek bars accept drags and the completion listener
     * is set only while playing. When paused both are disabled, their listeners cleared and the
     * completion listener removed, so a finished or paused track fires nothing here.
     */
    fun updatePlayorPauseButton() {

        if (MusicService.mpintro!!.isPlaying) {
            mainView!!.seekBarBottomPlayer.isEnabled = true
            mainView!!.seekBarBottomPlayer.setOnSeekBarChangeListener(this)
            mainView!!.seekbarBackPlayer.isEnabled = true
            mainView!!.seekbarBackPlayer.setOnSeekBarChangeListener(this)
            // A new MusicService instance is passed as the completion listener.
            MusicService.mpintro!!.setOnCompletionListener(MusicService())
            mainView!!.imgvPlayBottomPlayer.setImageResource(R.drawable.bottom_pause_button)
            mainView!!.imgvBackPlayerPause.setImageResource(R.drawable.pause)
        } else {
            mainView!!.seekBarBottomPlayer.isEnabled = false
            mainView!!.seekBarBottomPlayer.setOnSeekBarChangeListener(null)
            mainView!!.seekbarBackPlayer.isEnabled = false
            mainView!!.seekbarBackPlayer.setOnSeekBarChangeListener(null)
            MusicService.mpintro!!.setOnCompletionListener(null)
            mainView!!.imgvPlayBottomPlayer.setImageResource(R.drawable.bottom_play_button)
            mainView!!.imgvBackPlayerPause.setImageResource(R.drawable.play)
        }
    }

    /**
     * Starts the prepared player, then records songIndex. currentIndex must be set before
     * currentPlaying, updateNames and p_inapp read the array at that index. It also starts the
     * foreground service and the tick loop. The listed exceptions are only printed; any other
     * exception passes to the caller.
     */
    fun playSong(songIndex: Int) {
        try {
            MusicService.mpintro!!.start()
            updatePlayorPauseButton()
            MusicService.currentIndex = songIndex
            MusicService.currentPlaying = MusicService.array[MusicService.currentIndex].p_name!!
            val intent = Intent(MusicService.context, MusicService::class.java)
            intent.action = com.brateno.relaxsleepwell.Utils.constants.ACTION.STARTFOREGROUND_ACTION
            MusicService.context.startService(intent)
            updateNames()
            updateProgressBar()
            p_inapp = MusicService.array[MusicService.currentIndex].p_inapp_id!!
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Fills both name labels, both end-time labels, the like icon and the seek bar max for the
     * current track. When currentIndex is -1 it shows track 0 and puts -1 back afterwards.
     */
    fun updateNames() {
        try {
            var flag = false
            if (MusicService.currentIndex == -1) {
                MusicService.currentIndex = 0
                flag = true
            }
            mainView!!.txtNameBottomPlayer.text = MusicService.array[MusicService.currentIndex].p_name
            mainView!!.txtNameBackPlayer.text = MusicService.array[MusicService.currentIndex].p_name
            Log.i("path", MusicService.array[MusicService.currentIndex].p_local_file)
            // The duration metadata is in milliseconds: a value of "185000" gives both end labels
            // 185000 ms and a seek bar max of 185 seconds.
            val uriStr = com.brateno.relaxsleepwell.Utils.utils().getFilePath(MusicService.context, MusicService.array[MusicService.currentIndex].p_local_file!!)
            val uri = Uri.parse(uriStr)
            val retriever = MediaMetadataRetriever()
            if (uri != null) {
                retriever.setDataSource(MusicService.context, uri)
                val duration: String =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val curDuration = Integer.parseInt(duration)
                val songDuration: Int = (curDuration / 1000)
                retriever.release()

                mainView!!.txtendtime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(curDuration.toLong())
                mainView!!.txtBackPlayerEndTime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(curDuration.toLong())

                // checking whether the current track is a favourite

                if (MusicService.array[MusicService.currentIndex].p_isfavourite!!) {
                    mainView!!.imgvBackPlayerLike.setImageResource(R.drawable.heart_selected)

                } else {
                    mainView!!.imgvBackPlayerLike.setImageResource(R.drawable.heart)
                }
                // Only the selected shuffle icon is set here; the shuffle click in onClick sets
                // either icon.
                if (MusicService.isRepeat) {
                    mainView!!.imgvBackPlayerShuffle.setImageResource(R.drawable.shuffle_selected)
                }

                mainView!!.seekbarBackPlayer.max = songDuration
                mainView!!.seekBarBottomPlayer.max = songDuration
                // Restores -1 when track 0 was only borrowed for display.
                if (flag) MusicService.currentIndex = -1
            }

        } catch (e : IndexOutOfBoundsException){
            // An out-of-range index falls back to 0 and retries once the list has items; with an
            // empty list it ends at -1 without retrying.
            MusicService.currentIndex = 0;
            if (MusicService.array.isNotEmpty()) updateNames() else MusicService.currentIndex = -1
            e.printStackTrace()
        }
    }

    /**
     * The first tick runs after one second, and each tick posts the next while the player plays.
     */
    fun updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 1000)
    }

    /**
     * mainView must be inflated first because every later step here dereferences it.
     * MusicService.context is set from the hosting activity so later playback calls can build
     * service intents.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mainView = inflater.inflate(R.layout.fragment_playlist, container, false)


        adapter = PlaylistRecycler(MusicService.array, activity!!, this)

        // Background images shared by the view pager adapter and the right arrow bound check.
        viewpagerimages = resources.obtainTypedArray(R.array.playerBackgroundImages)

        mainView!!.viewpager.adapter = PlaylistViewPagerAdapter(activity!!, viewpagerimages)

        mainView!!.recyclerPlaylist.layoutManager = LinearLayoutManager(activity!!)

        adapter = PlaylistRecycler(MusicService.array, activity!!, this)
        mainView!!.recyclerPlaylist.setHasFixedSize(true)
        adapterFunctions()

        // Lets the adapter's items be dragged; drags begin through onStartDrag and reorders arrive
        // in onSwapPositions.
        val callback = ItemTouchHelperCallback(adapter!!)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(mainView!!.recyclerPlaylist)
        mainView!!.recyclerPlaylist.adapter = adapter
        mainView!!.bottomplayer.bringToFront()

        MusicService.context = activity!!
        init()

        return mainView
    }

    /**
     * Sends the player and empty-state views to onClick, wires the pager arrows and the loop
     * switch, and then attaches the panel listener.
     */
    fun init() {

        mainView!!.txtNameBottomPlayer.setOnClickListener(this)
        mainView!!.imgvPreviousBottomPlayer.setOnClickListener(this)
        mainView!!.imgvPlayBottomPlayer.setOnClickListener(this)
        mainView!!.imgvNextBottomPlayer.setOnClickListener(this)

        mainView!!.imgvBackPlayerLike.setOnClickListener(this)
        mainView!!.imgvBackPlayerNext.setOnClickListener(this)
        mainView!!.imgvBackPlayerPrevious.setOnClickListener(this)
        mainView!!.imgvBackPlayerPause.setOnClickListener(this)
        mainView!!.imgvBackPlayerShuffle.setOnClickListener(this)
        mainView!!.imgvBackPlayerReset.setOnClickListener(this)

        mainView!!.constraintNoTrack.setOnClickListener(this)
        mainView!!.imgvAddSongs.setOnClickListener(this)

        mainView!!.imgvRightArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Advances only while a next page exists; with 4 images it stops at item 3.
                if (mainView!!.viewpager.currentItem < viewpagerimages.length() - 1) {
                    mainView!!.viewpager.currentItem = mainView!!.viewpager.currentItem + 1
                }
            }
        })

        mainView!!.imgvLeftArrow.setOnClickListener(LeftArrowClickListener)
        // Sets the flag that decides in updateNextorPrevious whether moving past either end wraps
        // or ends playback.
        mainView!!.simpleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->

            MusicService.isRepeatPlaylist = isChecked
            showToast(isChecked)
        }

        slidingPlayer()
        mainView!!.recyclerPlaylist.bringToFront()

    }

    private fun showToast(isLoopOn: Boolean) {
        if (isLoopOn) Toast.makeText(activity, "Loop Playlist On", Toast.LENGTH_LONG).show()
        else Toast.makeText(activity, "Loop Playlist Off", Toast.LENGTH_LONG).show()
    }

    /**
     * When the panel starts opening from collapsed, or settles expanded after a drag, the bottom
     * player and the activity's bottom navigation slide away. The reverse transitions bring both
     * back. The visibility checks keep each animation from running twice in a row.
     */
    private fun slidingPlayer() {


        mainView!!.sliding_layout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {

            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                Log.i(ContentValues.TAG, "newState: $newState, previousState: $previousState")
                // && binds tighter than ||, so each half of the condition is one (newState,
                // previousState) pair.
                if (SlidingUpPanelLayout.PanelState.DRAGGING == newState && SlidingUpPanelLayout.PanelState.COLLAPSED
                    == previousState || SlidingUpPanelLayout.PanelState.EXPANDED == newState
                    && SlidingUpPanelLayout.PanelState.DRAGGING == previousState
                ) {
                    if (activity!!.findViewById<BottomNavigationViewEx>(R.id.bottom_view).visibility == View.VISIBLE) {
                        slideUpPlayer(mainView!!.findViewById<ConstraintLayout>(R.id.bottomplayer), View.GONE)
                        slideDown(activity!!.findViewById<BottomNavigationViewEx>(R.id.bottom_view), View.GONE)
                        activity!!.findViewById<BottomNavigationViewEx>(R.id.bottom_view).isClickable = false
                    }

                } else if (SlidingUpPanelLayout.PanelState.DRAGGING == newState && SlidingUpPanelLayout.PanelState.EXPANDED
                    == previousState || SlidingUpPanelLayout.PanelState.COLLAPSED == newState
                    && SlidingUpPanelLayout.PanelState.DRAGGING == previousState
                ) {
                    if (activity!!.findViewById<BottomNavigationViewEx>(R.id.bottom_view).visibility == View.GONE) {
                        slideDownPlayer(mainView!!.findViewById<ConstraintLayout>(R.id.bottomplayer), View.VISIBLE)
                        slideUp(activity!!.findViewById<BottomNavigationViewEx>(R.id.bottom_view), View.VISIBLE)
                        activity!!.findViewById<BottomNavigationViewEx>(R.id.bottom_view).isClickable = true
                    }
                }
            }
        })

        mainView!!.sliding_layout.setFadeOnClickListener(CollapsePlayerClickListener)
    }

    /**
     * Empty-playlist state. It swaps the background, shows the no-track prompt, hides the list and
     * both players, locks the panel and detaches the play button. If a player exists it resets it
     * and clears the selection to -1.
     */
    fun hideEverything() {

        com.brateno.relaxsleepwell.Utils.utils().changeBackground(com.brateno.relaxsleepwell.Utils.constants.activity, mainView!!.findViewById<ConstraintLayout>(R.id.constraintPlaylistFragment), R.drawable.add_playlist_background)
        mainView!!.findViewById<ConstraintLayout>(R.id.constraintNoTrack).visibility = View.VISIBLE
        mainView!!.findViewById<RecyclerView>(R.id.recyclerPlaylist).visibility = View.GONE
        mainView!!.bottomplayer.visibility = View.INVISIBLE
        mainView!!.findViewById<ConstraintLayout>(R.id.layoutwithbackplayer).visibility =
            View.GONE
        mainView!!.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).setTouchEnabled(false)
        mainView!!.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).isClickable = false
        mainView!!.imgvPlayBottomPlayer.setOnClickListener(null)

        mainView!!.seekBarBottomPlayer.isEnabled = false
        mainView!!.seekBarBottomPlayer.progress = 0
        if (MusicService.mpintro != null) {
            MusicService.mpintro!!.reset()
            MusicService.currentIndex = -1
        }

    }

    /**
     * Reverses hideEverything's view changes and reattaches the play button; the player and
     * currentIndex are left unchanged.
     */
    fun showEverything() {
        com.brateno.relaxsleepwell.Utils.utils().changeBackground(com.brateno.relaxsleepwell.Utils.constants.activity, mainView!!.findViewById<ConstraintLayout>(R.id.constraintPlaylistFragment), R.drawable.playlist_background)
        mainView!!.imgvPlayBottomPlayer.setOnClickListener(this)
        mainView!!.findViewById<ConstraintLayout>(R.id.constraintNoTrack).visibility = View.GONE
        mainView!!.findViewById<RecyclerView>(R.id.recyclerPlaylist).visibility = View.VISIBLE
        mainView!!.bottomplayer.visibility = View.VISIBLE
        mainView!!.findViewById<ConstraintLayout>(R.id.layoutwithbackplayer).visibility =
            View.VISIBLE
        mainView!!.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).setTouchEnabled(true)
        mainView!!.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).isClickable = true

    }

    /**
     * Runs PlaylistLoadTask off the main thread through Anko's doAsync, handing it this fragment
     * and the view.
     */
    private fun updateListWithBackground(mainView: View) {
        doAsync(task = PlaylistLoadTask(this, mainView))
    }
    /**
     * TranslateAnimation offsets are relative to the view's laid-out position. This one drops the
     * view in from one height above (for 120 px, from -120 to 0) over 500 ms. fillAfter keeps the
     * end offset.
     */
    fun slideDownPlayer(view: View, visibility: Int) {
        view.visibility = visibility
        val animate = TranslateAnimation(
            0f,
            0f,
            -view.height.toFloat(),
            0f
        )
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
    }
    /**
     * Moves the view from its place to one height above it, for example 0 to -120 px, over 500 ms,
     * holding the end offset. The visibility passed in is applied before the animation starts.
     */
    fun slideUpPlayer(view: View, visibility: Int) {
        view.visibility = visibility
        val animate = TranslateAnimation(
            0f,
            0f,
            0f,
            -view.height.toFloat()
        )
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
    }
    /**
     * Moves the view in from one height below (for 120 px, +120 to 0) over 500 ms, after applying
     * the given visibility.
     */
    fun slideUp(view: View, visibility: Int) {
        view.visibility = visibility
        val animate = TranslateAnimation(
            0f,
            0f,
            view.height.toFloat(),
            0f
        )
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    /**
     * Moves the view one height down out of its place over 500 ms and holds that offset; the
     * visibility passed in is applied first.
     */
    fun slideDown(view: View, visibility: Int) {
        view.visibility = visibility
        val animate = TranslateAnimation(
            0f,
            0f,
            0f,
            view.height.toFloat()
        )
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    /**
     * Loads the track at position into the shared player, which callers have left idle by reset or
     * a fresh instance. prepare() runs synchronously here, and playback starts from the prepared
     * listener through playSong rather than right after prepare().
     */
    fun setSongAndPlay(position:Int) {
        try {
            MusicService.mpintro!!.setDataSource(com.brateno.relaxsleepwell.Utils.utils().getFilePath(MusicService.context, MusicService.array[position].p_local_file!!))
            MusicService.mpintro!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    playSong(position)
                }

            })
            MusicService.mpintro!!.prepare()


        } catch (e: IllegalStateException) {
            // On an IllegalStateException the player is released and replaced by a new
            // MediaPlayer, and the load is tried again on it.
            e.printStackTrace()
            MusicService.mpintro?.release()
            MusicService.mpintro = MediaPlayer()
            setSongAndPlay(position)
            playSong(position)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Clicks on list rows go to PlaylistItemClickListener, which receives this fragment.
     */
    private fun adapterFunctions() {
        adapter!!.mClickListener = PlaylistItemClickListener(this)
    }

    /**
     * Both play buttons treat -1 as track 0. The like button toggles the favourite off the main
     * thread. The back player's next and previous buttons skip 15 seconds, while the bottom
     * player's buttons change track.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.txtNameBottomPlayer -> {


            }
            R.id.imgvPreviousBottomPlayer -> {
                updateNextorPrevious(R.string.backward)

            }
            R.id.imgvPlayBottomPlayer -> {
                if (MusicService.currentIndex == -1) {
                    updatePlayOrPause(0)
                } else {
                    updatePlayOrPause(MusicService.currentIndex)
                }
            }
            R.id.imgvNextBottomPlayer -> {
                updateNextorPrevious(R.string.forward)
            }
            R.id.imgvBackPlayerLike -> {
                doAsync(task = PlaylistFavouriteToggle)
            }
            R.id.imgvBackPlayerNext -> {
                updateForwardorBackward(R.string.forward)
            }
            R.id.imgvBackPlayerPrevious -> {
                updateForwardorBackward(R.string.backward)
            }
            R.id.imgvBackPlayerPause -> {
                if (MusicService.currentIndex == -1) {
                    updatePlayOrPause(0)
                } else {
                    updatePlayOrPause(MusicService.currentIndex)
                }
            }
            R.id.imgvBackPlayerShuffle -> {
                // Flips MusicService.isRepeat and shows the matching shuffle icon.
                var flag = true
                if (MusicService.isRepeat) {
                    flag = false
                    mainView!!.imgvBackPlayerShuffle.setImageResource(R.drawable.shuffle)
                } else {
                    flag = true
                    mainView!!.imgvBackPlayerShuffle.setImageResource(R.drawable.shuffle_selected)

                }
                MusicService.isRepeat = flag

            }
            R.id.imgvBackPlayerReset -> {

                // Replays the current track from the start. Playback is stopped if running, the
                // player reset so it can take a data source again, and -1 is treated as track 0.
                if (MusicService.mpintro!!.isPlaying) {
                    stop()
                    MusicService.mpintro!!.stop()
                }
                MusicService.mpintro!!.reset()
                if (MusicService.currentIndex == -1) {
                    MusicService.currentIndex = 0
                }
                setSongAndPlay(MusicService.currentIndex)
                updatePlayorPauseButton()


            }
            // The no-track prompt and the add button both open PlaylistListActivity under
            // PLAY_LIST_REQUEST_CODE.
            R.id.constraintNoTrack->{
                startActivityForResult(Intent(activity, PlaylistListActivity::class.java), PLAY_LIST_REQUEST_CODE)
            }
            R.id.imgvAddSongs->{
                startActivityForResult(Intent(activity, PlaylistListActivity::class.java), PLAY_LIST_REQUEST_CODE)
            }

        }

    }

    /**
     * Left empty because the position is applied only when the drag ends, in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromTouch: Boolean) {
    }

    /**
     * Stops the ticks during a drag so they do not move the thumb under the finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask)
    }

    /**
     * Progress is in seconds, so a thumb left at 90 seeks to 90000 ms. Both labels are then
     * refreshed and the tick loop restarted.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        stop()
        MusicService.mpintro!!.seekTo(seekBar.progress * 1000)
        mainView!!.txtseekedtime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(MusicService.mpintro!!.currentPosition.toLong())
        mainView!!.txtBackPlayerSeekedTime.text = com.brateno.relaxsleepwell.Utils.utils().milliSecondsToTimer(MusicService.mpintro!!.currentPosition.toLong())
        updateProgressBar()
    }

    /**
     * Called by the adapter when a row's drag handle is touched.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper!!.startDrag(viewHolder)
    }

    /**
     * Swaps the two tracks, then finds the playing track again by matching currentPlaying against
     * each name. If a track at 2 is playing, a swap of 2 and 3 moves currentIndex to 3. With
     * duplicate names the last match wins, and -1 is kept as -1.
     */
    override fun onSwapPositions(from: Int, to: Int) {

        Log.i(MusicService.array[from].p_name!! + "from:", ("" + from + ": to: " + to + " "))
        Log.i(MusicService.array[to].p_name!! + "to:", ("" + from + ": from: " + to))
        java.util.Collections.swap(MusicService.array, from, to)
        for (i in 0..MusicService.array.size - 1) {
            if (MusicService.currentPlaying.equals(MusicService.array[i].p_name!!)) {
                if (MusicService.currentIndex != -1) {
                    MusicService.currentIndex = i
                }

            }

        }

    }

    /**
     * Re-syncs the screen on each return. It sets the loop switch, picks the full or empty layout
     * from the list size and reloads the list in the background. If the player is playing, it
     * restarts the ticks that onPause removed and refreshes the buttons.
     */
    override fun onResume() {
        super.onResume()

        mainView!!.simpleSwitch.isChecked = MusicService.isRepeatPlaylist
        if (MusicService.array.size > 0) {
            showEverything()
        } else {
            hideEverything()
        }

        updateListWithBackground(mainView!!)

        if (MusicService.mpintro != null && MusicService.mpintro!!.isPlaying) {
            com.brateno.relaxsleepwell.Utils.utils().changeBackground(com.brateno.relaxsleepwell.Utils.constants.activity, mainView!!.findViewById<ConstraintLayout>(R.id.constraintPlaylistFragment), R.drawable.playlist_background)
            Log.i("onresume:", "here")
            updateProgressBar()
            updatePlayorPauseButton()

        }
    }

    /**
     * Frees the typed array obtained in onCreateView; it must not be read after this.
     */
    override fun onDestroyView() {
        viewpagerimages.recycle()
        super.onDestroyView()
    }

    /**
     * Removes pending ticks so none run while the fragment is paused; onResume schedules them
     * again.
     */
    override fun onPause() {
        super.onPause()
        if (MusicService.mpintro != null && MusicService.mpintro!!.isPlaying) {
            mHandler.removeCallbacks(mUpdateTimeTask)
        }
    }


    /**
     * After PlaylistListActivity returns OK, the buttons are re-synced with the player and pending
     * ticks are cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PLAY_LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            updatePlayorPauseButton()
            mHandler.removeCallbacks(mUpdateTimeTask)
        }
    }

}
