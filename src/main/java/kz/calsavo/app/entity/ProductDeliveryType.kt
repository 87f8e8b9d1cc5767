package kz.calsavo.app.entity

/*
    Product delivery types
 */
enum class ProductDeliveryType {
    /**
     * A when expression over this enum must cover both constants.
     */
    DELIVERY,
    PICKUP
}
