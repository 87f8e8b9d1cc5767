/*
 * Immutable set of four float insets, one per side.
 */
package kz.calsavo.app.core.view.chart.data

data class Paddings(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)
