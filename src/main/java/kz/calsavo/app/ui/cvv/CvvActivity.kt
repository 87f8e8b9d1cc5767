/*
 * Collects a card security code and returns it to the caller as an activity result. The caller
 * builds the launch intent with callingIntent. A valid entry is passed back under ARG_CVV with
 * RESULT_OK, and the screen then finishes.
 */
package kz.calsavo.app.ui.cvv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.databinding.ActivityCvvBinding

class CvvActivity : BaseActivity() {

    companion object {
        const val ARG_CVV = "arg_cvv"

        const val CVV_REQUEST_CODE = 157

        fun callingIntent(context: Context): Intent {
            return Intent(context, CvvActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cvv)

        with(ActivityCvvBinding.bind(findViewById(R.id.root_container))) {
            // Finishing here sets no result, so the caller receives RESULT_CANCELED.
            toolbarLayout.setNavigationOnClickListener { finish() }

            cvv.showKeyboard(this@CvvActivity)
            next.setSafeOnClickListener {
                val cvv = cvv.text.toString()
                // Any other length is ignored: the screen stays open and no result is set.
                if (cvv.length == 3) {
                    // The code is sent as typed, so "012" keeps its leading zero.
                    val intent = Intent().apply { putExtra(ARG_CVV, cvv) }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
