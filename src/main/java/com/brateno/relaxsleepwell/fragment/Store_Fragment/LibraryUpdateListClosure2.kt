package com.brateno.relaxsleepwell.fragment.Store_Fragment

import android.view.View

internal object LibraryUpdateListClosure2 : View.OnClickListener {
    override fun onClick(v: View?) {
        // dont do anything
    }


}
