/*
 * Lists the source product transfer types; ordinals follow the declaration order below.
 */
package kz.calsavo.app.entity.transfer

enum class SourceProductTransferType {
	COMMON,
	MY_PRODUCTS,
	EMERGENCY_CASH,
	DEPOSIT_CREATION,
	CURRENT_ACCOUNT_CREATION,
	REGULAR_TRANSFER,
	FORTE_KEY,
	GOLDEN_CROWN_TRANSFER,
	SMP_TRANSFER,
}
