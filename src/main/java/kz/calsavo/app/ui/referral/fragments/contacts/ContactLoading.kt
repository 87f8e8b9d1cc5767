/*
 * Declares ContactLoading, a class with no members or state.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

class ContactLoading
