package kz.calsavo.app.ui.products.close.currentAccount.data

/**
 * @param orderId - id заказа
 * @param status - статус выполнения заказа.
 * @param remainingBalanceDestinationAccount - счёт зачисления остатка
 * @param error - объект ошибки. Присутствует только в случае возникновения ошибки
 * */
data class CloseAccountOrderResponse(
    val orderId: String,
    val status: CloseAccountStatusEnum,
    val remainingBalanceDestinationAccount: String?,
    val error: CloseAccountOrderError?,
)
