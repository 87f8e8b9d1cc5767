package kz.calsavo.app.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads a category whose action comes as a nested object:
 * {"id", "name", "logo", "action": {"id", "type"}}, type being an [ActionType] name. The cache
 * and the screens keep the action flat in [ServiceCategory].
 */
class ServiceCategoryDeserializer : JsonDeserializer<ServiceCategory> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ServiceCategory {
        val category = json.asJsonObject
        val action = category.getAsJsonObject(FIELD_ACTION)
            ?: throw JsonParseException("service category ${category.get(FIELD_ID)} has no $FIELD_ACTION")
        val actionType = action.get(FIELD_TYPE)?.asString
        return ServiceCategory(
            id = category.get(FIELD_ID).asString,
            name = category.get(FIELD_NAME).asString,
            logo = category.get(FIELD_LOGO)?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
            actionId = action.get(FIELD_ID).asString,
            actionType = ActionType.values().firstOrNull { it.name == actionType }
                ?: throw JsonParseException("unknown service category action type $actionType")
        )
    }

    private companion object {
        const val FIELD_ID = "id"
        const val FIELD_NAME = "name"
        const val FIELD_LOGO = "logo"
        const val FIELD_ACTION = "action"
        const val FIELD_TYPE = "type"
    }
}
