package kz.calsavo.app.data.remote.model.product.cashback

import java.util.Date

import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.domain.products.cashback.CheckBonusCategoryConfigs
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusDataUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusTransactionsUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusWithdrawLimitsUseCase
import kz.calsavo.app.entity.Balance

object BonusMapper {
    private const val NOT_FOUND = "NOT_FOUND"

    /**
     * Only minAmount is carried over; the selected-group count bounds are dropped.
     */
    fun BonusLimitsResponseDTO.toDomain(): GetBonusWithdrawLimitsUseCase.Result {
        return GetBonusWithdrawLimitsUseCase.Result(this.minAmount)
    }

    fun BonusBalanceResponseDTO.toDomain(): GetBonusBalanceUseCase.BonusBalance {
        return GetBonusBalanceUseCase.BonusBalance(
            balance = this.balance.toDomain(),
            isCategorySelected = this.isCategorySelected,
            bonusPurchaseStatus = this.bonusPurchaseStatus,
        )
    }

    fun BonusCategoryConfigsResponseDTO.toDomain(): CheckBonusCategoryConfigs.Result {
        // Only the exact NOT_FOUND string gives NeedToSet; any other status yields AlreadySet,
        // with a null title or message turned into an empty string.
        return if (this.status == NOT_FOUND)
            CheckBonusCategoryConfigs.Result.NeedToSet
        else
            CheckBonusCategoryConfigs.Result.AlreadySet(this.title ?: "", this.message ?: "")
    }

    /**
     * The caller picks the result type; categories come from cashBacks in the same order, and gift
     * bonuses are left to the Result default.
     */
    fun BonusAccumulatedResponseDTO.toDomain(bonusResultType: GetBonusDataUseCase.BonusResultType): GetBonusDataUseCase.Result {
        val balance = this.accumulatedBalance.toDomain()
        val categories = this.cashBacks.map {
            GetBonusDataUseCase.Category(
                id = it.categoryId,
                balance = it.cashBackBalance.toDomain(),
                name = it.name,
                description = it.description)
        }

        return GetBonusDataUseCase.Result(balance = balance, bonusResultType = bonusResultType, categories = categories)
    }

    /**
     * Same Result shape as the accumulated case, but filled with gift bonuses and leaving
     * categories at their default.
     */
    fun GiftBonusResponseDTO.toDomain(bonusResultType: GetBonusDataUseCase.BonusResultType): GetBonusDataUseCase.Result {
        val balance = this.totalBalance.toDomain()
        val giftBonuses = this.bonuses.map {
            GetBonusDataUseCase.GiftBonus(
                id = it.id,
                date = it.date,
                reason = it.reason,
                bonusBalance = it.bonusBalance.toDomain()
            )
        }
        return GetBonusDataUseCase.Result(balance = balance, bonusResultType = bonusResultType, bonuses = giftBonuses)
    }

    /**
     * Amount and currency are copied as is, so toDTO reverses this exactly.
     */
    fun BalanceDTO.toDomain() = Balance(amount, currency)

    fun Balance.toDTO() = BalanceDTO(amount, currency)

    fun getFilteredBonusList(transactions: List<BonusTransactionItemResponseDTO>): List<BonusTransactionItemResponseDTO> {
        return transactions.toUiModel()
    }

    // Keeps the date only on the first item of each month; the rest get Date(0)
    private fun List<BonusTransactionItemResponseDTO>.toUiModel(): List<BonusTransactionItemResponseDTO> {
        // Each item is compared with the item before it (index - 1); for the first item getOrNull
        // returns null and Date(0) is compared instead.
        return this.mapIndexed { index, item ->
            val nextItem = this.getOrNull(index - 1)
            val nextItemYearMonth = ProductsUtils.getYearMonth(nextItem?.transactionDate ?: Date(0))
            val itemYearMonth = ProductsUtils.getYearMonth(item.transactionDate)
            // Only neighbours are compared, so one label per month needs the list grouped by
            // month; months 3, 3, 2 keep the first and third dates and set the second to Date(0).
            val isLabelVisible = nextItemYearMonth != itemYearMonth
            item.copy(
                transactionDate = if (isLabelVisible) item.transactionDate else Date(0)
            )
        }
    }

    fun List<BonusTransactionItemResponseDTO>.toDomain(): List<GetBonusTransactionsUseCase.BonusTransactionItem> {
        return this.map { it.toDomain() }
    }

    /**
     * terminalOwner becomes the title, and a null cashBackBalance stays null while
     * purchasedBalance is always converted.
     */
    fun BonusTransactionItemResponseDTO.toDomain(): GetBonusTransactionsUseCase.BonusTransactionItem {
        return GetBonusTransactionsUseCase.BonusTransactionItem(
            id = this.id,
            timestamp = this.transactionDate,
            title = this.terminalOwner,
            purchasedBalance = this.purchasedBalance.toDomain(),
            cashBackBalance = this.cashBackBalance?.toDomain(),
            status = when (this.status) {
                // Only SUCCESS and REVERSE are matched; every other status string falls to the
                // else branch as HOLD.
                TRANSACTION_STATUS_SUCCESS -> GetBonusTransactionsUseCase.BonusTransactionItemStatus.SUCCESS
                TRANSACTION_STATUS_REVERSE -> GetBonusTransactionsUseCase.BonusTransactionItemStatus.REVERSE
                else -> GetBonusTransactionsUseCase.BonusTransactionItemStatus.HOLD
            },
            type = mapType(this.type),
            isToken = this.isToken
        )
    }

    /**
     * Unrecognised type strings end up as PAYMENT through the else branch, just like PAYMENT
     * itself.
     */
    private fun mapType(type: String) = when (type) {
        TRANSACTION_TYPE_INCOME -> GetBonusTransactionsUseCase.BonusTransactionItemType.INCOME
        TRANSACTION_TYPE_PURCHASE -> GetBonusTransactionsUseCase.BonusTransactionItemType.PURCHASE
        TRANSACTION_TYPE_WITHDRAWAL -> GetBonusTransactionsUseCase.BonusTransactionItemType.WITHDRAWAL
        TRANSACTION_TYPE_TRANSFER_IN -> GetBonusTransactionsUseCase.BonusTransactionItemType.TRANSFER_IN
        TRANSACTION_TYPE_TRANSFER_OUT -> GetBonusTransactionsUseCase.BonusTransactionItemType.TRANSFER_OUT
        else -> GetBonusTransactionsUseCase.BonusTransactionItemType.PAYMENT
    }

}
