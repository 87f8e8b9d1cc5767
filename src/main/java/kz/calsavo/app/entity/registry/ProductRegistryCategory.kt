package kz.calsavo.app.entity.registry

/**
 * The category of a product in the registry, sent as its name: the card ones are read as
 * CardRegistry, the account ones as AccountRegistry.
 */
enum class ProductRegistryCategory {
    CARDACCOUNT,
    CARD,
    MULTICARD,
    VIRTUALCARD,
    CREDITCARD,
    CARDACCOUNTCHILD,
    DEPO,
    LOAN,
    CURRENT
}
