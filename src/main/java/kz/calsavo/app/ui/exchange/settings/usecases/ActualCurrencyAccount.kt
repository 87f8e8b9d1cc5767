/*
 * Pairs an account with the currency string it was fetched under.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ActualCurrencyAccount(val account: ActualAccount, val currency: String) : Parcelable
