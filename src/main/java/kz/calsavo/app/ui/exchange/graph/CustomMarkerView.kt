/*
 * Chart marker that shows the highlighted point's rate with two decimals and, when the entry
 * carries data, that data as a date label. It sits centered above the point. The chart calls
 * refreshContent with the highlighted entry before drawing the marker, and calls getOffset to
 * place it.
 */
package kz.calsavo.app.ui.exchange.graph

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.show

@SuppressLint("ViewConstructor")
class CustomMarkerView(
    context: Context?,
    layout: Int
) : MarkerView(context, layout), IMarker {

    private val entryRate: TextView = findViewById(R.id.entryRateText)
    private val entryDate: TextView = findViewById(R.id.entryDateText)

    private var mOffset: MPPointF? = null

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The format follows the default locale, so a comma decimal separator is swapped for a
        // dot; for example 451.236 becomes "451.24".
        entryRate.text = "${String.format("%.2f", e.y)}".replace(',', '.')

        val date = e.data
        if (date != null) {
            entryDate.show()
            entryDate.text = date.toString()
        }

        super.refreshContent(e, highlight)
    }

    /**
     * The offset is computed on the first call and cached, so the marker's size at that moment
     * fixes it for good: half the width to the left and the full height up.
     */
    override fun getOffset(): MPPointF? {
        if (mOffset == null) {
            mOffset = MPPointF((-width / 2).toFloat(), (-height).toFloat())
        }
        return mOffset
    }
}
