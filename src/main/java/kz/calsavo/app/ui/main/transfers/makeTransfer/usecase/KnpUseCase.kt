/*
 * Loads Knp entries from PublicApi, converts each response item to the domain model through
 * TransferAccountMapper, and returns Either so callers get a failure as a value rather than an
 * exception.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.api.PublicApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.transfers.account.TransferAccountMapper
import kz.calsavo.app.entity.transfer.Knp

class KnpUseCase(private val api: PublicApi) {

    suspend fun getChildKnps(params: KnpRequestParams?): Either<Throwable, List<Knp>> {
        return try {
            Either.Right(
                api.getKnps(0, 500, params?.parentId, params?.query)
                    .map { with(TransferAccountMapper) { it.toDomain() } }
            )
        } catch (fail: Throwable) {
            Either.Left(fail)
        }
    }

    suspend fun getPopularAndTopKnps(isForLegalEntity: Boolean): Either<Throwable, List<Knp>> {
        return try {
            val result = api.getPopularAndTopKnps(isForLegalEntity)
            // Popular entries come first, then parent entries, each in response order, and
            // duplicates across the two groups are kept.
            mutableListOf<Knp>().apply {
                addAll(result.popular.map { with(TransferAccountMapper) { it.toDomain() } })
                addAll(result.parent.map { with(TransferAccountMapper) { it.toDomain() } })
            }.let { Either.Right(it) }
        } catch (fail: Throwable) {
            Either.Left(fail)
        }
    }
}
