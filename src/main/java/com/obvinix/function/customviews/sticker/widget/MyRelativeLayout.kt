/*
 * Watches touches passing through this RelativeLayout and expands the BottomSheetBehavior given to
 * setBehavior from collapsed when the finger moves upward. It only observes events and always
 * forwards them to normal dispatch, so child views still get the whole gesture.
 */
package com.obvinix.function.customviews.sticker.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MyRelativeLayout : RelativeLayout {

    private var behavior: BottomSheetBehavior<MyRelativeLayout>? = null
    /**
     * Y of the last ACTION_DOWN; each move is compared with this point, not with the previous
     * move.
     */
    private var touchStartY = 0f

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchStartY = ev.y
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            // Distance is counted in pixels from the down point: a down at y=300 and a move to
            // y=285 gives 15, which exceeds 10.
            if (touchStartY - ev.y > 10) {
                // An upward swipe expands the collapsed sheet
                if (behavior != null && behavior?.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        } else if (ev.action == MotionEvent.ACTION_UP) {
            behavior?.setDraggable(true)
        }

        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(ev)
    }

    fun setBehavior(mBehavior: BottomSheetBehavior<MyRelativeLayout>) {
        behavior = mBehavior
    }
}
