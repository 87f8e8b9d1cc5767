/*
 * Builds layout URLs, two-letter initials, a User-Agent string and a currency string resource for
 * display code. The card and deposit builders only append "&key=value" pairs, so the incoming URL
 * must already contain a query. The User-Agent joins a per-process app name with a device label
 * made from Build fields and the private capitalize helper.
 */
package kz.calsavo.app.core.utils

import android.os.Build
import androidx.annotation.StringRes
import java.util.Locale
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.ActiveProcess
import kz.calsavo.app.entity.Name
import kz.calsavo.app.entity.PaymentSystem

object StringUtils {

    const val CARD_SIDE_FRONT = "front"
    const val CARD_SIDE_BACK = "back"

    /**
     * Appends side, then paymentType (left out when paymentSystem is null), then chip and a fixed
     * width of 400. The when has no else, so a new PaymentSystem value fails to compile until it
     * is mapped here.
     */
    fun generateCardLayoutUrl(
        url: String,
        side: String,
        paymentSystem: PaymentSystem? = PaymentSystem.UNKNOWN,
        chip: Boolean = false
    ): String {
        val builder = StringBuilder(url)
        builder.append("&side=$side")
        if(paymentSystem != null) {
            builder.append("&paymentType=" + when(paymentSystem){
                PaymentSystem.MASTER_CARD -> "mastercard"
                PaymentSystem.VISA -> "visa"
                PaymentSystem.UNKNOWN -> "unknown"
            }
            )
        }
        builder.append("&chip=$chip")
                .append("&width=400")

        return builder.toString()
    }

    fun String.generateDepositLayoutUrl(): String {
        val builder = StringBuilder(this)
        builder.append("&width=400")

        return builder.toString()
    }

    fun getInitials(name: Name): String {
        // A null or blank part becomes a space, so first "anna" with last null gives "A ".
        val firstLetter = if (name.first.isNullOrBlank()) ' ' else name.first?.first()
        val lastLetter = if (name.last.isNullOrBlank()) ' ' else name.last?.first()
        return "${firstLetter?.toUpperCase() ?: ""}${lastLetter?.toUpperCase() ?: ""}"
    }

    fun generateUserAgent(uuid: String, activeProcess: ActiveProcess): String {
        val appName = getAppNameForProcess(activeProcess)
        val deviceName = getDeviceType()
        return "${appName}/2.17.0 (Android/${Build.VERSION.RELEASE}; $deviceName/$uuid)"
    }

    private fun getAppNameForProcess(activeProcess: ActiveProcess) = when (activeProcess) {
        ActiveProcess.MAIN -> "AcmeApp"
        ActiveProcess.PAYKEY -> "AcmeKey"
    }

    private fun getDeviceType(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix check ignores case: manufacturer "acme" with model "Acme X1" gives "Acme X1",
        // while with model "Z5" it gives "Acme Z5".
        return if (model.toLowerCase(Locale.getDefault()).startsWith(manufacturer.toLowerCase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            "${capitalize(manufacturer)} $model"
        }
    }

    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }

    @StringRes
    fun currencyToTextRes(currency: String?) = when (currency) {
        "USD" -> R.string.usa_dollar
        "RUB" -> R.string.russia_rub
        "EUR" -> R.string.eur_euro
        else  -> R.string.kazakhstan_tenge
    }

    /**
     * This is a member extension on String's companion, so callers need StringUtils in scope, as
     * the with(StringUtils) block in Vendor provides.
     */
    fun String.Companion.empty(): String = ""
}
