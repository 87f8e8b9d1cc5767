package kz.calsavo.app.ui.main.home.view.pager

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter

/**
 * Drives the pager's two scenes (start = Left page, end = Right page): moves between them, reports
 * each scene reached and locks or unlocks the user's swipe.
 */
internal class MainProductPagerV2MotionDelegate(private val motionLayout: MotionLayout) {

    private var sceneListener: ((Int) -> Unit)? = null

    init {
        motionLayout.addTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                sceneListener?.invoke(currentId)
            }
        })
    }

    fun setSceneListener(listener: (Int) -> Unit) {
        sceneListener = listener
    }

    fun toPage(page: ActivePage) {
        when (page) {
            ActivePage.Left -> motionLayout.transitionToStart()
            ActivePage.Right -> motionLayout.transitionToEnd()
        }
    }

    /**
     * A blocked card has only its settings page, where the blocked state is shown.
     */
    fun toBlockedScene() = toPage(ActivePage.Right)

    fun enableScroll() {
        motionLayout.isInteractionEnabled = true
    }

    fun disableScroll() {
        motionLayout.isInteractionEnabled = false
    }
}
