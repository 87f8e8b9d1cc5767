/*
 * Sealed row types, Title or Subtitle, each holding one title text.
 */
package kz.calsavo.app.ui.products.solowidget.adapter

sealed class SoloConditionItem(open val title: String) {
    data class Title(override val title: String) : SoloConditionItem(title)
    data class Subtitle(override val title: String) : SoloConditionItem(title)
}
