/*
 * Entry points for the builder: buildConstraintSet copies a layout's current constraints into a
 * new set and edits it, build edits an existing set in place, and applyToSet pushes a set onto a
 * layout.
 */
package kz.calsavo.app.core.utils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionManager

fun ConstraintLayout.buildConstraintSet(
    builder: ConstraintSetBuilder.() -> Unit
): ConstraintSet {
    val set = ConstraintSet()
    // Cloning first keeps every constraint the block leaves untouched.
    set.clone(this)
    ConstraintSetBuilder(set).builder()
    return set
}

fun ConstraintSet.applyToSet(
    layout: ConstraintLayout,
    transition: Transition? = null
) {
    // The transition must begin before applyTo so the constraint change is animated; with null the
    // change is instant.
    transition?.let { TransitionManager.beginDelayedTransition(layout, it) }
    applyTo(layout)
}

fun ConstraintSet.build(builder: ConstraintSetBuilder.() -> Unit): ConstraintSet {
    builder(ConstraintSetBuilder(this))
    return this
}
