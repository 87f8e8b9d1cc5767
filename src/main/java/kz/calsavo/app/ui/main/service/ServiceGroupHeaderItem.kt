/*
 * Header row data: a text and an optional action that defaults to null.
 */
package kz.calsavo.app.ui.main.service

import kz.calsavo.app.core.utils.TextResource

data class ServiceGroupHeaderItem(
    val text: TextResource,
    val action: Action? = null
) {
    data class Action(val id: Int, val title: TextResource)
}
