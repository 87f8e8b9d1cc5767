/*
 * Fixed set of API scope labels, with no properties attached.
 */
package kz.calsavo.app.api.resource

@Suppress("EnumEntryName")
enum class ApiScope {
    AUTH,
    ADMIN,
    DEFAULT,
    EXCHANGE,
    PCI,
    PUBLIC,
    FACE_TEC,
    EGOV,
    @Suppress("EnumEntryName")
    DEFAULT_90S,
}
