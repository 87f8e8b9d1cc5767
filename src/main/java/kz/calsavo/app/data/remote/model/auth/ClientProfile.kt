/*
 * Holds clientLevel, isBiometriaRequired and isResident as non-null values for one client.
 */
package kz.calsavo.app.data.remote.model.auth

data class ClientProfile(
    val clientLevel: ClientLevel,
    val isBiometriaRequired: Boolean,
    val isResident: Boolean
)
