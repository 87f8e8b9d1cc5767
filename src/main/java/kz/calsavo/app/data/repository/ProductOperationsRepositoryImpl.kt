/*
 * Card and account operations go through ProductsApi, each call wrapped in apiCall from
 * BaseRepository, which returns an Either holding either a Throwable or the response. Blocking a
 * card reports a bare success flag, and the payment schedule is passed on to FileUtils using the
 * injected context. Both rename methods send the same one-field JSON body and differ only in the
 * endpoint they call.
 */
package kz.calsavo.app.data.repository

import android.content.Context
import java.util.Locale
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.data.ProductOperationMapper
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.repository.ProductOperationsRepository
import kz.calsavo.app.entity.CardBlockingReason
import kz.calsavo.app.entity.CardOperationType
import org.json.JSONObject

class ProductOperationsRepositoryImpl(private val context: Context,
                                      val productsApi: ProductsApi) : BaseRepository(), ProductOperationsRepository {


    override suspend fun blockCard(cardId: String,
                                   reason: CardBlockingReason): Either<Throwable, Boolean> {
        // A Left error is passed through unchanged; on success the response body is dropped and
        // the caller just receives true.
        return when (val result = apiCall {
            productsApi.blockCard(cardId,
                                  ProductOperationMapper.toBlockCardBodyDTO(reason))
        }) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.right(true)
        }
    }

    override suspend fun getPaymentSchedule(productId: String,
                                            branchId: Long,
                                            contractId: Long): Either<Throwable, String> {
        return when (val result = apiCall {
            productsApi.downloadPaymentSchedule(productId,
                                                branchId,
                                                contractId)
        }) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> {
                // The response's pdf field goes to FileUtils with the context; a null result
                // becomes a Left, so callers never get a Right without an extracted value.
                val extractStatement = FileUtils.extractStatement(context, result.b.pdf)
                if (extractStatement != null) Either.Right(extractStatement)
                else Either.Left(RuntimeException("pdf not extracted"))
            }
        }
    }

    override suspend fun renameProduct(id: String,
                                       name: String): Either<Throwable, Unit> = apiCall {
        // The body is {"name": name} as application/json, and the operation segment is the enum
        // name lowercased, so RENAME becomes "rename".
        productsApi.cardOperation(id, JSONObject()
                .put("name", name)
                .toString()
                .toRequestBody("application/json".toMediaTypeOrNull()),
                                  CardOperationType.RENAME.name.lowercase(Locale.getDefault()))
    }


    override suspend fun renameCardAccount(id: String,
                                           name: String): Either<Throwable, Unit> = apiCall {
        // This matches renameProduct except that it targets the account endpoint instead of the
        // card one.
        productsApi.accountOperation(id, JSONObject()
                .put("name", name)
                .toString()
                .toRequestBody("application/json".toMediaTypeOrNull()),
                                     CardOperationType.RENAME.name.lowercase(Locale.getDefault()))
    }
}
