/*
 * Keeps one-time first-run flags, a stored version number and a review-prompt counter in the
 * private preference file "mypref". All methods are static companion methods that take a Context.
 * Each first-run check tests for a key, writes it synchronously with commit() and reports whether
 * it was missing, so only the first call sees the first-time result. The review methods share the
 * "count" and "reviewed" keys: firstTimeAlert seeds them, reviewNotShown and reviewShown advance
 * the count, and reviewPopUp reads both to decide whether to prompt.
 */
package com.brateno.relaxsleepwell.SharedPreferences

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

class SharedPref {
    companion object {

        //FirstTime User
        fun firstTimeAlert(context: Context): Boolean {
            var dontShow = false
            var prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            // Returns false on the very first call, after seeding the keys, and true on every
            // later call once "dontshow" exists.
            if (!prefs.contains("dontshow")) {
                var myEdit = prefs.edit()
                myEdit.putBoolean("dontshow", true)
                // Seeds the review counter at 2, so three increments reach 5, the first value at
                // which reviewPopUp can return true.
                myEdit.putInt("count", 2)
                myEdit.putBoolean("reviewed",false)
                myEdit.commit()
            } else {
                dontShow = true
            }
            return dontShow
        }

        // Version Info

        fun saveVersionInfo(context: Context,booleanVersionUpdate: Boolean) {
            try {
                // The stored version is always 10, whatever booleanVersionUpdate is.
                var version = 10
                val myEdit = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                myEdit.putInt("version", version)
                myEdit.putBoolean("booleanVersionUpdate", booleanVersionUpdate)
                myEdit.commit()

            } catch (e: PackageManager.NameNotFoundException) {
            }
        }

        fun getVersion(context: Context): Int {
            var pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            // Returns 0 until saveVersionInfo has run, for example before the first call of
            // firstTimeData.
            return pref.getInt("version", 0)
        }

        fun isVersionUpdated(context: Context): Boolean {
            var pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            return pref.getBoolean("booleanVersionUpdate", false)

        }

        //First Time User

        fun firstTimeData(context: Context): Boolean {
            var isFirstTime = false
            var prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            if (!prefs.contains("isdataexists")) {
                var myEdit = prefs.edit()
                myEdit.putBoolean("isdataexists", true)
                myEdit.commit()
                isFirstTime = true
                // The version is recorded only on the first run, with the update flag cleared.
                saveVersionInfo(context,false)
            }
            return isFirstTime

        }
        //Review User
        fun reviewNotShown(context: Context) {
            val pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            val editor = pref.edit()
            // A missing count defaults to 1, so the first increment stores 2.
            var count = pref!!.getInt("count", 1)
            editor.putInt("count", count+1)
            editor.commit()
        }

        fun reviewShown(context: Context) {
            val pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            val editor = pref.edit()
            var count = pref!!.getInt("count", 1)
            editor.putInt("count", count+1)
            // Once reviewed is true, reviewPopUp always returns false.
            editor.putBoolean("reviewed", true)
            editor.commit()
        }
        fun reviewPopUp(context: Context): Boolean {
            val prefs: SharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            // The default of true for "reviewed" means no prompt before firstTimeAlert has written
            // the keys. For example, counts 5, 10 and 15 prompt, while 6 through 9 do not.
            if (prefs.contains("count")&& !prefs.getBoolean("reviewed", true)) {
                var count:Int = prefs.getInt("count", 2)
                if (count%5==0) return true
            }
            return false
        }

        //FirstTime Coach Mark
        fun firstTimeCoachMark(context: Context): Boolean {
            var isFirstTime = false
            var prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            if (!prefs.contains("CoachMark")) {
                var myEdit = prefs.edit()
                myEdit.putBoolean("CoachMark", true)
                myEdit.commit()
                isFirstTime = true
            }
            return isFirstTime

        }
    }
}
