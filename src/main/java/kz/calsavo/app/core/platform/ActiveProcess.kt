/*
 * Enumerates the two values, MAIN and PAYKEY, an active process can take.
 */
package kz.calsavo.app.core.platform

enum class ActiveProcess {
    MAIN,
    PAYKEY
}
