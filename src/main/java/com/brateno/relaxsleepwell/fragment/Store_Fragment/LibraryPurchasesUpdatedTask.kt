/*
 * Marks a purchased product as bought in the DAO. It reads the productId field of the purchase
 * JSON held in the shared reference, which must be non-null. When the DAO is not set, nothing is
 * stored.
 */
package com.brateno.relaxsleepwell.fragment.Store_Fragment

import com.brateno.relaxsleepwell.Utils.constants

import java.util.concurrent.atomic.AtomicReference

import org.jetbrains.anko.AnkoAsyncContext
import org.json.JSONObject

internal class LibraryPurchasesUpdatedTask(private val jsonObject: AtomicReference<JSONObject?>) : (AnkoAsyncContext<Library>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<Library>) {
        if (jsonObject.get()!!.get("productId") != null){


            constants.glennDao?.updatePurchaseId(jsonObject.get()!!.get("productId").toString(), true)

        }

        }

    }
