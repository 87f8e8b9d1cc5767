/*
 * Shows a screen of sample input fields, each set to a different state: one with an icon, one with
 * an error, two disabled (one of them also with helper text) and one offering four options.
 * intent() builds the Intent that opens this screen.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import kotlin.Pair

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityInputBinding

class InputActivity : BaseActivity(R.layout.activity_input) {

    /**
     * The binding is made from the view with the container id in the activity's layout, so it is
     * only read in onCreate after super.onCreate.
     */
    private val binding by viewBinding(ActivityInputBinding::bind, R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scan icon comes from this module's own resources, not the app's
        binding.input2.setIconDrawable(ContextCompat.getDrawable(this, kz.calsavo.app.ui.forte_ui_kit.R.drawable.ic_card_scan))
        binding.input5.setError("Error Text")
        // Each field is disabled before its text is set, so it shows the disabled look together
        // with its sample content.
        binding.input6.isEnabled = false
        binding.input6.setText("DisabledInput")
        binding.input7.isEnabled = false
        binding.input7.setText("DisabledInput")
        binding.input7.setHelperText("DisabledInputHelperText")
        binding.input7.textField
        // These four labels become the options of input8, in the order they are added.
        val names: ArrayList<String> = ArrayList()
        names.add("Option 1")
        names.add("Option 2")
        names.add("Option 3")
        names.add("Option 4")
        binding.input8.setOptions(names)

    }

    companion object {

        fun intent(context: Context): Intent {
            // The argument array is empty, so the Intent carries an empty extras bundle.
            val arguments = listOf<Pair<String, Any?>>().toTypedArray()
            return Intent(context, InputActivity::class.java).apply {
                putExtras(bundleOf(*arguments))
            }
        }
    }
}
