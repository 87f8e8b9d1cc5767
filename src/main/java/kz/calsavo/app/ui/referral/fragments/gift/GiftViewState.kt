/*
 * Closed set of states the gift screen renders from state.
 */
package kz.calsavo.app.ui.referral.fragments.gift

sealed class GiftViewState
