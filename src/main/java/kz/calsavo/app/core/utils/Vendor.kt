/*
 * Models the device vendor: XIAOMI carries a version that is -1 when unknown, and OTHER has an
 * empty name and version -1.
 */
package kz.calsavo.app.core.utils

sealed class Vendor(val name: String, open val version: Int) {
    class XIAOMI(override val version: Int = -1) : Vendor("Xiaomi", version)
    object OTHER : Vendor(with(StringUtils) { String.empty() }, -1)
}
