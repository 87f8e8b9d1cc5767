/*
 * GiftViewState with no data; every reference is the same singleton object.
 */
package kz.calsavo.app.ui.referral.fragments.gift

object Error : GiftViewState()
