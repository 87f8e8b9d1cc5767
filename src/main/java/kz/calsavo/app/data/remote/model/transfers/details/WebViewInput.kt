/*
 * Groups an id, a url, a query item map, a link type and three boolean flags.
 */
package kz.calsavo.app.data.remote.model.transfers.details

data class WebViewInput(
    val id: String,
    val navigation: Boolean,
    val queryItems: Map<String, String>,
    val linkType: String,
    val isVisible: Boolean,
    val isChildAllowed: Boolean,
    val url: String
)
