/*
 * Sort keys, each tied to a string; toString returns it and fromValue maps a string back, or gives
 * null if none matches.
 */
package kz.calsavo.app.entity.payment

enum class SortBy(val value: String) {
    POSITION("position"),
    CREATED_AT("createdAt"),
    POSITION_AND_CREATED_AT("position~createdAt");

    override fun toString(): String {
        return this.value
    }

    companion object {
        fun fromValue(value: String?): SortBy? {
            return SortBy.values().find { it.value == value }
        }
    }
}
