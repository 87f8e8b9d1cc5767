/*
 * Identity mapping function that returns each input unchanged.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.arch.core.util.Function

class AsStatefulLiveDataFunction<T> : Function<T, T> {
    override fun apply(input: T): T {
        return input
    }
}
