/*
 * Runs a started, not bound, Android service that keeps audio playback in the foreground with a
 * custom notification and pauses and resumes playback around phone calls. Playback state lives in
 * the companion object: the shared MediaPlayer mpintro, the track list array and currentIndex.
 * showNotification and onCompletion both index array with currentIndex, so it must point at a real
 * track before STARTFOREGROUND_ACTION arrives. onStartCommand dispatches on the start, stop and
 * hide actions. When a track completes, onCompletion picks the next index from the repeat flags
 * and either plays that track through the Playlist fragment or resets the player views and hides
 * the notification.
 */
package com.brateno.relaxsleepwell.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.RemoteViews
import android.widget.SeekBar
import android.widget.TextView
import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.constants
import com.brateno.relaxsleepwell.activity.MainActivity
import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.fragment.PlaylistFragment.Playlist

class MusicService : Service(), MediaPlayer.OnCompletionListener {

    /**
     * Assigned in showNotification on API 16 and later; reading it before that assignment throws.
     */
    private lateinit var mNotificationManager: NotificationManager
    private lateinit var bigViews: RemoteViews

    /**
     * Fragment instance used to refresh the play or pause button and to start the next track.
     */
    internal var playlistfrag = Playlist()


    override fun onCreate() {

        super.onCreate()
        // Local captured by the listener, so only pauses caused by a call are resumed when the
        // call ends; a track the user paused stays paused.
        var pausedByCall = false
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String) {
                // Example: while playing, RINGING pauses and sets the flag, OFFHOOK then finds
                // nothing playing, and IDLE restarts playback and clears the flag.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    // mpintro must be non-null whenever a call state arrives, since !! throws
                    // otherwise.
                    if (mpintro!!.isPlaying()) {
                        mpintro!!.pause()
                        pausedByCall = true
                        playlistfrag.updatePlayorPauseButton()

                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (pausedByCall) {
                        mpintro!!.start()
                        pausedByCall = false
                        playlistfrag.updatePlayorPauseButton()

                    }
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if (mpintro!!.isPlaying()) {
                        mpintro!!.pause()
                        pausedByCall = true
                        playlistfrag.updatePlayorPauseButton()

                    }
                }

                super.onCallStateChanged(state, incomingNumber)
            }
        }

        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The listener is kept in the companion so onDestroy can unregister this same object with
        // LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)

        Log.i("here", "here")


    }

    override fun onBind(intent: Intent): IBinder? {

        return null
    }

    /**
     * An intent with any other action changes nothing; START_NOT_STICKY means the system does not
     * recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        if (intent.action == constants.ACTION.STARTFOREGROUND_ACTION) {
            showNotification()
        } else if (intent.action == constants.ACTION.STOPFOREGROUND_ACTION) {

            // Stop path: pause playback, refresh the button, drop the notification and end the
            // service.
            mpintro!!.pause()
            playlistfrag.updatePlayorPauseButton()
            stopForeground(true)
            stopSelf()
            onDestroy()

        } else if (intent.action == constants.ACTION.HIDEFOREGROUND_ACTION) {
            // Only removes the foreground notification; the service keeps running and playback is
            // not touched.
            stopForeground(true)
        }
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {

        Playlist().stop()
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        super.onDestroy()
    }

    private fun showNotification() {

        // Rebuilt on every call so the notification shows array[currentIndex]; an index of -1
        // throws here.
        bigViews = RemoteViews(packageName, R.layout.status_bar)


        var drawableThumb: String =
                "@drawable/" + array[currentIndex].p_image  //it's the name of the image to be found
        // Resolves to 0 when no drawable has the name stored in p_image.
        var imageId: Int = resources.getIdentifier(
                drawableThumb,
                null,
                packageName
        )

        bigViews.setImageViewResource(R.id.status_bar_album_art, imageId)


        val notificationIntent = Intent(
                this,
                MainActivity::class.java
        )
        notificationIntent.action = constants.ACTION.MAIN_ACTION
        notificationIntent.putExtra("song", "playing")
        // Tapping the notification clears the existing task and starts MainActivity fresh with
        // MAIN_ACTION and the "song" extra.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent =
                PendingIntent.getActivity(
                        this, 0,
                        notificationIntent, 0
                )

        val stopintent = Intent(
                this,
                MusicService::class.java
        )
        stopintent.action = constants.ACTION.STOPFOREGROUND_ACTION
        // Tapping status_bar_collapse sends STOPFOREGROUND_ACTION back to this service's
        // onStartCommand.
        val pendingStopIntent = PendingIntent.getService(
                this, 0,
                stopintent, 0
        )

        bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, pendingStopIntent)

        bigViews.setTextViewText(R.id.status_bar_song_name, array[currentIndex].p_name)


        // Below API 16 no notification is built and startForeground is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            var builder: NotificationCompat.Builder = NotificationCompat.Builder(
                    this
            )
            mNotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // API 26 and later require a channel; creating "default" again on later calls leaves
            // the existing channel in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_LOW
                val notificationChannel = NotificationChannel(
                        "default",
                        "description", importance
                )

                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

                getManager().createNotificationChannel(notificationChannel)
                builder = NotificationCompat.Builder(this, "default")
            }
            builder.setContent(bigViews)
            builder.setSmallIcon(R.drawable.statusbar_logo)
            builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                            this.resources,
                            R.drawable.statusbar_logo
                    )
            )
            builder.setContentIntent(pendingIntent)
            // The fixed id makes each call replace the previous notification instead of adding
            // another one.
            startForeground(constants.NOTIFICATION_ID.FOREGROUND_SERVICE, builder.build())
        }

    }


    companion object {
        var mpintro: MediaPlayer? = null
        var currentPlaying:String?=null
        var item: String? = null
        var array : ArrayList<Glenn> = ArrayList<Glenn>()
        var isRepeat = false
        var isRepeatPlaylist = false
        /**
         * -1 means no track is selected; hideNotification and the stop branch of onCompletion both
         * set it back to -1.
         */
        var currentIndex = -1
        /**
         * Must be assigned before hideNotification or the stop branch of onCompletion runs,
         * because both use it to send the hide intent.
         */
        lateinit var context: Context
        lateinit var phoneStateListener: PhoneStateListener

        /**
         * Acts only while playing: reset puts the player back in its idle state, so it must be
         * prepared again before the next start.
         */
        fun hideNotification() {
            if (mpintro!!.isPlaying) {
                mpintro!!.reset()
                currentIndex = -1
                val hideIntent = Intent(
                        context,
                        MusicService::class.java
                )
                hideIntent.action = constants.ACTION.HIDEFOREGROUND_ACTION
                context.startService(hideIntent)
            }
        }
    }

    /**
     * isRepeat leaves the index unchanged, or sets it to 0 from -1, so the same track plays again;
     * isRepeatPlaylist advances and wraps around; otherwise the index advances and playback stops
     * after the last track. Example with 3 tracks and index 2: with no flag set the index becomes
     * 0, stop is true and the index ends at -1; with isRepeatPlaylist it becomes 0 and the first
     * track plays.
     */
    override fun onCompletion(mp: MediaPlayer?) {

        var stop = false


        if (isRepeat) {
            if (currentIndex == -1 )
                currentIndex = 0
            else stop = false
        } else if (isRepeatPlaylist) {
            // With an empty array the bound is -1, so the index is set to 0.
            if (currentIndex < (array.size - 1)) {
                currentIndex += 1
            } else {
                currentIndex = 0

            }
        } else {
            if (currentIndex < (array.size - 1)) {
                currentIndex += 1
            } else {
                currentIndex = 0
                stop = true;
            }
        }

        Playlist().mHandler.removeCallbacks(Playlist().mUpdateTimeTask)
        // reset after stop returns the player to its idle state so setSongAndPlay can load a new
        // source.
        mpintro!!.stop()
        if (!stop) {
            mpintro!!.reset()
            playlistfrag.setSongAndPlay(currentIndex)

        } else {
            mpintro!!.reset()
            playlistfrag.updatePlayorPauseButton()
            val hideIntent = Intent(
                    context,
                    MusicService::class.java
            )
            hideIntent.action = constants.ACTION.HIDEFOREGROUND_ACTION
            context.startService(hideIntent)
            // Playlist.mainView must be non-null here; both time labels read 00:00 and both seek
            // bars go back to 0.
            Playlist.mainView!!.findViewById<TextView>(R.id.txtBackPlayerSeekedTime).setText("00:00")
            Playlist.mainView!!.findViewById<TextView>(R.id.txtseekedtime).setText("00:00")
            Playlist.mainView!!.findViewById<SeekBar>(R.id.seekbarBackPlayer).progress = 0
            Playlist.mainView!!.findViewById<SeekBar>(R.id.seekBarBottomPlayer).progress = 0
            playlistfrag.updateNames()
            currentIndex = -1
        }


    }

    /**
     * showNotification assigns mNotificationManager before calling this, so it returns that same
     * manager.
     */
    fun getManager(): NotificationManager {
        if (mNotificationManager == null) {
            mNotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        }
        return mNotificationManager
    }
}
