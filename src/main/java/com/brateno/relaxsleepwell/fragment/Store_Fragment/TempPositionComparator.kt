/*
 * Sorts Glenn items by ascending temp_position through compareValues; for example, positions 3, 1,
 * 2 become 1, 2, 3.
 */
package com.brateno.relaxsleepwell.fragment.Store_Fragment

import com.brateno.relaxsleepwell.database.Glenn

import java.util.Comparator

class TempPositionComparator : Comparator<Glenn> {
    override fun compare(first: Glenn, second: Glenn): Int {
        return  compareValues(
            first.temp_position,
            second.temp_position
        )
    }
}
