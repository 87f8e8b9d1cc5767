/*
 * A fixed card-closing view: it only inflates its layout into itself and sets its background, with
 * no state or methods.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import kz.calsavo.app.R
import kz.calsavo.app.databinding.ViewCardClosingBinding

class CardClosingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        // The binding is not kept, because nothing is updated after creation.
        ViewCardClosingBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.background_card_closing)
    }
}
