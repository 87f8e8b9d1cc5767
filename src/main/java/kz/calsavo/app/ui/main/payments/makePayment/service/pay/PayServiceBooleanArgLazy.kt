/*
 * Reads a Boolean from the fragment's arguments by key. Each call to invoke repeats the lookup.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PayServiceBooleanArgLazy(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> Boolean)? = null
) : Function0<Boolean>, Lambda<Boolean>(0) {

    override fun invoke(): Boolean {
        val value = fragment.arguments?.get(key)
        // Without a builder, a missing key or absent arguments makes the non-null cast throw
        // NullPointerException.
        return if (builder != null) builder.invoke(value) else value as Boolean
    }
}
