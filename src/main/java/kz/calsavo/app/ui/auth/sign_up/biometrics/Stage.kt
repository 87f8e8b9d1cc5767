/*
 * Fixed set of stage values for the biometrics sign-up package.
 */
package kz.calsavo.app.ui.auth.sign_up.biometrics

enum class Stage {
    REGISTRATION,
    OPENDEBITCARD,
    OPENCREDITCARD,
    SIGNED,
    WEBCREDIT,
    FORGOT,
    FIRST_RUN,
}
