/*
 * Reads and writes a user's bonus and cashback data. Most methods wrap one BonusApi call in
 * apiCall, get back an Either and turn the response DTO into a domain model through BonusMapper.
 * Month-based queries go through getFromDate and getToDate, so the server always gets a whole
 * calendar month for the given date. The two bonus-data queries turn one API error code into
 * NotDataFoundException. The last request date is kept apart from the API, in private
 * SharedPreferences.
 */
package kz.calsavo.app.data.repository

import android.content.Context
import kotlinx.coroutines.withContext
import kz.calsavo.app.api.BonusApi
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.def.DefaultResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusCategoryMapper
import kz.calsavo.app.data.remote.model.product.cashback.BonusCategoryRequestDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusAccumulatedRequestDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusMapper
import kz.calsavo.app.data.remote.model.product.cashback.BonusTransactionsRequestDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusUseOnPurchaseDTO
import kz.calsavo.app.domain.products.cashback.CheckBonusCategoryConfigs
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusDataUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusTransactionsUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusWithdrawLimitsUseCase
import kz.calsavo.app.domain.repository.BonusRepository
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem
import java.util.Date

/**
 * The context is used only for SharedPreferences. The io dispatcher from coroutineContextProvider
 * runs the heavier mapping steps.
 */
class BonusRepositoryImpl(
    private val context: Context,
    internal val api: BonusApi,
    private val coroutineContextProvider: CoroutineContextProvider
) : BaseRepository(), BonusRepository {

    companion object {
        /**
         * These are the preferences file name and key that hold the last request date as epoch
         * milliseconds.
         */
        private const val CASHBACK_PREFERENCES = "_cashbackPreferences"
        private const val KEY_LAST_REQUEST_DATE = "_lastRequestDate"
    }

    /**
     * The mapping runs after apiCall, on the io context, so a mapping failure is thrown out of
     * withContext instead of coming back as Left.
     */
    override suspend fun getCategories(status: String): Either<Throwable, List<BonusCategoryItem>> =
        when (val result = apiCall { api.getBonusCategories(status = status) }) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.right(
                withContext(coroutineContextProvider.io) { with(BonusCategoryMapper) { result.b.toDomain() } }
            )
        }

    override suspend fun saveSelectedCategoryIds(categoryIds: List<Long>): Either<Throwable, Unit> =
        apiCall { api.saveSelectedCategories(BonusCategoryRequestDTO(categoryIds.map { it.toString() })) }

    override suspend fun getBonusLimits(): Either<Throwable, GetBonusWithdrawLimitsUseCase.Result> =
        apiCall { with(BonusMapper) { api.getBonusLimits().toDomain() } }

    override suspend fun getBonusBalance(): Either<Throwable, GetBonusBalanceUseCase.BonusBalance> =
        apiCall { with(BonusMapper) { api.getBonusBalance().toDomain() } }

    override suspend fun checkCategoryConfigs(): Either<Throwable, CheckBonusCategoryConfigs.Result> =
        apiCall { with(BonusMapper) { api.checkCategoryConfigs().toDomain() } }

    override suspend fun getBonusStatsByCardAndDate(
        cardExternalId: String,
        date: Date
    ): Either<Throwable, GetBonusDataUseCase.Result> {
        // This query covers the whole month of the given date, starting from its first day. Only
        // the start of the range is sent.
        val data = when (val result = apiCall {
            api.getBonusStatsByCardAndDate(
                BonusAccumulatedRequestDTO(cardExternalId, getFromDate(date))
            )
        }) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.right(
                withContext(coroutineContextProvider.io) {
                    with(BonusMapper) { result.b.toDomain(GetBonusDataUseCase.BonusResultType.RESULT_TYPE_CARD) }
                }
            )
        }
        return when (data) {
            is Either.Left -> {
                val exception = data.a
                // This API error code means there is no bonus data for the period
                if (exception is NetworkException && exception.anthillApiError?.code == "ANTHILL.40401201") {
                    Either.Left(GetBonusDataUseCase.NotDataFoundException)
                } else {
                    Either.Left(exception)
                }
            }
            is Either.Right -> {
                Either.Right(data.b)
            }
        }
    }

    override suspend fun getBonusTransactions(
        cardExternalId: String,
        categoryId: String,
        date: Date
    ): Either<Throwable, List<GetBonusTransactionsUseCase.BonusTransactionItem>> {
        // A date of 14 February gives a range from the first to the last day of February.
        val filtered = when (val result = apiCall {
            api.getBonusTransactions(BonusTransactionsRequestDTO(cardExternalId, categoryId, getFromDate(date), getToDate(date)))
        }) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.right(BonusMapper.getFilteredBonusList(result.b.transactions))
        }
        return when (filtered) {
            is Either.Left -> Either.Left(filtered.a)
            is Either.Right -> filtered.right(
                withContext(coroutineContextProvider.io) { with(BonusMapper) { filtered.b.toDomain() } }
            )
        }
    }

    override fun saveLastRequestDate(date: Date) {
        // apply() saves the value in the background, so a read in the same process still sees it
        // at once.
        context.getSharedPreferences(CASHBACK_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putLong(KEY_LAST_REQUEST_DATE, date.time).apply()
    }

    override fun getLastRequestDate(): Date {
        val time = context.getSharedPreferences(CASHBACK_PREFERENCES, Context.MODE_PRIVATE)
            .getLong(KEY_LAST_REQUEST_DATE, 0)
        return Date(time)
    }

    override suspend fun setBonusPurchase(useBonus: Boolean): Either<Throwable, DefaultResponseDTO> =
        apiCall {
            api.setBonusPurchase(BonusUseOnPurchaseDTO(useBonus))
        }

    override suspend fun getGiftBonuses(date: Date): Either<Throwable, GetBonusDataUseCase.Result> {
        val data = when (val result = apiCall {
            // Both bounds are sent as ISO strings with the time zone, built from the month range
            // of the date.
            api.getGiftBonuses(
                DateUtils.formatToISOWithTimeZone(getFromDate(date)),
                DateUtils.formatToISOWithTimeZone(getToDate(date))
            )
        }) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.right(
                withContext(coroutineContextProvider.io) {
                    val gifts = result.b
                    // Only the first gift of each month keeps its date, the rest get an empty date
                    val correctedGifts = gifts.bonuses.mapIndexed { index, giftBonusDTO ->
                        val previousGiftDate = gifts.bonuses.getOrNull(index - 1)?.date ?: Date(0)
                        val correctedDate =
                            if (ProductsUtils.getYearMonth(previousGiftDate) != ProductsUtils.getYearMonth(giftBonusDTO.date)) giftBonusDTO.date else Date(0)
                        giftBonusDTO.copy(date = correctedDate)
                    }
                    // This replaces the list on the response object itself before the mapper reads
                    // it.
                    gifts.bonuses = correctedGifts
                    with(BonusMapper) { gifts.toDomain(GetBonusDataUseCase.BonusResultType.RESULT_TYPE_GIFT) }
                }
            )
        }
        return when (data) {
            is Either.Left -> {
                val exception = data.a
                // This API error code means there is no bonus data for the period
                if (exception is NetworkException && exception.anthillApiError?.code == "ANTHILL.40401201") {
                    Either.Left(GetBonusDataUseCase.NotDataFoundException)
                } else {
                    Either.Left(exception)
                }
            }
            is Either.Right -> {
                Either.Right(data.b)
            }
        }
    }

    /**
     * The calendar is moved to the first day of the month of the given date.
     */
    private fun getFromDate(date: Date): Date {
        return with(DateUtils) {
            asCalendar(date)
                .applyFirstDayOfMonth()
                .time
        }
    }

    /**
     * The calendar is moved to the last day of the month of the given date, and its time of day is
     * set by applyPmMidnightTime.
     */
    private fun getToDate(date: Date): Date {
        return with(DateUtils) {
            asCalendar(date)
                .applyLastDayOfMonth()
                .applyPmMidnightTime()
                .time
        }
    }
}
