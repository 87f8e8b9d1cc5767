/*
 * Helpers for the forex feature: an availability check tied to the login state, and a formatter
 * that colours the middle words of a deal description.
 */
package kz.calsavo.app.core.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.auth.isAuthorized

object ForexUtils {

    /**
     * Reads the shared isAuthorized flag on each call, so the answer follows login and logout.
     */
    fun isForexAvailable(): Boolean {
        return isAuthorized
    }

    /**
     * Colours every word except the first two and the last two. For example, "Buy USD 100 at 470
     * KZT" highlights "100 at"; five words highlight only the middle one, and four or fewer
     * highlight none. Splitting on single spaces keeps empty words for repeated spaces, and those
     * count toward these positions.
     */
    fun highlightDealText(dealText: String, context: Context): CharSequence {
        val spannable = SpannableStringBuilder()
        val highlightedColor = ContextCompat.getColor(context, R.color.textColorLight)
        val words = dealText.split(" ")
        val highlightedWords = mutableListOf<Int>()

        words.forEachIndexed { i, _ ->
            if (i > 1 && i < words.size - 2) {
                highlightedWords.add(i)
            }
        }
        words.forEachIndexed { i, word ->
            if (highlightedWords.contains(i)) {
                val span = ForegroundColorSpan(highlightedColor)
                val start = spannable.length
                spannable.append(word)
                spannable.setSpan(span, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                spannable.append(word)
            }
            spannable.append(" ")
        }
        // Drops the space appended after the last word.
        return SpannedString(spannable).trimEnd()
    }
}
