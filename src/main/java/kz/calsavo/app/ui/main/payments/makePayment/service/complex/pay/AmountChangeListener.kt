/*
 * Forwards each amount change to the fragment: it shows the amount on the button, checks it, then
 * recalculates amounts, in that order; a null amount is passed on unchanged.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

/**
 * Обработчик изменения суммы.
 *
 */
internal class AmountChangeListener(
    private val fragment: LegacyPayComplexServiceFragment
) : (@ParameterName(name = "amount") Double?) -> Unit {

    override fun invoke(amount: Double?) {
        fragment.showAmountToPayInButton(amount)
        fragment.checkAmount(amount)
        fragment.calculateAmounts()
    }

}
