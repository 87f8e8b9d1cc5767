/*
 * Row kinds of the calculation list. InvoiceCalculationsFragment builds them in a fixed order and
 * hands the list to InvoiceCalculationsAdapter.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation

sealed class InvoiceCalculationsItem {
  /**
   * The fragment passes 0.0 as from for the first tier and 0.0 as to for the last.
   */
  class TariffView(val from: Double, val to: Double, val value: Double) : InvoiceCalculationsItem()

  class TariffCountView(val threshold: Double, val value: Double) : InvoiceCalculationsItem()

  class UsedCountView(val count: Double) : InvoiceCalculationsItem()

  class TitleView(val title: String) : InvoiceCalculationsItem()

  class TotalView(val total: Double) : InvoiceCalculationsItem()
}
