/*
 * The authentication variants that an AuthRequest annotation can declare.
 */
package kz.calsavo.app.api.resource

enum class AuthRequestType {
    BASIC,
    BEARER,
    BASIC_WITH_BEARER,
    REFRESH,
    AUTH_BY_PASSWORD,
    AUTH_BY_BIOMETRIC
}
