/*
 * Singleton contacts view state for a failure, holding no data.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

object Error : ContactsViewState()
