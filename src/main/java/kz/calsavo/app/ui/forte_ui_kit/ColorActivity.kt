/*
 * Shows the color palette as a list of named swatches. The binding is taken from the container
 * view, and onCreate fills a CompositeAdapter with ColorItem entries pairing a label with a color
 * resource, then attaches the adapter to the binding's recycler view.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivityWithCallbacks
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityTypographyBinding

/**
 * The layout id is handed to BaseActivity's constructor; this class never calls setContentView
 * itself.
 */
class ColorActivity :
    BaseActivity(kz.calsavo.app.R.layout.activity_typography) {

    companion object {
        fun intent(context: Context) =
            Intent(context, ColorActivity::class.java).apply {
                putExtras(bundleOf())
            }
    }

    // Binds the layout whose root is the container view
    private val binding: ActivityTypographyBinding by viewBindingActivityWithCallbacks(emptyVbCallback()) { activity ->
        ActivityTypographyBinding.bind(ActivityCompat.requireViewById(activity, kz.calsavo.app.R.id.container))
    }

    /**
     * Built with the activity and given one delegate, ColorAdapterDelegate, for ColorItem rows.
     */
    private val adapter = CompositeAdapter<ColorItem>(ColorAdapterDelegate())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the adapter with the color entries before it is attached to the recycler view.
        populateWithFonts()
        // Reading binding here looks up the view with id container, so it must already be in the
        // activity's content at this point.
        binding.recyclerView.adapter = adapter
    }

    private fun populateWithFonts() {
        // Items are shown in add order: 10 Magenta, 4 Blue, 11 Grey, 5 Additional and 6 White
        // entries, 36 in all.
        adapter.submitList(
            buildList {
                // The unqualified R resolves to this package's R, while layouts and ids above use
                // kz.calsavo.app.R explicitly.
                add(ColorItem("Magenta 50", R.color.magenta_50))
                add(ColorItem("Magenta 100", R.color.magenta_100))
                add(ColorItem("Magenta 200", R.color.magenta_200))
                add(ColorItem("Magenta 300", R.color.magenta_300))
                add(ColorItem("Magenta 400", R.color.magenta_400))
                add(ColorItem("Magenta 500", R.color.magenta_500))
                add(ColorItem("Magenta 600", R.color.magenta_600))
                add(ColorItem("Magenta 700", R.color.magenta_700))
                add(ColorItem("Magenta 800", R.color.magenta_800))
                add(ColorItem("Magenta 900", R.color.magenta_900))
                add(ColorItem("Blue 500", R.color.blue_500))
                add(ColorItem("Blue 600", R.color.blue_600))
                add(ColorItem("Blue 700", R.color.blue_700))
                add(ColorItem("Blue 800", R.color.blue_800))
                // Grey runs from 25 to 900, eleven steps, one more than Magenta because of the 25
                // step.
                add(ColorItem("Grey 25", R.color.grey_25))
                add(ColorItem("Grey 50", R.color.grey_50))
                add(ColorItem("Grey 100", R.color.grey_100))
                add(ColorItem("Grey 200", R.color.grey_200))
                add(ColorItem("Grey 300", R.color.grey_300))
                add(ColorItem("Grey 400", R.color.grey_400))
                add(ColorItem("Grey 500", R.color.grey_500))
                add(ColorItem("Grey 600", R.color.grey_600))
                add(ColorItem("Grey 700", R.color.grey_700))
                add(ColorItem("Grey 800", R.color.grey_800))
                add(ColorItem("Grey 900", R.color.grey_900))
                // Labels here carry a code rather than the resource's color name; label and
                // resource are separate values, so changing one does not update the other.
                add(ColorItem("Additional E32A3D", R.color.additional_red_500))
                add(ColorItem("Additional F58C14", R.color.additional_orange_500))
                add(ColorItem("Additional FFBE14", R.color.additional_yellow_500))
                add(ColorItem("Additional 5FA80E", R.color.additional_green_500))
                add(ColorItem("Additional 6938DC", R.color.additional_purple_500))
                // White labels give the opacity step taken from the resource name, e.g.
                // white_opacity_10 shows as White 10.
                add(ColorItem("White 10", R.color.white_opacity_10))
                add(ColorItem("White 15", R.color.white_opacity_15))
                add(ColorItem("White 20", R.color.white_opacity_20))
                add(ColorItem("White 30", R.color.white_opacity_30))
                add(ColorItem("White 50", R.color.white_opacity_50))
                add(ColorItem("White 70", R.color.white_opacity_70))
            }
        )
    }
}
