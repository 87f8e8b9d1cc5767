/*
 * Drives a TextView that shows the CVV placeholder, loading text or the value, switching between
 * placeholder and revealed on each click. Revealing notifies onOpenCvvValueListener before the
 * flip.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import android.widget.TextView

import kz.calsavo.app.core.extension.setSafeOnClickListener

class CvvDelegate(
    private val textView: TextView,
    private val onOpenCvvValueListener: () -> Unit
) {
    private var isShowHolder = true
    private var isShowLoading = false
    private var cvvValue: String? = null

    init {
        textView.setSafeOnClickListener {
            if (isShowHolder) {
                onOpenCvvValueListener()
            }
            isShowHolder = !isShowHolder
            updateCvvState()
        }
    }

    fun setCvv(value: String?) {
        isShowLoading = false
        cvvValue = value
        updateCvvState()
    }

    fun setCvvLoading() {
        isShowLoading = true
        updateCvvState()
    }

    fun hideCvv() {
        isShowHolder = true
        updateCvvState()
    }

    private fun updateCvvState() {
        // The placeholder comes before loading, so a hidden CVV shows "CVV" even while it loads.
        // Once revealed, loading shows "..." until setCvv arrives.
        val cvvValueResult = if (isShowHolder) {
            CVV_PLACEHOLDER
        } else if (isShowLoading) {
            CVV_LOADING_TEXT
        } else {
            cvvValue
        }

        if (textView.text.toString() != cvvValueResult) {
            textView.text = cvvValueResult
        }
    }
}
