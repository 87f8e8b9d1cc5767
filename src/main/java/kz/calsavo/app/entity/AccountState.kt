/*
 * Account states, each carrying a string resource for its label; the three order states all share
 * the unknown label.
 */
package kz.calsavo.app.entity

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import kz.calsavo.app.R

@SuppressLint("NonConstantResourceId")
enum class AccountState(@StringRes val res: Int) {
    OPEN(R.string.state_open),
    CLOSED(R.string.state_closed),
    ORDER_FAILED_TO_OPEN(R.string.state_unknown),
    ORDER_FAILED_TO_REPLENISH(R.string.state_unknown),
    ORDER_IN_PROGRESS(R.string.state_unknown)
}
