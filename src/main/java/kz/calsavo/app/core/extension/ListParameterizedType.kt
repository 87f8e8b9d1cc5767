package kz.calsavo.app.core.extension

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The type List<elementType>, for Gson to read a JSON array into a list of that element class.
 */
class ListParameterizedType(private val elementType: Type) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> = arrayOf(elementType)

    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null
}
