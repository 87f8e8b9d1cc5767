/*
 * Single state posted while the referral info is being fetched.
 */
package kz.calsavo.app.ui.referral.fragments.gift

object Loading: GiftViewState()
