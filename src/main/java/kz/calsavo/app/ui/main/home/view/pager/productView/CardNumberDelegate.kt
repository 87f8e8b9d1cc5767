/*
 * Drives one TextView that shows a card number and toggles it between masked and full form on each
 * click. State lives in a few fields: the full number from setCardPan, a masked number grouped by
 * setMaskedCardPan, and flags for short format, hidden and loading. Every setter changes one field
 * and then calls updateVisibleText, which rebuilds the text from all fields, so callers may call
 * them in any order. A click that reveals the number notifies onOpenValueListener first. Every
 * click also copies the full number to the clipboard if one is set.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.utils.StringUtils.empty

import timber.log.Timber

private const val CARD_NUMBER_COLLAPSED_POSTFIX_SIZE = 4

class CardNumberDelegate(
    private val textView: TextView,
    private val onOpenValueListener: () -> Unit
) {
    private var formattedCardPan: String? = null
    private var maskedCardPan: String? = null
    private val clipboardManager = textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * All three flags start true, so the view first shows the last four digits with the number
     * hidden and not yet loaded.
     */
    private var isShortFormat = true
    private var isPanHidden = true
    private var isPanLoading = true

    init {
        textView.setSafeOnClickListener {
            if (isPanHidden) {
                onOpenValueListener()
            }

            isPanHidden = !isPanHidden
            updateVisibleText()
            copyPanToClipboard()
        }
    }

    fun setCardPan(value: String?) {
        // A null value clears the full number, and the view falls back to the masked one.
        formattedCardPan = value?.trim()
        isPanLoading = false
        updateVisibleText()
    }

    fun setCardPanLoading() {
        isPanLoading = true
        updateVisibleText()
    }

    fun updateCardPanFormat(isShortFormat: Boolean) {
        this.isShortFormat = isShortFormat
        updateVisibleText()
    }

    fun setMaskedCardPan(maskedCardPan: String) {
        this.maskedCardPan = getFormattedCardNumber(maskedCardPan)
        updateVisibleText()
    }

    fun hideCard() {
        isPanHidden = true
        updateVisibleText()
    }

    private fun updateVisibleText() {
        // Short format ignores the hidden and loading flags and shows the last four characters of
        // whichever number exists, for example "1234 5678 1234 5678" gives "5678".
        val cardPanResult = if (isShortFormat) {
            (formattedCardPan ?: maskedCardPan)?.let { cardPan ->
                getCollapsedCardNumber(cardPan) ?: String.empty()
            } ?: String.empty()
        } else {
            getLongText()
        }

        // The text is only set when it changes.
        if (textView.text.toString() != cardPanResult) {
            textView.text = cardPanResult
        }
    }

    /**
     * Shows the masked number when both numbers exist and the number is hidden or still loading.
     * Otherwise it shows the full number if present, then the masked one, then an empty string.
     * For example, with both set, revealed and loaded, it shows the full number.
     */
    private fun getLongText(): String {
        return if (formattedCardPan == null
            || maskedCardPan == null
            || (isPanHidden.not()
            && isPanLoading.not())) {
            formattedCardPan ?: maskedCardPan ?: String.empty()
        } else {
            maskedCardPan!!
        }
    }

    private fun getCollapsedCardNumber(cardNumber: String): CharSequence {
        // A value shorter than four characters is returned whole.
        return cardNumber.takeLast(CARD_NUMBER_COLLAPSED_POSTFIX_SIZE)
    }

    private fun getFormattedCardNumber(cardNumber: String): String {
        val formattedCardNumber = StringBuilder()
        var index = 0

        for (c in cardNumber) {
            // index is compared before it is incremented and checked for being over one after, so
            // a space goes before every fourth character but never at the start:
            // "1234567812345678" becomes "1234 5678 1234 5678".
            if (index++ % 4 == 0 && index > 1) formattedCardNumber.append(" ")
            formattedCardNumber.append(c)
        }

        return formattedCardNumber.toString()
    }

    private fun copyPanToClipboard() {
        if (formattedCardPan?.isNotEmpty() == true) {
            // Clipboard failures are logged rather than thrown, so a click never crashes the view.
            try {
                val clip = ClipData.newPlainText(null, formattedCardPan)
                clipboardManager.setPrimaryClip(clip)
                textView.context.showToast(R.string.copied_to_clipboard)
            } catch (e: Exception) {
                Timber.e(e, "Fail copy to clipboard")
            }
        }
    }
}
