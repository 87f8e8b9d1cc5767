/*
 * Declares an empty abstract base class that PhotoIDMatchProcessor extends.
 */
package kz.calsavo.app.ui.auth.sign_up.biometrics.facetec

abstract class Processor
