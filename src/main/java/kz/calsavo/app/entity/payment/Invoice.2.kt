package kz.calsavo.app.entity.payment

/**
 * ERC counter info keeps its tariff as a list of grid lines;
 * this converts it to a TariffInfo (lines are ordered by their upper bound).
 */
fun ErcTariffInfo.toTariffInfo(): TariffInfo {
    val lines = this
        .lines
        ?.sortedBy { it.to }
    // A null or empty grid falls back to the single value, which must then be non-null.
    if (lines.isNullOrEmpty()) {
        return TariffInfo(this.value!!)
    }
    return TariffInfo(
        lines[0].value,
        lines[2].value,
        lines[1].value,
        lines[0].to,
        lines[1].to
    )
}
