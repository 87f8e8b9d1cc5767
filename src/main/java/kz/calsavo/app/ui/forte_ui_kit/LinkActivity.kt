/*
 * Shows a sample checkbox with a text label and shows a toast when that label is tapped. intent()
 * builds the Intent that opens this screen.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import kotlin.Pair

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityLinkBinding

class LinkActivity : BaseActivity(R.layout.activity_link) {

    private val binding by viewBinding(ActivityLinkBinding::bind, R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.checkBox.textView
        binding.checkBox.checkBox
        // Only the text tap has a listener here; no listener is attached to the box itself.
        binding.checkBox.setOnTextClickListener {
           showToast("OnTextClick")
        }
    }

    companion object {

        fun intent(context: Context): Intent {
            // No arguments are passed, so the extras bundle is empty.
            val arguments = listOf<Pair<String, Any?>>().toTypedArray()
            return Intent(context, LinkActivity::class.java).apply {
                putExtras(bundleOf(*arguments))
            }
        }
    }
}
