/*
 * Shows a catalogue of text styles as a list. onCreate builds a fixed list of FontItem rows, each
 * pairing a style name, point size, weight and style resource, hands it to a CompositeAdapter and
 * attaches that adapter to the RecyclerView in the binding. The binding wraps the view with id
 * container, found through requireViewById, which throws if no such view exists. The companion
 * intent builder is the entry point for launching the screen.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivityWithCallbacks
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityTypographyBinding

class TypographyActivity : BaseActivity(kz.calsavo.app.R.layout.activity_typography) {
    private val binding by viewBindingActivityWithCallbacks(emptyVbCallback()) { activity ->
        ActivityTypographyBinding.bind(ActivityCompat.requireViewById<View>(activity, kz.calsavo.app.R.id.container))
    }
    /**
     * Built with the activity object, so it already exists when onCreate fills it and attaches it.
     */
    private val adapter = CompositeAdapter<FontItem>(FontAdapterDelegate())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateWithFonts()
        binding.recyclerView.adapter = adapter
    }

    private fun populateWithFonts() {
        val list = mutableListOf<FontItem>()
        // Rows show in list order. A name repeats once per variant, e.g. H1 at 32 as Semibold and
        // then Light. Unqualified R here resolves to this package's R, not kz.calsavo.app.R.
        list += FontItem("H0","40", "Regular", R.style.Text_H0)
        list += FontItem("H1","32", "Semibold", R.style.Text_H1_Semibold)
        list += FontItem("H1","32", "Light", R.style.Text_H1_Light)
        list += FontItem("H2","24", "Semibold", R.style.Text_H2)
        list += FontItem("H3","20", "Semibold", R.style.Text_H3)
        list += FontItem("H4","18", "Semibold", R.style.Text_H4)
        list += FontItem("H5","16", "Semibold", R.style.Text_H5)
        list += FontItem("Body1","18", "Regular", R.style.Text_Body1_Regular)
        list += FontItem("Body1","18", "Light", R.style.Text_Body1_Light)
        list += FontItem("Body2","16", "Regular", R.style.Text_Body2_Regular)
        list += FontItem("Body2","16", "Light", R.style.Text_Body2_Light)
        list += FontItem("Caption1","14", "Semibold", R.style.Text_Caption1_Semibold)
        list += FontItem("Caption1","14", "Regular", R.style.Text_Caption1_Regular)
        list += FontItem("Caption1","14", "Light", R.style.Text_Caption1_Light)
        list += FontItem("Caption2","12", "Semibold", R.style.Text_Caption2_Semibold)
        list += FontItem("Caption2","12", "Regular", R.style.Text_Caption2_Regular)
        list += FontItem("Caption2","12", "Light", R.style.Text_Caption2_Light)
        // The whole set of 17 rows goes to the adapter in one call, after every row has been
        // added.
        adapter.submitList(list)
    }

    companion object {
        /**
         * bundleOf() with no pairs is an empty bundle, so this intent carries no extras.
         */
        fun intent(context: Context): Intent = Intent(context, TypographyActivity::class.java).apply {
            putExtras(bundleOf())
        }
    }
}
