/*
 * A plain holder for the same ru, en and kk texts, without Parcelable support.
 */
package kz.calsavo.app.entity

data class LocalizedNameDTO(val ru: String, val en: String, val kk: String)
