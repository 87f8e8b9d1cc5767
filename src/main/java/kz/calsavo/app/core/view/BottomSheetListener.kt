/*
 * Callback for bottom-sheet results, adding a product and optionally deleting a foreign source.
 */
package kz.calsavo.app.core.view

interface BottomSheetListener {
    fun onResultBottomSheet(product: Any, tag: String?)
    fun addProduct(resultTag: String?)
    fun deleteForeignSource() {}
}
