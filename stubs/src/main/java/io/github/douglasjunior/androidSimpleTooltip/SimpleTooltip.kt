// Stand-in for SimpleTooltip (io.github.douglasjunior.androidSimpleTooltip): a PopupWindow with an inflated layout, dropped down from its anchor.
package io.github.douglasjunior.androidSimpleTooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow

class SimpleTooltip private constructor(private val anchor: View, private val content: View, private val gravity: Int, private val margin: Int) {
    private val popup = PopupWindow(content, WRAP_CONTENT, WRAP_CONTENT)

    /**
     * Always shows below the anchor; the library places the tooltip on whichever side of the
     * anchor gravity names, such as Gravity.TOP.
     */
    fun show() = popup.showAsDropDown(anchor, 0, margin, gravity)

    fun dismiss() = popup.dismiss()

    fun <T : View> findViewById(id: Int): T = content.findViewById(id)

    class Builder(private val context: Context?) {
        private var layout = 0
        private var gravity = 0
        private var margin = 0f
        private var background: Int? = null
        private var outside = true
        private var inside = true
        private lateinit var anchor: View

        fun contentView(layoutRes: Int) = apply { layout = layoutRes }
        fun gravity(g: Int) = apply { gravity = g }
        fun margin(m: Float) = apply { margin = m }
        fun backgroundColor(c: Int) = apply { background = c }
        fun dismissOnOutsideTouch(d: Boolean) = apply { outside = d }
        fun dismissOnInsideTouch(d: Boolean) = apply { inside = d }
        fun anchorView(v: View) = apply { anchor = v }
        // No arrow, overlay or animation is drawn: these settings are accepted and unused.
        fun arrowColor(c: Int) = this
        fun arrowHeight(h: Float) = this
        fun arrowWidth(w: Float) = this
        fun animationPadding(p: Float) = this
        fun animated(a: Boolean) = this
        fun transparentOverlay(t: Boolean) = this

        fun build(): SimpleTooltip {
            val v = LayoutInflater.from(context).inflate(layout, null)
            background?.let { v.setBackgroundColor(it) }
            // Without anchorView this throws UninitializedPropertyAccessException; the library's
            // build throws IllegalArgumentException.
            val t = SimpleTooltip(anchor, v, gravity, margin.toInt())
            t.popup.isOutsideTouchable = outside
            if (inside) v.setOnClickListener { t.dismiss() }
            return t
        }
    }
}
