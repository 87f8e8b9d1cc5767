/*
 * Receives a deep link click as a sub-parameter string and a query string.
 */
package kz.calsavo.app.ui.main

interface OnDeepLinkAction {

    fun onClickDeepLink(subParam: String, query: String)
}
