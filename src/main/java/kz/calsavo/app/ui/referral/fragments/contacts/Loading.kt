/*
 * Singleton contacts view state carrying no data, unlike Done.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

object Loading : ContactsViewState()
