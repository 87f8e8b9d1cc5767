/*
 * Defines the closed set of row models a confirmation list is built from. Each subclass carries
 * only what one row kind shows, and adapter delegates pick their rows with an is-check on the
 * subclass.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownInputDetails
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails

sealed class ConfirmItem {

    data class InputDetailItem(
        val titleRes: Int,
        val value: String,
        val logo: String? = null
    ) : ConfirmItem()

    data class ServiceDetailItem(
        val title: String,
        val value: String
    ) : ConfirmItem()

    data class DetailItem(
        val detail: InputDetails
    ) : ConfirmItem()

    data class DetailsItem(
        val details: List<InputDetails>
    ) : ConfirmItem()

    data class AmountItem(
        val titleRes: Int,
        val amount: String
    ) : ConfirmItem()

    data class TotalAmountItem(
        val titleRes: Int,
        val amount: String
    ) : ConfirmItem()

    data class TitleItem(
        val titleRes: Int
    ) : ConfirmItem()

    /**
     * Both are resource ids: the notice delegate passes message to setText and icon to
     * setImageResource.
     */
    data class NoticeItem(
        val message: Int,
        val icon: Int? = null
    ) : ConfirmItem()

    /**
     * A single shared instance with no data, so every divider equals every other.
     */
    object DividerItem : ConfirmItem()

    data class GoldenCrownDetailItem(val detail: GoldenCrownInputDetails) : ConfirmItem()

    data class TotalPaymentItem(val paidByCard: String?, val paidByBonus: String?) : ConfirmItem()
}
