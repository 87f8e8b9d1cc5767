/*
 * Private string keys for a virtual-card flag and an external ID.
 */
package kz.calsavo.app.ui.auth.sign_up.order_product

private const val IS_ALREADY_HAS_VIRTUAL_CARD = "is_already_has_virtual_card"

private const val VIRTUAL_BLACK_CARD_EXTERNAL_ID = "virtual_black_card_external_id"
