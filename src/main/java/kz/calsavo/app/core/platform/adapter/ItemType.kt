/*
 * Sealed marker types that adapter delegates compare models against.
 */
package kz.calsavo.app.core.platform.adapter

sealed class ItemType {
    object SEARCH : ItemType()
}
