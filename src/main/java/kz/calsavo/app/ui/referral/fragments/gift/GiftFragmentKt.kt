/*
 * Shared constants for the gift fragment's bottom sheet tag and SMS intent.
 */
@file:JvmName("GiftFragmentKt")

package kz.calsavo.app.ui.referral.fragments.gift

const val BOTTOM_SHEET_FRAGMENT_TAG = "bottom_sheet"

const val SMS_TO = "smsto:"

const val COMMA_SEPARATOR = ","

const val SMS_BODY_KEY = "sms_body"
