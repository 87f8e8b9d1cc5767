/*
 * Base type for the states that the contacts bottom sheet posts.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

sealed class ContactsViewState
