/*
 * Gson strategy that skips any field annotated with Ignore and never skips a whole class. It has
 * effect only once it is registered on a GsonBuilder.
 */
package kz.calsavo.app.api.resource

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class IgnoreFieldsExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(field: FieldAttributes?): Boolean {
        return field?.getAnnotation(Ignore::class.java) != null
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
