/*
 * Carries a link with its type string, a toolbar-hiding flag and optional web view permissions.
 */
package kz.calsavo.app.ui.main.prelogin

import kz.calsavo.app.data.remote.model.service.ServicePermissions

data class ServiceNavigation(
    val navigationLink: String,
    val navigationType: String,
    val hideToolbar: Boolean,
    val webViewPermissions: ServicePermissions?
)
