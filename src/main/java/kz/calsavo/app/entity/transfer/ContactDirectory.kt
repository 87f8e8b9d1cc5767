/*
 * Holds a string-to-string map under the contactDirectory key.
 */
package kz.calsavo.app.entity.transfer

data class ContactDirectory(
    val contactDirectory: Map<String, String>,
)
