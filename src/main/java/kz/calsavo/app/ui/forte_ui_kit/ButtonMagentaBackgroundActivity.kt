/*
 * Screen that shows the activity_button_magenta_background layout through BaseActivity. Its
 * companion intent(context) builds a launch Intent with an empty extras Bundle, since the args
 * array holds no pairs.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity

class ButtonMagentaBackgroundActivity : BaseActivity(R.layout.activity_button_magenta_background) {

    companion object {
        fun intent(context: Context): Intent {
            val args: Array<Pair<String, Any?>> = arrayOf()
            return Intent(context, ButtonMagentaBackgroundActivity::class.java).apply {
                this.putExtras(bundleOf(*args))
            }
        }
    }
}
