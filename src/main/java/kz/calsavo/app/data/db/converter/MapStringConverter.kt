/*
 * Flattens a string map into all keys, a separator, then all values, and rebuilds it by pairing
 * keys with values by position.
 */
package kz.calsavo.app.data.db.converter

class MapStringConverter {

    fun mapToString(map: Map<String, String>): String {
        if (map.isEmpty()) return ""
        return map.keys.joinToString(separator = KEY_SEPARATOR) + SEPARATOR + map.values.joinToString(separator = VALUE_SEPARATOR)
    }

    fun stringToMap(string: String): Map<String, String> {
        if (!string.contains(SEPARATOR)) return emptyMap()

        val list = string.split(SEPARATOR)
        val keys = list[0].split(KEY_SEPARATOR)
        val values = list[1].split(VALUE_SEPARATOR)
        // zip stops at the shorter list, so "a}}}b]]][[[1" yields only a to 1.
        return keys.zip(values).toMap()
    }

    private companion object {
        const val SEPARATOR = "]]][[["
        const val KEY_SEPARATOR = "}}}"
        const val VALUE_SEPARATOR = "{{{"
    }
}
