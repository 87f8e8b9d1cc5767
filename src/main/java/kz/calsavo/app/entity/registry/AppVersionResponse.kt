/*
 * Wraps a list of AppVersion entries under the appVersions property.
 */
package kz.calsavo.app.entity.registry

data class AppVersionResponse(val appVersions: List<AppVersion>)
