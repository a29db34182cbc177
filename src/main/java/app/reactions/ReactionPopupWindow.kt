/*
 * Shows a full-screen, transparent popup that hosts a ReactionViewGroup and is driven by touches
 * on the view it listens to. The first touch while hidden opens the window over that view, starts
 * the group from that event and reports the open state. Every touch is then passed to the group,
 * whose result becomes the touch result. The group is built lazily from the constructor arguments
 * and listeners, and every dismiss, including one the group requests, calls the group's onDismiss
 * before the window closes.
 */
package app.reactions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.memories.MemoryPostViewHolder
import eltalia.parenting.app.memories.memoriesfilter.MemoryPostViewHolder as MemoryPostViewHolder2
import eltalia.parenting.app.memories.reactionviewui.ReactionViewGroup

class ReactionPopupWindow @JvmOverloads constructor(
    rippleView: View,
    targetView: View,
    pos: Int,
    parent: MemoryPostViewHolder?,
    i: Int,
    memoryPostViewHolder: MemoryPostViewHolder2?,
    context: Context,
    reactionsConfig: ReactionsConfig,
    private var reactionSelectedListener: ((Int) -> Boolean)? = null,
    private var reactionPopupStateChangeListener: ((Boolean) -> Unit)? = null,
    private var showSelectedViewDetails: ReactionAdapterListener? = null
) : PopupWindow(context), View.OnTouchListener {


    /**
     * The window's content; filling the whole window lets the group be centred in it.
     */
    private val contentLayout = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    /**
     * Built on first access, which is the first shown touch or a dismiss; NONE adds no locking, so
     * that first access must stay on one thread.
     */
    private val reactionGroup: ReactionViewGroup by lazy(LazyThreadSafetyMode.NONE) {
        ReactionViewGroup(rippleView, targetView, pos, parent, i, memoryPostViewHolder, context, reactionsConfig).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            // The listeners are read once here, so setters called after the group exists don't
            // reach it.
            setReactionSelectedListener(reactionSelectedListener)
            setReactionPopupStateChangeListener(reactionPopupStateChangeListener)
            setShowSelectedViewDetails(showSelectedViewDetails)
            contentLayout.addView(this)
            // Routes the group's close requests through this class's dismiss, so onDismiss also
            // runs for them.
            setDismissListener(this@ReactionPopupWindow::dismiss)
        }
    }

    private val gestureDetector = GestureDetector(context, TouchGestureListener())
    private val longPressDetector = GestureDetector(context, LongPressGestureListener())

    init {
        // Full size, focusable and transparent, so the popup covers the screen and only the group
        // is visible.
        contentView = contentLayout
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setReactionSelectedListener(listener: ((Int) -> Boolean)?) {
        reactionSelectedListener = listener
    }

    fun setShowSelectedViewDetails(details: ReactionAdapterListener?) {
        showSelectedViewDetails = details
    }

    /**
     * Reading reactionGroup here builds the group if no touch has shown it yet.
     */
    override fun dismiss() {
        reactionGroup.onDismiss()
        super.dismiss()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        v.isLongClickable.toString()
        if (!isShowing) {
            // NO_GRAVITY with offset 0,0 puts the full-size window at the top-left of v's window.
            showAtLocation(v, Gravity.NO_GRAVITY, 0, 0)
            reactionGroup.show(event, v)
            reactionPopupStateChangeListener?.invoke(true)
        }

        // The group decides whether each touch, including the opening one, is consumed.
        return reactionGroup.onTouchEvent(event)
    }

    class TouchGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent) = true
        override fun onLongPress(e: MotionEvent) {}
        override fun onSingleTapConfirmed(e: MotionEvent) = true
        override fun onDoubleTap(e: MotionEvent) = true
    }

    class LongPressGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
        }
    }

}
