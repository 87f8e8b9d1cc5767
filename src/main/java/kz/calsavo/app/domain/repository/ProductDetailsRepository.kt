/*
 * Suspending contract for card data and wallet provisioning: PAN, CVV, the Google provisioning OPC
 * and a Samsung Pay payload.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.provision.GoogleProvisionResponseDTO
import okhttp3.RequestBody

interface ProductDetailsRepository {
    /**
     * The PAN and CVV successes are nullable, so callers must handle a Right that holds null.
     */
    suspend fun getCardPan(cardId: String): Either<Throwable, String?>
    suspend fun getCardCVV(cardId: String): Either<Throwable, String?>

    suspend fun getGoogleProvisionOPC(
        body: RequestBody,
        id: String
    ): Either<Throwable, GoogleProvisionResponseDTO?>

    suspend fun getPayloadForSamsungPay(
        cardExternalId: String,
        clientDeviceId: String,
        clientWalletAccountId: String
    ): Either<Throwable, String>
}
