/*
 * Card states, each holding the string resource id of its label; isBlocked counts only LOST and
 * STOLEN.
 */
package kz.calsavo.app.entity

import androidx.annotation.StringRes
import kz.calsavo.app.R

enum class CardState(@StringRes val res: Int) {
    BLOCKED(R.string.state_blocked),
    OPEN(R.string.state_open),
    LOST(R.string.state_lost),
    STOLEN(R.string.state_stolen),
    UNKNOWN(R.string.state_unknown)
}
