/*
 * Shows a RecyclerView of eight fixed DataTableItem rows with a custom divider between them. Rows
 * are rendered through a CompositeAdapter whose single DataTableAdapterDelegate handles each row,
 * and the companion intent builder starts the screen.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityDataTableBinding

class DataTableActivity : BaseActivity(kz.calsavo.app.R.layout.activity_data_table) {

    private val binding by viewBinding(ActivityDataTableBinding::bind, kz.calsavo.app.R.id.container)

    /**
     * Created with the activity, before onCreate, and attached to the RecyclerView there; one
     * delegate is enough because every submitted item is a DataTableItem.
     */
    private val adapter = CompositeAdapter(
        DataTableAdapterDelegate(),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.recyclerView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // R here resolves to the R class of this package, since no R is imported, while the layout
        // and view ids come from kz.calsavo.app.R. If the drawable is null, setDrawable is skipped
        // and the decoration keeps its default divider.
        ContextCompat.getDrawable(this, R.drawable.divider_data_table)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        // All eight rows keep the default isSingleLine of false, so each one is bound through the
        // two-text branch of DataTableAdapterDelegate.
        adapter.submitList(
            buildList {
                add(DataTableItem(
                        "Title",
                        "Title",
                ))
                add(DataTableItem(
                        "Title",
                        "Title",
                ))
                add(DataTableItem(
                        "Title",
                        "Title",
                ))
                add(DataTableItem(
                        "Title",
                        "Title",
                ))
                add(DataTableItem(
                        "Title",
                        "Title",
                ))
                add(DataTableItem(
                        "Title",
                        "Title",
                ))
                add(DataTableItem(
                        "Title",
                        "Title",
                ))
                add(DataTableItem(
                        "Title",
                        "Title",
                ))
            }
        )
    }

    companion object {
        fun intent(context: Context): Intent = Intent(context, DataTableActivity::class.java).apply {
            // bundleOf() with no pairs adds an empty bundle, so the intent carries no extras.
            putExtras(bundleOf())
        }
    }
}
