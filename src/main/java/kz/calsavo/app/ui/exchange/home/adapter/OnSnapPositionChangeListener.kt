/*
 * A single-method callback, onSnapPositionChange, which is handed an integer position.
 */
package kz.calsavo.app.ui.exchange.home.adapter

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
