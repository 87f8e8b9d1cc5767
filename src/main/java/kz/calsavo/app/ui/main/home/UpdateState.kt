/*
 * Single flag telling the UI whether to show progress.
 */
package kz.calsavo.app.ui.main.home

data class UpdateState(
    val isProgressVisible: Boolean
)
