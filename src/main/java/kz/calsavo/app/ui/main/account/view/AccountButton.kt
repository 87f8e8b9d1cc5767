/*
 * Parcelable data for an account button: two texts, an optional image and its action.
 */
package kz.calsavo.app.ui.main.account.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountButton(
    val title: String,
    val body: String,
    val image: Int?,
    val action: AccountButtonAction,
) : Parcelable
