package kz.calsavo.app.ui.referral.fragments.contacts

/**
 * Declares another empty class with no properties or behaviour.
 */
class SearchLoading
