/*
 * Shows a test screen in which six buttons change one integer count. After every change,
 * updateCounters pushes the count to both toolbar badges and six counter views. The count lives
 * only in a field and is not written to the saved-state bundle, so a recreated activity starts
 * again at 0. Nothing clamps the value, so it can go negative.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivityWithCallbacks
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityCounterBinding

class CounterActivity : BaseActivity(R.layout.activity_counter) {

    companion object {
        /**
         * Builds an explicit Intent for this screen with an empty extras bundle attached.
         */
        fun intent(context: Context) = Intent(context, CounterActivity::class.java).apply {
            putExtras(
                bundleOf(

                )
            )
        }
    }

    private var notificationCount = 0

    /**
     * The root is looked up by the id container, which the layout must contain: requireViewById
     * throws IllegalArgumentException if it is missing.
     */
    private val binding: ActivityCounterBinding by viewBindingActivityWithCallbacks(emptyVbCallback()) { activity ->
        ActivityCounterBinding.bind(ActivityCompat.requireViewById<View>(activity, R.id.container))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            toolbar.init {
                rightButton(
                    RightBtnColumn.LEFT,
                    kz.calsavo.app.ui.forte_ui_kit.R.drawable.ic_basic_notification_fill
                ) {
                    onNotificationClick()
                }

                // The message icon calls the same handler as the notification icon, so both show
                // the same toast.
                rightButton(
                    RightBtnColumn.RIGHT,
                    kz.calsavo.app.ui.forte_ui_kit.R.drawable.ic_basic_message_fill
                ) {
                    onNotificationClick()
                }
            }

            // Runs once before any click so every view shows the starting value 0.
            updateCounters()

            plus.setOnClickListener {
                // The views do not observe the field, so each change must be followed by
                // updateCounters or the screen goes stale.
                notificationCount++
                updateCounters()
            }

            minus.setOnClickListener {
                notificationCount--
                updateCounters()
            }

            plus10.setOnClickListener {
                notificationCount += 10
                updateCounters()
            }

            minus10.setOnClickListener {
                // Starting from 5, this gives -5; the negative value is passed on unchanged.
                notificationCount -= 10
                updateCounters()
            }

            plus50.setOnClickListener {
                notificationCount += 50
                updateCounters()
            }

            minus50.setOnClickListener {
                notificationCount -= 50
                updateCounters()
            }
        }
    }

    /**
     * Writes the same value to every badge and counter, so all of them always show the same
     * number.
     */
    private fun updateCounters() {
        binding.apply {
            toolbar.setBadgeText(RightBtnColumn.LEFT, notificationCount)
            toolbar.setBadgeText(RightBtnColumn.RIGHT, notificationCount)
            counter1.setCount(notificationCount)
            counter2.setCount(notificationCount)
            counter3.setCount(notificationCount)
            counter4.setCount(notificationCount)
            counter5.setCount(notificationCount)
            counter6.setCount(notificationCount)
        }
    }

    private fun onNotificationClick() {
        // Shows a fixed debug text whatever icon was tapped.
        showToast("OnNotificationIconClick")
    }
}
