/*
 * Reads a ServiceAccountBalance from the fragment's arguments by key. Each call to invoke repeats
 * the lookup.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import kz.calsavo.app.entity.ServiceAccountBalance

class PayServiceAccountBalanceArgLazy(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> ServiceAccountBalance?)? = null
) : Function0<ServiceAccountBalance?>, Lambda<ServiceAccountBalance?>(0) {

    override fun invoke(): ServiceAccountBalance? {
        val value = fragment.arguments?.get(key)
        // With no builder, a missing key or absent arguments gives null, and a value of another
        // type throws ClassCastException.
        return if (builder != null) builder.invoke(value) else value as ServiceAccountBalance?
    }
}
