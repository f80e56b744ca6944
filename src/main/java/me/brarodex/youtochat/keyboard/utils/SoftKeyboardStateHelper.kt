/*
 * Detects soft keyboard opening and closing by listening to global layout passes of a root view
 * and comparing its visible window frame with the tallest bottom seen so far. The constructor
 * registers the helper on the view tree observer, onGlobalLayout decides the state, and state
 * changes are pushed to registered listeners; release unregisters it. The isSoftKeyboardOpened
 * flag is changed by both layout passes and setIsSoftKeyboardOpened, and a notification fires only
 * when the measured state differs from it.
 */
package me.brarodex.youtochat.keyboard.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import me.brarodex.youtochat.base.App
import java.util.LinkedList

class SoftKeyboardStateHelper(private var activityRootView: View?, private var isSoftKeyboardOpened: Boolean) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Only updated when the keyboard opens; closing keeps the previous height, so the getter still
     * returns the last measured value.
     */
    private var lastSoftKeyboardHeightInPx = 0
    private val listeners: MutableList<SoftKeyboardStateListener> = LinkedList()
    /**
     * Largest visible bottom seen so far; it only grows, so it serves as the keyboard-closed
     * baseline.
     */
    private var maxHeight:Int = 0

    constructor(activityRootView: View?) : this(activityRootView, false)

    init {
        this.activityRootView?.viewTreeObserver?.let {
            it.addOnGlobalLayoutListener(this)
        }
    }

    override fun onGlobalLayout() {
        var r: Rect = Rect()
        //r将其填充为该视图在屏幕中的可见区域。
        activityRootView!!.getWindowVisibleDisplayFrame(r)

        //记录可见区域底部的最大值
        if (r.bottom > maxHeight) {
            maxHeight = r.bottom
        }
        val screenHeight = DensityUtil.getScreenHeight(App.context)
        val heightDiff = maxHeight - r.bottom
        // Example: screen height 2000, maxHeight 2000 and bottom 1200 give a difference of 800,
        // which is more than 500, so the keyboard counts as open. A difference of 100 stays
        // closed.
        val isOpen = heightDiff > screenHeight / 4

        if (!isSoftKeyboardOpened && isOpen) {
            isSoftKeyboardOpened = true
            notifyOnSoftKeyboardOpened(heightDiff)
        } else if (isSoftKeyboardOpened && !isOpen) {
            isSoftKeyboardOpened = false
            notifyOnSoftKeyboardClosed()
        }
    }

    /**
     * Overrides the tracked state without notifying; the next layout pass compares against this
     * value.
     */
    fun setIsSoftKeyboardOpened(isSoftKeyboardOpened: Boolean) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened
    }

    fun isSoftKeyboardOpened(): Boolean {
        return isSoftKeyboardOpened
    }

    /**
     * Default value is zero (0)
     * @return last saved keyboard height in px
     */
    fun getLastSoftKeyboardHeightInPx(): Int {
        return lastSoftKeyboardHeightInPx
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.add(listener)
    }

    fun removeSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.remove(listener)
    }

    /**
     * The height is stored before listeners run, so a listener calling
     * getLastSoftKeyboardHeightInPx already sees the new value.
     */
    private fun notifyOnSoftKeyboardOpened(keyboardHeightInPx: Int) {
        lastSoftKeyboardHeightInPx = keyboardHeightInPx
        listeners.forEach {
            it.onSoftKeyboardOpened(keyboardHeightInPx)
        }
    }

    private fun notifyOnSoftKeyboardClosed() {
        listeners.forEach {
            it.onSoftKeyboardClosed()
        }
    }

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeight: Int)
        fun onSoftKeyboardClosed()
    }

    /**
     * Only the layout listener is removed; the listener list, flag and stored height are kept.
     */
    fun release() {
        activityRootView?.viewTreeObserver?.let {
            it.removeOnGlobalLayoutListener(this)
        }
    }
}
