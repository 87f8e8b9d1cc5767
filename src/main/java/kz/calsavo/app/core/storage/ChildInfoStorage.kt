/*
 * Keeps a nullable child IIN string in key-value storage.
 */
package kz.calsavo.app.core.storage

/**
 * Local storage for child entity
 */
class ChildInfoStorage(private val keyValueStorage: KeyValueStorage) {
    var childIIN : String?
    get() = keyValueStorage.getValue(CHILD_IIN)
    set(value) {
        keyValueStorage.setValue(CHILD_IIN, value)
    }

    fun clearData() {
        keyValueStorage.removeValue(CHILD_IIN)
    }

    companion object {
        private const val CHILD_IIN = "childIIN"
    }

    /**
     * Renames the JVM method so it does not clash with the property's generated getChildIIN
     * getter.
     */
    @JvmName("childIINValue")
    fun getChildIIN(): String? = childIIN
}
