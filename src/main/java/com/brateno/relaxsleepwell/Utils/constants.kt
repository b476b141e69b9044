/*
 * Holds process-wide mutable state and fixed identifiers in companion objects, used without
 * instances. The lateinit Activity references must be assigned before any read, or the access
 * throws. BillingManager reads mActivity for alerts and glennDao for purchase updates. ACTION and
 * NOTIFICATION_ID only group intent action strings and a notification id.
 */
package com.brateno.relaxsleepwell.Utils

import android.app.Activity
import android.widget.TextView
import com.brateno.relaxsleepwell.activity.BaseActivity
import com.brateno.relaxsleepwell.database.GlennDao

class constants {

    companion object {
        const val INDEX_NOT_CHECKED = -1
        lateinit var activity: Activity
        lateinit var mActivity: BaseActivity
        var dbInserted: Boolean = false
        var dbObserved: Boolean = false
       var glennDao: GlennDao? = null

        /**
         * Can be overridden through the icontact.base.url system property; otherwise the literal
         * default is used.
         */
        val ICONTACT_BASE_URL = System.getProperty("icontact.base.url", "https://app.icontact.com/icp/a/")
        val ICONTACT_GET_ACCOUNT_ID = 200
        val ICONTACT_GET_FOLDER_ID = 201
        val ICONTACT_CONTACT_ID = 203
        val ICONTACT_SUBSCRIPTION_ID = 204

        var storeTextView: ArrayList<TextView> = ArrayList()
        var categories:ArrayList<String> = ArrayList()

    }
    interface ACTION {
        companion object {
            val MAIN_ACTION = "com.brateno.relaxsleepwell.action.main"
            val STARTFOREGROUND_ACTION = "com.brateno.relaxsleepwell.action.startforeground"
            val HIDEFOREGROUND_ACTION = "com.brateno.relaxsleepwell.action.hideforeground"

            val STOPFOREGROUND_ACTION = "com.brateno.relaxsleepwell.action.stopforeground"
        }
    }

    interface  NOTIFICATION_ID{
        companion object {
            val FOREGROUND_SERVICE = 101

        }

    }

}
