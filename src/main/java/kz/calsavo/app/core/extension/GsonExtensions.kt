/*
 * Reified wrappers over Gson.fromJson; fromJsonList passes a ListParameterizedType built from T's
 * class.
 */
package kz.calsavo.app.core.extension

import com.google.gson.Gson

inline fun <reified T> Gson.fromJsonObject(json: String?) = fromJson(json, T::class.java)

inline fun <reified T> Gson.fromJsonList(json: String?): List<T> {
    val type = ListParameterizedType(T::class.java)

    return fromJson<List<T>>(json, type)
}
