/*
 * GiftViewState carrying Content; as a plain class, it compares by reference.
 */
package kz.calsavo.app.ui.referral.fragments.gift

class Gift(val content: Content) : GiftViewState()
