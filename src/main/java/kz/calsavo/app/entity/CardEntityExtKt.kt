/*
 * Builds a CardEntity's balance text with one line per balance. It uses multi-card balances first,
 * then per-account balances, then a single balance. The result is a plain String, so the size
 * spans from toSpan do not carry over.
 */
@file:JvmName("CardEntityExtKt")

package kz.calsavo.app.entity

import android.text.SpannableStringBuilder
import kz.calsavo.app.core.extension.getBalance

val CardEntity.cardBalance: String
    get() {
        val ssb = SpannableStringBuilder()

        if (isMultiCard) {
            val availableBalances = availableBalances
            availableBalances?.forEachIndexed { index, balance ->
                ssb.append(balance.toSpan(proportion = 0.8f))
                if (index < availableBalances.size - 1)
                    ssb.append("\n")
            }
        } else if (accounts.size > 1) {
            accounts.forEachIndexed { index, account ->
                account.availableBalance?.let { ssb.append(it.toSpan(proportion = 0.8f)) }
                if (index < accounts.size - 1)
                    ssb.append("\n")
            }
        } else {
            ssb.append(getBalance().toSpan())
        }

        return ssb.toString()
    }
