/*
 * Stateless singleton model, so every divider row in a list is the same instance.
 */
package kz.calsavo.app.ui.main.extraMenu.delegate

object FullDividerItem
