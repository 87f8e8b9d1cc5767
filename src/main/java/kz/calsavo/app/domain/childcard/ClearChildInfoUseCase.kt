/*
 * Synchronously wipes stored child info and, unlike the other use cases, returns nothing.
 */
package kz.calsavo.app.domain.childcard

import kz.calsavo.app.core.storage.ChildInfoStorage

class ClearChildInfoUseCase(
    private val childInfoStorage: ChildInfoStorage
) {
    operator fun invoke() {
        childInfoStorage.clearData()
    }
}
