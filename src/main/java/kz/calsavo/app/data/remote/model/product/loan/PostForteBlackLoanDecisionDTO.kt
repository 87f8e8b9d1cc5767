package kz.calsavo.app.data.remote.model.product.loan

import java.math.BigDecimal

/**
 * Decision defaults to "1" unless set. Card and cash parts are both nullable, so either, both or
 * neither may be sent. TotalAmount is passed separately and is not derived from their amounts
 * here. Each part's isAmountAltered defaults to true.
 */
data class PostForteBlackLoanDecisionDTO(
    val requestId: String,
    val decision: String = "1",
    val sasId: String,
    val totalAmount: BigDecimal,
    val cardLoan: CardLoan?,
    val cashLoan: CashLoan?
) {
    /**
     * Вложенный класс для данных "Карты"
     */
    data class CardLoan(
        val productNumber: String,      // Номер продукта
        val amount: BigDecimal,         // Сумма для этой карты
        val loanRate: Int,              // Ставка
        val loanTerm: Int,              // Срок
        val isAmountAltered: Boolean = true,
        val externalId: String,
        val designCode: String          // Дизайн продукта
    )

    /**
     * Вложенный класс для данных "Наличка"
     */
    data class CashLoan(
        val productNumber: String,      // Номер продукта
        val amount: BigDecimal,         // Сумма для наличных
        val loanRate: Int,              // Ставка
        val loanTerm: Int,              // Срок
        val isAmountAltered: Boolean = true,
        val iban: String
    )
}
