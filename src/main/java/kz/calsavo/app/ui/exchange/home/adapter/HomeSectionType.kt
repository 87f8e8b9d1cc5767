/*
 * Lists the four home sections; the home adapter gives each its own title, description and icon.
 */
package kz.calsavo.app.ui.exchange.home.adapter

enum class HomeSectionType {
    MY_BIDS, GRAPH, SETTINGS, REFERENCE
}
