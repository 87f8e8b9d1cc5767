/*
 * Fetches a loan request's contract as Base64, decodes it to PDF bytes and saves them in the app's
 * external Downloads folder, returning that File. Failures in fetching, decoding or writing all
 * come back as Either.Left.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import android.content.Context
import android.os.Environment
import android.util.Base64
import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.functional.Either
import java.io.File

class GetForteBlackLoanContractUseCase (
    private val context: Context,
    private val loansApi: LoansApi
) {
    suspend operator fun invoke(requestId: String): Either<Throwable, File> {
        return try {
            val response = loansApi.getForteBlackLoanContract(requestId)

            val contractFileBytes = Base64.decode(response.base64Pdf, Base64.DEFAULT)
            // getExternalFilesDir returns null when external storage is unavailable; throwing here
            // routes that case to Either.Left.
            val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: throw IllegalStateException("Can't access downloads dir!")

            Either.Right(
                File(
                    downloadsDir,
                    CONTRACT_FILE_NAME
                ).apply {
                    writeBytes(contractFileBytes)
                }
            )
        } catch (ex: Throwable) {
            Either.Left(ex)
        }
    }

    companion object {
        /**
         * The name is fixed, so each download overwrites the last one.
         */
        private const val CONTRACT_FILE_NAME = "ForteBlack-contract.pdf"
    }
}
