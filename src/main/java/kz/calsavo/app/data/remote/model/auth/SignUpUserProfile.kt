/*
 * Unlike ClientProfile, keeps idLevel and residentState as strings and allows null for
 * isBiometriaRequired and residentState.
 */
package kz.calsavo.app.data.remote.model.auth

data class SignUpUserProfile(
    val idLevel: String,
    val isBiometriaRequired: Boolean?,
    val residentState: String?
)
