/*
 * Wraps a ConstraintSet in a Kotlin DSL for editing one view's constraints at a time. Each view()
 * call creates a ViewBuilder for a single view id and runs the block on it. Every ViewBuilder
 * method writes straight into the shared outer set, in the order it is called. Nothing is applied
 * to a layout here, so the changes stay in the set until it is applied elsewhere.
 */
package kz.calsavo.app.core.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

class ConstraintSetBuilder(
    val set: ConstraintSet
) {
    /**
     * Runs the block against a ViewBuilder bound to viewId, so calls inside it need no id
     * argument.
     */
    fun view(viewId: Int, builder: ViewBuilder.() -> Unit) {
        ViewBuilder(viewId).builder()
    }

    /**
     * Reads view.id when called, so the view must already have an id assigned.
     */
    fun view(view: View, builder: ViewBuilder.() -> Unit) {
        ViewBuilder(view).builder()
    }

    /**
     * It is inner so every builder writes into the enclosing set, and all of its methods act on
     * the one viewId.
     */
    inner class ViewBuilder(private val viewId: Int) {
        constructor(view: View) : this(view.id)

        fun isVisible(value: Boolean) {
            // False maps to GONE, not INVISIBLE, so a hidden view takes no layout space.
            set.setVisibility(viewId, if (value) View.VISIBLE else View.GONE)
        }

        fun topToTopOf(endId: Int) {
            // Each xToYOf method connects this view's x side to endId's y side;
            // ConstraintSet.PARENT_ID can be passed as endId.
            set.connect(viewId, ConstraintSet.TOP, endId, ConstraintSet.TOP)
        }

        fun topToBottomOf(endId: Int) {
            set.connect(viewId, ConstraintSet.TOP, endId, ConstraintSet.BOTTOM)
        }

        fun bottomToTopOf(endId: Int) {
            set.connect(viewId, ConstraintSet.BOTTOM, endId, ConstraintSet.TOP)
        }

        fun bottomToBottomOf(endId: Int) {
            set.connect(viewId, ConstraintSet.BOTTOM, endId, ConstraintSet.BOTTOM)
        }

        fun startToStartOf(endId: Int) {
            set.connect(viewId, ConstraintSet.START, endId, ConstraintSet.START)
        }

        fun startToEndOf(endId: Int) {
            set.connect(viewId, ConstraintSet.START, endId, ConstraintSet.END)
        }

        fun endToEndOf(endId: Int) {
            set.connect(viewId, ConstraintSet.END, endId, ConstraintSet.END)
        }

        fun endToStartOf(endId: Int) {
            set.connect(viewId, ConstraintSet.END, endId, ConstraintSet.START)
        }

        /**
         * sideIds are ConstraintSet side constants such as TOP or START, each cleared separately;
         * passing none does nothing.
         */
        fun clear(vararg sideIds: Int) {
            sideIds.forEach { set.clear(viewId, it) }
        }

        // Int.MIN_VALUE means "leave this margin unchanged"
        fun setMargin(
            start: Int = Int.MIN_VALUE,
            top: Int = Int.MIN_VALUE,
            end: Int = Int.MIN_VALUE,
            bottom: Int = Int.MIN_VALUE
        ) {
            // For example, setMargin(top = 16) changes only TOP, and the other three sides keep
            // the values already in the set; values are pixels, as ConstraintSet.setMargin
            // expects.
            if (start != Int.MIN_VALUE) {
                set.setMargin(viewId, ConstraintSet.START, start)
            }
            if (top != Int.MIN_VALUE) {
                set.setMargin(viewId, ConstraintSet.TOP, top)
            }
            if (end != Int.MIN_VALUE) {
                set.setMargin(viewId, ConstraintSet.END, end)
            }
            if (bottom != Int.MIN_VALUE) {
                set.setMargin(viewId, ConstraintSet.BOTTOM, bottom)
            }
        }

        /**
         * Detaches the view from its horizontal chain within the set only.
         */
        fun removeFromHorizontalChain() = set.removeFromHorizontalChain(viewId)
    }
}
