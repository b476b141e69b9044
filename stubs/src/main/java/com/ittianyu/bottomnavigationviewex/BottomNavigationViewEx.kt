// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex): the design library's BottomNavigationView, no extras.
package com.ittianyu.bottomnavigationviewex

import android.content.Context
import android.support.design.widget.BottomNavigationView
import android.util.AttributeSet

/**
 * Lacks the library's added methods, such as enableAnimation.
 */
class BottomNavigationViewEx : BottomNavigationView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
