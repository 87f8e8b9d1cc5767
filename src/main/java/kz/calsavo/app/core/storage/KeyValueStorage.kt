package kz.calsavo.app.core.storage

/**
 * Обобщение для хранилищ параметров
 */
interface KeyValueStorage {

    /**
     * Записывает параметр [value] с ключом [key]
     * @param value значение для сохранения
     */
    fun setValue(key: String, value: String?)

    /**
     * These typed overloads are read back through the matching get*Value getter. That getter takes
     * the fallback value for the call.
     */
    fun setValue(key: String, value: Boolean)

    fun setValue(key: String, value: Int)

    fun setValue(key: String, value: Long)

    fun setValue(key: String, value: Float)

    /**
     * Записывает параметры
     */
    fun setValueAll(body: KeyValueStorage.() -> Unit = {})

    /**
     * Получает сохраненный параметр с ключом [key]
     *
     * @return строка с ключом [key], null если записи не существует
     */
    fun getValue(key: String): String?

    fun getBooleanValue(key: String, fallback: Boolean): Boolean

    /**
     * Unlike getValue, the typed getters never return null. The caller always supplies a fallback.
     */
    fun getIntValue(key: String, fallback: Int): Int

    fun getLongValue(key: String, fallback: Long): Long

    fun getFloatValue(key: String, fallback: Float): Float

    /**
     * Проверяет, содержится ли ключ в хранилище
     *
     * @return true если ключ существует, false если ключ отсутствует
     */
    fun hasValue(key: String): Boolean

    /**
     * Removes value
     */
    fun removeValue(key: String)

    /**
     * Removes any including key
     */
    fun removeValueBy(key: String)

    /**
     * Очищает поля
     */
    fun clearValues(vararg keys: String)

    /**
     * Записывает объект
     */
    fun <T> setObject(value: T)

    /**
     * Шифрует
     */
    fun encrypt(value: String): String?

    /**
     * Дешифрует
     */
    fun decrypt(value: String): String?

}
