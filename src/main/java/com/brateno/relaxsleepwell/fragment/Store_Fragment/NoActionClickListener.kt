/*
 * Click listener with an empty body, so clicks on its view have no effect.
 */
package com.brateno.relaxsleepwell.fragment.Store_Fragment

import android.view.View

internal object NoActionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // dont do anything
    }


}
