/*
 * Callback interface that reports a chip selection by its Long tag.
 */
package kz.calsavo.app.ui.forte_ui_kit

interface OnChipSelectedListener {
    fun onChipSelected(tag: Long)
}
