/*
 * Converts the remote calculation response into the widget domain model, refusing a reply that has
 * neither amount and filling other gaps with defaults. JvmName sets the Java class name that holds
 * this top-level function.
 */
@file:JvmName("SoloCardCalculateResponseKt")

package kz.calsavo.app.data.remote.model.product.solowidget

import java.math.BigDecimal
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData

fun SoloCardCalculateResponse.toDomain(): SoloCardWidgetData {
    // Throws IllegalArgumentException when both amounts are null. If only one is null, it becomes
    // zero below.
    require(availableBalanceDeposit != null || transactionAmount != null) {
        "availableBalanceDeposit or transactionAmount must not be null"
    }
    // Missing amounts become zero, while missing required amounts take the SoloCardWidgetData
    // totals. All other fields are copied unchanged.
    return SoloCardWidgetData(
        externalId = externalId,
        iin = iin,
        firstName = firstName,
        lastName = lastName,
        middleName = middleName,
        operationDate = operationDate,
        cardSubscriptionChargeDate = cardSubscriptionChargeDate,
        chargeResetCondition = chargeResetCondition,
        availableBalanceDeposit = availableBalanceDeposit ?: BigDecimal.ZERO,
        transactionAmount = transactionAmount ?: BigDecimal.ZERO,
        requiredDepositReplacementAmount = requiredDepositReplacementAmount ?: SoloCardWidgetData.TOTAL_DEPOSIT_REPLACEMENT_AMOUNT,
        requiredTransactionAmount = requiredTransactionAmount ?: SoloCardWidgetData.TOTAL_TRANSACTION_AMOUNT,
        cardExternalId = cardExternalId,
        cardNumber = cardNumber,
        createdDate = createdDate,
    )
}
