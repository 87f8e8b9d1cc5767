/*
 * Calls repository.signUp with a fixed action id and the IIN. A failure is passed through as Left,
 * and a success is reduced from the response's userProfile to a ClientProfile of three derived
 * values. The raw profile strings never leave this class, so callers only see ClientLevel and two
 * booleans.
 */
package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.auth.ClientLevel
import kz.calsavo.app.data.remote.model.auth.ClientProfile
import kz.calsavo.app.domain.repository.AuthRepository

/**
 * Registers the client by IIN and tells what the sign-up continues with: the identification
 * level, whether biometry is required and residency.
 */
class SignUpUseCase(private val repository: AuthRepository) {

    /**
     * A Left is rebuilt with the same error. Only result.b.userProfile from a Right is read, and
     * the other fields of the response are ignored.
     */
    suspend operator fun invoke(iin: String): Either<Throwable, ClientProfile> =
        when (val result = repository.signUp(ACTION_ID, iin)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> with(result.b.userProfile) {
                // An idLevel equal to "L3" gives ClientLevel.L3, and any other value gives OTHER.
                // Anything but true for isBiometriaRequired means not required. Residency needs an
                // exact, case-sensitive match, so "resident" gives false.
                Either.Right(
                    ClientProfile(
                        clientLevel = if (idLevel == LEVEL_L3) ClientLevel.L3 else ClientLevel.OTHER,
                        isBiometriaRequired = isBiometriaRequired == true,
                        isResident = residentState == STATE_RESIDENT
                    )
                )
            }
        }

    /**
     * ACTION_ID is sent with every sign-up request. The two other constants are the only profile
     * values that this class maps to L3 or to resident.
     */
    private companion object {
        const val ACTION_ID = "signUp"
        const val LEVEL_L3 = "L3"
        const val STATE_RESIDENT = "RESIDENT"
    }
}
