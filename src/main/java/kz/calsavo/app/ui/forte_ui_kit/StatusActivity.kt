/*
 * Opens a screen listing ten sample statuses in a RecyclerView: onCreate builds a fixed list of
 * StatusItem titles, hands it to a CompositeAdapter driven by StatusAdapterDelegate, then attaches
 * that adapter to the list. The delegate picks colors by exact title, so these strings must match
 * its branches.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivityWithCallbacks
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityStatusesBinding

class StatusActivity : BaseActivity(R.layout.activity_statuses) {

    // Binds to the view with id "container" inside the activity layout.
    private val binding: ActivityStatusesBinding by viewBindingActivityWithCallbacks(this, emptyVbCallback()) { activity: ComponentActivity ->
        ActivityStatusesBinding.bind(ActivityCompat.requireViewById<View>(activity, R.id.container))
    }

    /**
     * Holds only StatusItem models; the single delegate both draws them and decides item identity
     * by title.
     */
    private val adapter = CompositeAdapter<StatusItem>(StatusAdapterDelegate())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateWithStatuses()
        binding.recyclerView.adapter = adapter
    }

    private fun populateWithStatuses() {
        val items = ArrayList<StatusItem>()
        // Five solid statuses come first, then the same five as transparent ones; each title has a
        // matching color branch in the delegate, and a title without one gets no colors set.
        items.addAll(listOf(
            StatusItem("Solid Done"),
            StatusItem("Solid Pending"),
            StatusItem("Solid Cancelled"),
            StatusItem("Solid Waiting"),
            StatusItem("Solid Return"),
            StatusItem("Transparent Done"),
            StatusItem("Transparent Pending"),
            StatusItem("Transparent Cancelled"),
            StatusItem("Transparent Waiting"),
            StatusItem("Transparent Return"),
        ))
        adapter.submitList(items)
    }

    companion object {
        /**
         * Builds the launch intent; the attached extras bundle is empty, and the screen needs no
         * arguments.
         */
        fun intent(context: Context): Intent {
            return Intent(context, StatusActivity::class.java).apply {
                putExtras(bundleOf())
            }
        }
    }
}
