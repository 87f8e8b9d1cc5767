/*
 * Inflates the lock layout into this ConstraintLayout and sets the lock background, with no
 * behavior beyond construction.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kz.calsavo.app.R
import kz.calsavo.app.databinding.ViewLockBinding

class LockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the parent attaches the inflated views directly to it.
        ViewLockBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.lock_background)
    }
}
