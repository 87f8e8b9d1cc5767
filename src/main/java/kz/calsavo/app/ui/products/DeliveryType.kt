/*
 * Delivery choices that OrderProductActivity decodes by ordinal, so the order of the constants
 * matters.
 */
package kz.calsavo.app.ui.products

enum class DeliveryType{
    UNDEFINED, TO_OFFICE, TO_HOME
}
