package kz.calsavo.app.ui.products.close.currentAccount.data

/**
 * @param id - id заказа
 * @param status - статус выполнения заказа.
 * @param error - объект ошибки
 * */
data class CloseAccountOrderStatusResponse(
    val id: String,
    val status: CloseAccountStatusEnum,
    val error: CloseAccountOrderError?,
)
