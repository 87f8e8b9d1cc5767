/*
 * Text constants shown by CvvDelegate for the hidden and loading states.
 */
@file:JvmName("CvvDelegateKt")

package kz.calsavo.app.ui.main.home.view.pager.productView

const val CVV_LOADING_TEXT = "..."
const val CVV_PLACEHOLDER = "CVV"
