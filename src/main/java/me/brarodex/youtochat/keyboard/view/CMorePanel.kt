/*
 * A bottom panel that inflates the more-panel layout and resizes itself to the panel height each
 * time its visibility changes. Its height is App.keyboardHeight when that is non-zero, or two
 * fifths of the screen height otherwise, and reset() hides the panel on a later pass of the
 * message queue.
 */
package me.brarodex.youtochat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.freddy.kulakeyboard.library.IPanel

import me.brarodex.youtochat.R
import me.brarodex.youtochat.base.App
import me.brarodex.youtochat.keyboard.utils.DensityUtil

class CMorePanel : FrameLayout, IPanel {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_more_panel, this, true)
        init()
    }

    /**
     * Posted by reset() so that the panel turns GONE after the current message is handled, not at
     * once.
     */
    private val mMorePanelInvisibleRunnable = Runnable {
        visibility = GONE
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This needs layoutParams to be non-null; assigning them back is what requests a new
        // layout at the new size.
        val lp = layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = panelHeight
        layoutParams = lp
    }

    override fun reset() {
        postDelayed(mMorePanelInvisibleRunnable, 0)
    }

    override fun getPanelHeight(): Int {
        // The division comes before the multiplication: a screen height of 2003 gives 2003 / 5 =
        // 400, then 800.
        return if (App.keyboardHeight != 0) App.keyboardHeight else
            DensityUtil.getScreenHeight(context) / 5 * 2
    }

    private fun init() {
    }
}
