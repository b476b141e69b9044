/*
 * Room converters that turn an ArrayList of CategoryModel into a Gson JSON string and back.
 */
package com.brateno.relaxsleepwell.database

import android.arch.persistence.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import database_init.CategoryModel

class typeConverter {
    @TypeConverter
    fun fromString(value: String): ArrayList<CategoryModel> {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds CategoryModel
        // items rather than generic maps.
        val listType = object : TypeToken<ArrayList<CategoryModel>>() {
        }.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: ArrayList<CategoryModel>): String {
        return Gson().toJson(list)
    }
}
