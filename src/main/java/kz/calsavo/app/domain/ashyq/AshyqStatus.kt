package kz.calsavo.app.domain.ashyq

private const val YELLOW_STATUS = 2
private const val BLUE_STATUS = 4
private const val RED_STATUS = 1
private const val GREEN_STATUS = 3

/**
 * In app designated colours of Ashyq user status
 */
enum class AshyqStatus(val status: Int) {
    /**
     * Codes do not follow declaration order: GREEN is 3, RED is 1.
     */
    GREEN(GREEN_STATUS),
    BLUE(BLUE_STATUS),
    YELLOW(YELLOW_STATUS),
    RED(RED_STATUS),
}
