/*
 * Sort directions whose toString gives their string; fromValue returns the matching constant, or
 * null for unmatched or null input.
 */
package kz.calsavo.app.entity.payment

enum class SortOrder(val value: String) {
    ASC("ASC"),
    DESC("DESC"),
    ASC_DESC("ASC~DESC");

    override fun toString(): String {
        return this.value
    }

    companion object {
        fun fromValue(value: String?): SortOrder? {
            return SortOrder.values().find { it.value == value }
        }
    }
}
