/*
 * Defines sort positions 1 to 5 for currency entries; JvmName fixes the Java-facing class name.
 */
@file:JvmName("CurrencyTypeKt")

package kz.calsavo.app.ui.products.issue.currencies.view

const val CURRENCY_ORDER_POSITION_1 = 1
const val CURRENCY_ORDER_POSITION_2 = 2
const val CURRENCY_ORDER_POSITION_3 = 3
const val CURRENCY_ORDER_POSITION_4 = 4
const val CURRENCY_ORDER_POSITION_5 = 5
