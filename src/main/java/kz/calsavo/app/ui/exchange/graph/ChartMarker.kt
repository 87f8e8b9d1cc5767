/*
 * Chart marker that inflates a fixed layout and adds no content binding of its own.
 */
package kz.calsavo.app.ui.exchange.graph

import android.content.Context

import com.github.mikephil.charting.components.MarkerView

import kz.calsavo.app.R

class ChartMarker(context: Context)
    : MarkerView(context, R.layout.layout_exchange_graph_marker)
