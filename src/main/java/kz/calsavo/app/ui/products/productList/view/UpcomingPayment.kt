/*
 * Holds one upcoming payment's label, due date, amount and whether it concerns an account or card.
 */
package kz.calsavo.app.ui.products.productList.view

import java.util.Date

import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.entity.Balance

data class UpcomingPayment(
    val title: TextResource,
    val date: Date,
    val amount: Balance,
    val type: UpcomingPaymentType,
)
