package kz.calsavo.app.domain.gift

/**
 * Pairs one stored non-client phone with a contact name; one contact may appear several times.
 */
data class NonForteContact(
    val name: String,
    val phone: String
)
