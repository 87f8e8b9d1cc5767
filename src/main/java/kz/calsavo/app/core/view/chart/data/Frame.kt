/*
 * Immutable rectangle given by four float edge coordinates.
 */
package kz.calsavo.app.core.view.chart.data

data class Frame(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)
