/*
 * Room DAO over the glenn table. Its readers return the whole table, purchased items, the playlist
 * or downloaded items, and its updaters change one flag or path on rows matched by p_inapp_id or
 * p_server_path. Boolean columns hold 0 or 1, which the filters compare against '1'. Methods with
 * plain return types run on the calling thread. Room runs the LiveData queries off the main thread
 * and re-emits their results when the table changes.
 */
package com.brateno.relaxsleepwell.database

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.TypeConverters

@Dao
interface GlennDao {

    @Query("SELECT * FROM glenn ")
    @TypeConverters(typeConverter::class)
    fun getAllData(): List<Glenn>

    @get:Query("SELECT * from glenn ORDER BY p_position ASC")
    val getAll: LiveData<List<Glenn>>

    @Insert
    @TypeConverters(typeConverter::class)
    fun insert(glenn: Glenn)


    @Query("DELETE FROM glenn")
    fun deleteAll()


    // Exchanges the playlist positions of the two given items
    @Query("Update glenn set p_playlist_position = Case when p_inapp_id = :p_inapp_id_from then :to_pos when p_inapp_id = :p_in_appid_to then :from_pos else p_playlist_position end")
    fun swapPlaylist(from_pos: Int, to_pos: Int, p_inapp_id_from : String , p_in_appid_to : String)


    @Query("SELECT * FROM glenn where p_ispurchase = '1'")
    @TypeConverters(typeConverter::class)
    fun libraryData(): MutableList<Glenn>

    @Query("SELECT * FROM glenn where p_isplaylist = '1' order by p_playlist_position asc")
    @TypeConverters(typeConverter::class)
    fun playlistData(): MutableList<Glenn>

    @Query("SELECT * FROM glenn where p_isplaylist = '1' order by p_playlist_position asc")
    @TypeConverters(typeConverter::class)
    fun playlistDataLive(): LiveData<List<Glenn>>

    /**
     * Same filter as playlistData but in descending order, so the highest position comes first.
     */
    @Query("SELECT * FROM glenn where p_isplaylist = '1' order by p_playlist_position desc")
    @TypeConverters(typeConverter::class)
    fun getPlaylist(): MutableList<Glenn>


    @Query("Update glenn set p_isplaylist = :p_isplaylist, p_playlist_position = :p_position  where p_inapp_id = :p_inapp_id")
    fun updateIsPlaylist(p_inapp_id : String?, p_isplaylist : Boolean, p_position: Int )

    @Query("Update glenn set p_isfavourite = :p_isfavourite where p_inapp_id = :p_inapp_id")
    fun updateIsFavourite(p_inapp_id : String?, p_isfavourite : Boolean)

    /**
     * The one argument serves as both the new value and the filter, so matched rows end with
     * p_local_file equal to p_server_path.
     */
    @Query("Update glenn set p_local_file = :path where p_server_path = :path")
    fun updateLocalFile(path : String?)

    @Query("Update glenn set p_isdownload = :isDownload where p_server_path = :p_server_path")
    fun updateDownload(p_server_path : String?, isDownload : Boolean)

    /**
     * Clears the playlist, favourite and download state but leaves the purchase flag and server
     * path as they are. p_local_file receives the text 'null'.
     */
    @Query("Update glenn set p_isplaylist = '0', p_playlist_position = '0', p_isfavourite= '0', p_local_file='null', p_isdownload = '0'  where p_inapp_id = :p_inapp_id")
    fun updateDeleteData(p_inapp_id : String?)

    @Query("Update glenn set p_ispurchase = :ispurchase where p_inapp_id = :p_inapp_id")
    fun updatePurchaseId(p_inapp_id : String?, ispurchase : Boolean)

    @Query("SELECT COUNT(*) FROM glenn")
    fun musicCount() : Int

    @Query("SELECT * FROM glenn where p_isdownload = '1' and p_isvideo = '0'")
    @TypeConverters(typeConverter::class)
    fun addSongData() : MutableList<Glenn>

    @Query("SELECT * FROM glenn where p_isdownload = '1'")
    @TypeConverters(typeConverter::class)
    fun manageStorageData() : MutableList<Glenn>


    @Query("Update glenn set p_server_path = :p_server_path where p_inapp_id = :p_inapp_id")
    fun updateServerPath(p_inapp_id: String?, p_server_path: String)

    @Query("SELECT p_name FROM glenn where p_server_path = :p_server_path")
    fun getName(p_server_path: String):String

    @Query("SELECT p_server_path FROM glenn where p_inapp_id=:p_inapp_id")
    fun getServerPath(p_inapp_id: String?):String

}
