package com.brateno.relaxsleepwell.database

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters

import com.google.gson.Gson

import database_init.CategoryModel

@Entity(tableName = "glenn")
class Glenn {
    /**
     * When the key is left at 0, Room treats it as unset and assigns the next rowid on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "p_id")
    var p_id : Int = 0

    // Not persisted by Room
    @Transient
    var temp_position : Int = 0

    @ColumnInfo(name = "p_position")
    var p_position : Int = 0

    @ColumnInfo(name = "p_name")
    var p_name : String ?= null

    @ColumnInfo(name = "p_des")
    var p_des : String ?= null

    @ColumnInfo(name = "p_image")
    var p_image : String ?= null

    /**
     * GlennDao's update and lookup queries select rows by this value, so all rows that share it
     * change together.
     */
    @ColumnInfo(name = "p_inapp_id")
    var p_inapp_id : String ?= null

    @ColumnInfo(name = "p_inapp_price")
    var p_inapp_price : String ?= null

    @ColumnInfo(name = "p_local_file")
    var p_local_file : String? = null

    @ColumnInfo(name = "p_server_path")
    var p_server_path : String ?= null

    /**
     * The field-targeted annotation puts the converter on the backing field, so Room writes the
     * whole list into this single column.
     */
    @ColumnInfo(name = "p_categories")
    @field:TypeConverters(typeConverter::class)
    var p_categories : ArrayList<CategoryModel> ?= null

    @ColumnInfo(name = "p_isfree")
    var p_isfree : Boolean?= null

    @ColumnInfo(name = "p_ispurchase")
    var p_ispurchase : Boolean ?= null

    @ColumnInfo(name = "p_isdownload")
    var p_isdownload : Boolean ?= null


    @ColumnInfo(name = "p_isdelete")
    var p_isdelete : Boolean ?= null

    @ColumnInfo(name = "p_isfavourite")
    var p_isfavourite : Boolean ?= null

    @ColumnInfo(name = "p_isvideo")
    var p_isvideo : Boolean ?= null

    @ColumnInfo(name = "p_isplaylist")
    var p_isplaylist : Boolean ?= null

    @ColumnInfo(name = "p_playlist_position")
    var p_playlist_position : Int = 0

    /**
     * Every argument is non-null, so objects built here have no null flags. p_playlist_position
     * comes before p_isfavourite here, unlike in the property order, so positional callers must
     * follow this list.
     */
    constructor(p_position: Int,
                p_name: String,
                p_des: String,
                p_image: String,
                p_inapp_id: String,
                p_inapp_price: String,
                p_local_file: String,
                p_server_path: String,
                @TypeConverters (typeConverter::class) p_categories: ArrayList<CategoryModel>,
                p_isfree: Boolean,
                p_ispurchase: Boolean,
                p_isdownload: Boolean,
                p_isdelete : Boolean,
                p_isvideo: Boolean,
                p_isplaylist: Boolean,
                p_playlist_position : Int,
                p_isfavourite: Boolean
                ) {

        this.p_position = p_position
        this.p_name = p_name
        this.p_des = p_des
        this.p_image = p_image
        this.p_inapp_id = p_inapp_id
        this.p_inapp_price = p_inapp_price
        this.p_local_file = p_local_file
        this.p_server_path = p_server_path
        this.p_categories = p_categories
        this.p_isfree = p_isfree
        this.p_ispurchase = p_ispurchase
        this.p_isdownload = p_isdownload
        this.p_isdelete = p_isdelete
        this.p_isfavourite = p_isfavourite
        this.p_isvideo = p_isvideo
        this.p_isplaylist = p_isplaylist
        this.p_playlist_position = p_playlist_position
    }

    /**
     * Returns only the categories as JSON. For example, two categories give a two-element array
     * and a null list gives the text null.
     */
    override fun toString(): String {
        return Gson().toJson(p_categories)
    }

}
