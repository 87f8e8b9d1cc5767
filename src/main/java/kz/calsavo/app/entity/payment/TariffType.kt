/*
 * Names the two tariff kinds, Simple and Grid, with no data attached.
 */
package kz.calsavo.app.entity.payment

enum class TariffType { Simple, Grid }
