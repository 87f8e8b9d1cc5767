/*
 * Holds one list entry, either a loading placeholder or loaded Content, and the defaults give a
 * non-loading item without data.
 */
package kz.calsavo.app.ui.main.prelogin

import java.io.Serializable

const val URL = "URL"
const val DEEP_LINK = "DEEP_LINK"
const val WEB_VIEW = "WEB_VIEW"

data class ServiceModel(
    val isLoading: Boolean = false,
    val data: Content? = null
) : Serializable
