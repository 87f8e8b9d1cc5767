/*
 * Holds a single flag telling whether remote access is enabled.
 */
package kz.calsavo.app.ui.main

data class RemoteAccessResponse(
    val enabled: Boolean
)
