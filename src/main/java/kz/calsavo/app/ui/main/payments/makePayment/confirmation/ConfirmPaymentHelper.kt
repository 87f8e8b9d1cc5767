/*
 * Turns a payment's data into the confirmation rows: a title and a details block each for source,
 * destination and amount, then a total-payment row when both the card and bonus parts are set.
 * Each details block is a list of title/value InputDetails whose titles mostly come from string
 * resources and whose values come from the product, service, extra info and prepare result given
 * to the constructor.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getAccountNumber
import kz.calsavo.app.core.extension.getAlias
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PenaltyAdditionalInfo
import kz.calsavo.app.entity.payment.UpcomingTaxAdditionalInfo
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem.DetailsItem
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem.TitleItem
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem.TotalPaymentItem
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult

class ConfirmPaymentHelper(
        private val context: Context,
        private val service: Service,
        private val product: PaymentProduct,
        private val additionalInfo: AdditionalInfo?,
        private val prepareResult: PreparePaymentResult
) {

    /**
     * The six section items always come first in this order; for example, with paidByCard and
     * paidByBonus both set, a seventh TotalPaymentItem carries both as plain strings, and if
     * either is missing only six items are returned.
     */
    fun getViews(): List<ConfirmItem> {
        val items = mutableListOf<ConfirmItem>(
                TitleItem(titleRes = R.string.from_where),
                DetailsItem(getFromList()),
                TitleItem(titleRes = R.string.where),
                DetailsItem(getToList()),
                TitleItem(titleRes = R.string.amount),
                DetailsItem(getAmountList())
        )

        if (!prepareResult.paidByCard.isNull() && !prepareResult.paidByBonus.isNull()) {
            items.add(TotalPaymentItem(prepareResult.paidByCard?.toPlainString(), prepareResult.paidByBonus?.toPlainString()))
        }
        return items
    }

    //"Откуда"
    private fun getFromList(): List<InputDetails> {
        // Both source rows fall back to an empty value when the product gives null.
        val cardNumberLabel = InputDetails(
                title = context.getString(R.string.card_number),
                value = product.getAccountNumber() ?: ""
        )

        val cardLabel = InputDetails(
                title = context.getString(R.string.card),
                value = product.getNameAndBalance(product.getAlias()) ?: ""
        )

        return listOf(cardNumberLabel, cardLabel)
    }

    //"Куда"
    private fun getToList(): List<InputDetails> {
        val serviceTypeLabel = InputDetails(
                title = context.getString(R.string.service_type),
                value = service.name
        )

        // Service fields win over inputs, and only the first entry of either is shown; with
        // neither, the row has an empty title and value.
        val paramName = if (service.serviceFields.isNotEmpty()) {
            InputDetails(
                    title = service.serviceFields.first().name,
                    value = service.serviceFields.first().value ?: String.empty()
            )
        } else {
            InputDetails(
                    title = service.inputs?.firstOrNull()?.name ?: "",
                    value = service.inputs?.firstOrNull()?.value ?: ""
            )

        }

        // Tax info replaces the service-type row with the provider of the first tax; penalty info
        // puts the recipient of the first penalty before the service type and drops the parameter
        // row. Both read index 0, so an empty list throws.
        return when (additionalInfo) {
            is UpcomingTaxAdditionalInfo -> listOf(
                    InputDetails(
                            title = context.getString(R.string.provider),
                            value = additionalInfo.taxes[0].bccNameRu
                    ),
                    paramName)
            is PenaltyAdditionalInfo -> listOf(
                    InputDetails(
                            title = context.getString(R.string.recipient),
                            value = additionalInfo.penalties[0].organizationName
                    ),
                    serviceTypeLabel)
            else -> listOf(serviceTypeLabel, paramName)
        }
    }

    //"Сумма"
    private fun getAmountList(): List<InputDetails> {
        // Shows prepareResult.amount through toString, not the total that the fragment passes to
        // the OTP screen.
        val toPayLabel = InputDetails(
                title = context.getString(R.string.total_to_pay),
                value = prepareResult.amount.toString()
        )
        return listOf(toPayLabel)
    }
}
