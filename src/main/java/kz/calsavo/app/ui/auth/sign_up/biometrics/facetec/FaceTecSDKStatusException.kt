package kz.calsavo.app.ui.auth.sign_up.biometrics.facetec

/**
 * A class that can be used to throw meaningful errors.
 */
class FaceTecSDKStatusException(override val message: String): Throwable(message)
