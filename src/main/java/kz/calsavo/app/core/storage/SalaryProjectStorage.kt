/*
 * Keeps one salary project reference string in the given key-value storage and wraps it in
 * SalaryProjectInfo on read; assigning null stores a null string.
 */
package kz.calsavo.app.core.storage

class SalaryProjectStorage(private val storage: KeyValueStorage) {

    var salaryProjectInfo: SalaryProjectInfo?
        get() = storage.getValue(PREF_PREFERENCE_ID)?.let { SalaryProjectInfo(it) }
        set(value) = storage.setValue(PREF_PREFERENCE_ID, value?.reference)

    data class SalaryProjectInfo(
        val reference: String,
    )

    companion object {
        private const val PREF_PREFERENCE_ID = "salary_reference_id"
    }

    /**
     * Renamed on the JVM so it does not clash with the property's own generated getter.
     */
    @JvmName("salaryProjectInfoValue")
    fun getSalaryProjectInfo(): SalaryProjectInfo? = salaryProjectInfo

    @JvmName("salaryProjectInfoValue")
    fun setSalaryProjectInfo(info: SalaryProjectInfo?) {
        salaryProjectInfo = info
    }
}
