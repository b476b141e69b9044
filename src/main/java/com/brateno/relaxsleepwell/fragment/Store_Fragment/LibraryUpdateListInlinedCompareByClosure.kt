package com.brateno.relaxsleepwell.fragment.Store_Fragment

import com.brateno.relaxsleepwell.database.Glenn

import java.util.Comparator

class LibraryUpdateListInlinedCompareByClosure<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return  compareValues(
            (first as Glenn).temp_position,
            (second as Glenn).temp_position
        )
    }
}
