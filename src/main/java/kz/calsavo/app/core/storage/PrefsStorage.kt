/*
 * Implements KeyValueStorage over one private SharedPreferences file. Typed getters read the file
 * directly. Every write stages its change on a single editor created at construction and then
 * calls apply, which updates memory at once and persists asynchronously.
 */
package kz.calsavo.app.core.storage

import android.content.Context
import android.content.SharedPreferences

class PrefsStorage(context: Context) : KeyValueStorage {
    private val PREFS_STORAGE = "prefs_storage"
    private val sharedPreferences = context.getSharedPreferences(PREFS_STORAGE, Context.MODE_PRIVATE)
    /**
     * Shared by every write method, so whatever is staged on it is committed by the next apply.
     */
    private val editor = sharedPreferences.edit()

    override fun hasValue(key: String): Boolean {
        // Looks up the full entry map, so a key holding any stored type counts as present.
        return sharedPreferences.all?.containsKey(key) ?: false
    }

    override fun getValue(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    override fun getLongValue(key: String, fallback: Long): Long {
        return sharedPreferences.getLong(key, fallback)
    }

    override fun getBooleanValue(key: String, fallback: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, fallback)
    }

    override fun getFloatValue(key: String, fallback: Float): Float {
        return sharedPreferences.getFloat(key, fallback)
    }

    override fun getIntValue(key: String, fallback: Int): Int {
        return sharedPreferences.getInt(key, fallback)
    }

    override fun setValue(key: String, value: String?) = editor.putString(key, value).apply()

    override fun setValue(key: String, value: Long) = editor.putLong(key, value).apply()

    override fun setValue(key: String, value: Int) = editor.putInt(key, value).apply()

    override fun setValue(key: String, value: Float) = editor.putFloat(key, value).apply()

    override fun setValue(key: String, value: Boolean) = editor.putBoolean(key, value).apply()

    override fun removeValue(key: String) {
        editor.remove(key).apply()
    }

    override fun removeValueBy(key: String) {
        editor.remove(key).apply()
    }

    override fun clearValues(vararg keys: String) {
        // With no keys the whole file is wiped; otherwise all named keys are removed and committed
        // under one apply.
        if (keys.isEmpty()) {
            editor.clear().apply()
        } else {
            keys.forEach { editor.remove(it) }
            editor.apply()
        }
    }

    /**
     * Runs the block with this storage as its receiver; each setter inside the block still applies
     * separately.
     */
    override fun setValueAll(body: KeyValueStorage.() -> Unit) = body()

    override fun encrypt(value: String): String? {
        return null
    }

    override fun decrypt(value: String): String? {
        return null
    }

    override fun <T> setObject(value: T) {}
}
