/*
 * Wraps the new code word that is passed to PciApi.changeCodeWord.
 */
package kz.calsavo.app.ui.main.profile.codeword

data class RequestChangeWord(val codeword: String)
