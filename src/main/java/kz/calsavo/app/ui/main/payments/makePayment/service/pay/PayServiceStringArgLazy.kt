/*
 * Reads a nullable String from the fragment's arguments by key. Each call to invoke repeats the
 * lookup.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PayServiceStringArgLazy(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> String?)? = null
) : Function0<String?>, Lambda<String?>(0) {

    override fun invoke(): String? {
        val value = fragment.arguments?.get(key)
        // Without a builder, a missing key gives null and a non-String value throws
        // ClassCastException.
        return if (builder != null) builder.invoke(value) else value as String?
    }
}
