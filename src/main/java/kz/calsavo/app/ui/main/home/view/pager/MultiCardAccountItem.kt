/*
 * An account with an optional rate and a selection flag.
 */
package kz.calsavo.app.ui.main.home.view.pager

import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Rate

data class MultiCardAccountItem(
        val account: Account,
        val rate: Rate?,
        val selected: Boolean
)
