/*
 * Reads a ServiceType from the fragment's arguments by key. Each call to invoke repeats the
 * lookup.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import kz.calsavo.app.entity.ServiceType

class PayServiceServiceTypeArgLazy(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> ServiceType)? = null
) : Function0<ServiceType>, Lambda<ServiceType>(0) {

    override fun invoke(): ServiceType {
        val value = fragment.arguments?.get(key)
        // Without a builder, a missing key throws NullPointerException, and a value of another
        // type throws ClassCastException.
        return if (builder != null) builder.invoke(value) else value as ServiceType
    }
}
