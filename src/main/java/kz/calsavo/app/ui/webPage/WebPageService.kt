/*
 * Carries a web service's permissions, link and title, and being Serializable it fits into Bundle
 * and Intent extras.
 */
package kz.calsavo.app.ui.webPage

import java.io.Serializable

import kz.calsavo.app.data.remote.model.service.ServicePermissions

data class WebPageService(
    val permissions: ServicePermissions,
    val link: String,
    val title: String
) : Serializable
