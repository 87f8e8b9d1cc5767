/*
 * Menu row model whose text and drawable are resource ids passed to setText and setImageResource.
 */
package kz.calsavo.app.ui.main.extraMenu.delegate

data class MenuItem(
    val id: String,
    val text: Int,
    val drawable: Int
)
