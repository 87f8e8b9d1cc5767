/*
 * Shared constants for SmartPushAdapterDelegate: push type keys, the link's phone parameter name
 * and the day length in milliseconds.
 */
@file:JvmName("SmartPushAdapterDelegateKt")

package kz.calsavo.app.ui.main.home.adapter

internal const val SPLIT_BILL_TYPE = "SPLIT_BILL"

internal const val REQUEST_MONEY_FROM_PARENT_TYPE = "REQUEST_MONEY_FROM_PARENT"

internal const val PARAMETER_PHONE = "phone"

/**
 * Equal to 86,400,000, which fits in an Int.
 */
internal const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000
