/*
 * Picks an avatar background color from the first letter of a name's first part, mapping uppercase
 * Cyrillic letters to fixed hex colors.
 */
package kz.calsavo.app.core.utils

import android.graphics.Color
import kz.calsavo.app.entity.Name

object ColorUtils {

    fun getAvatarColor(name: Name): Int {
        // A null or blank first part yields a space, which gets the else color. Matching is
        // case-sensitive, so a lowercase or Latin letter also gets the else color.
        val symbol = if (name.first.isNullOrBlank()) ' ' else name.first!![0]
        val hex = when (symbol) {
            'А', 'П', 'Ц' -> "#AA1107"
            'Б', 'Р', 'Ч' -> "#D62419"
            'В', 'С', 'Ш' -> "#FA5E5E"
            'Г', 'Т', 'Щ' -> "#AA0761"
            'Д', 'У', 'Ы' -> "#D72186"
            'Е', 'Ё', 'Ф', 'Н', 'Э' -> "#E364AA"
            'З' -> "#CA21C9"
            'И', 'Й' -> "#E174E0"
            'К' -> "#7407AA"
            'Л' -> "#8444DF"
            'М' -> "#9979C6"
            else -> "#AA07A9"
        }
        return Color.parseColor(hex)
    }

}
