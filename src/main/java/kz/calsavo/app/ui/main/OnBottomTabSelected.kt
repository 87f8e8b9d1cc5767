/*
 * Single-method callback with no arguments, signalling that a bottom tab was selected.
 */
package kz.calsavo.app.ui.main

interface OnBottomTabSelected {
    fun onTabSelected()
}
