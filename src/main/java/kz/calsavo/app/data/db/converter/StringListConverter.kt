/*
 * Joins a string list with commas and splits it back; an empty list reads back as one empty
 * string.
 */
package kz.calsavo.app.data.db.converter

class StringListConverter {
    fun listToString(list: List<String>): String {
        return list.joinToString(SEPARATOR)
    }

    fun stringToList(string: String): List<String> {
        return string.split(SEPARATOR)
    }

    private companion object {
        const val SEPARATOR = ","
    }
}
