/*
 * Draws a service tile with its title and rounded image. In edit mode it also shows a hide button
 * and a looping wobble. bindView passes the item and its position to bind, which stores the item,
 * fills the views and calls updateEditState. The click handlers read the stored item when tapped.
 * The wobble combines a small rotation and a vertical bounce, and its start is delayed by
 * position.
 */
package kz.calsavo.app.ui.main.service.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ItemDelegate
import kz.calsavo.app.core.extension.inflate
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemServicesBinding
import kz.calsavo.app.ui.main.service.ServiceItem

class ServiceAdapterDelegate(
    private val onServiceClick: (ServiceItem) -> Unit,
    private val onHideClick: (ServiceItem) -> Unit
) : ItemDelegate<ServiceItem, ServiceAdapterDelegate.ViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            view = parent.inflate(R.layout.item_services),
            onServiceClick = onServiceClick,
            onHideClick = onHideClick
        )
    }

    override fun bindView(
        position: Int,
        item: ServiceItem,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item, position)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is ServiceItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * Identity here is full equality, so an item whose title, image or edit flag changes counts as
     * a different item, not a changed one.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is ServiceItem && newItem is ServiceItem && oldItem == newItem

    class ViewHolder(
        view: View,
        private val onServiceClick: (ServiceItem) -> Unit,
        private val onHideClick: (ServiceItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding = ItemServicesBinding.bind(itemView)
        /**
         * Swings from -1.5 to +1.5 degrees around the view's centre, 90 ms per leg, reversing
         * forever.
         */
        private val rotateAnimation = RotateAnimation(
            -ROTATION_ANGLE_DEGREES,
            ROTATION_ANGLE_DEGREES,
            RotateAnimation.RELATIVE_TO_SELF,
            ITEM_PIVOT_CENTER,
            RotateAnimation.RELATIVE_TO_SELF,
            ITEM_PIVOT_CENTER
        ).apply {
            repeatMode = RotateAnimation.REVERSE
            repeatCount = RotateAnimation.INFINITE
            duration = ROTATION_ANIMATION_DURATION
        }

        /**
         * Moves only vertically, from 1% of the view's height above its place to 1% below it, 150
         * ms per leg, reversing forever.
         */
        private val bounceAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, BOUNCE_X_TRANSLATION,
            Animation.RELATIVE_TO_SELF, BOUNCE_X_TRANSLATION,
            Animation.RELATIVE_TO_SELF, -BOUNCE_Y_TRANSLATION,
            Animation.RELATIVE_TO_SELF, BOUNCE_Y_TRANSLATION
        ).apply {
            repeatMode = TranslateAnimation.REVERSE
            repeatCount = TranslateAnimation.INFINITE
            duration = BOUNCE_ANIMATION_DURATION
        }

        private val shakeAnimation = AnimationSet(true).apply {
            addAnimation(rotateAnimation)
            addAnimation(bounceAnimation)
        }

        /**
         * A single Runnable instance is kept so that removeCallbacks can cancel a start that is
         * still waiting.
         */
        private val startShake = Runnable {
            binding.root.startAnimation(shakeAnimation)
        }

        var currentServicesItem: ServiceItem? = null
            private set

        /**
         * The handlers are attached once and read currentServicesItem at click time. Before the
         * first bind it is null, so taps do nothing.
         */
        init {
            binding.btnHide.setSafeOnClickListener {
                currentServicesItem?.let { onHideClick(it) }
            }
            itemView.setSafeOnClickListener {
                currentServicesItem?.let { onServiceClick(it) }
            }
        }

        fun bind(item: ServiceItem, position: Int) {
            currentServicesItem = item
            binding.name.text = item.title
            binding.image.load(url = item.image, roundCorners = 12)
            updateEditState(item.isInEditMode, position)
        }

        fun updateEditState(isInEditState: Boolean, position: Int) {
            // Keeps the stored item's edit flag matching what is shown, so a later hide or service
            // tap passes the current state.
            currentServicesItem = currentServicesItem?.copy(isInEditMode = isInEditState)

            binding.btnHide.isVisible = isInEditState

            if (isInEditState) {
                // The delay cycles through 0, 50, 100 and 150 ms. For example, position 5 gives 5
                // % 4 = 1, which is 50 ms, so neighbouring tiles start out of step.
                val startDelay = (position % 4) * 50L
                // Removing any pending start first stops repeated binds from queuing several
                // starts.
                itemView.removeCallbacks(startShake)
                itemView.postDelayed(startShake, startDelay)
            } else {
                // Cancels a start that has not run yet as well as a running wobble, so leaving
                // edit mode cannot restart the wobble later.
                itemView.removeCallbacks(startShake)
                binding.root.clearAnimation()
            }
        }

        private companion object {
            private const val ROTATION_ANGLE_DEGREES = 1.5f
            private const val BOUNCE_Y_TRANSLATION = 0.01f
            private const val BOUNCE_X_TRANSLATION = 0f
            private const val ROTATION_ANIMATION_DURATION = 90L
            private const val BOUNCE_ANIMATION_DURATION = 150L
            private const val ITEM_PIVOT_CENTER = 0.5f
        }
    }
}
