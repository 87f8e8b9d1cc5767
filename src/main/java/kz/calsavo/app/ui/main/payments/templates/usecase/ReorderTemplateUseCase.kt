/*
 * Turns a list of template positions into a JSON request body and sends it through the repository.
 * The body is one object whose items array holds one object per entry, with templateId and
 * position, in list order, e.g. {"items":[{"templateId":"a","position":0}]}. An empty list sends
 * an empty array.
 */
package kz.calsavo.app.ui.main.payments.templates.usecase

import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository

import org.json.JSONArray
import org.json.JSONObject

class ReorderTemplateUseCase(private val repository: PaymentsRepository) {
    suspend operator fun invoke(items: List<TemplateOrder>): Either<Throwable, String> {

        val entries = JSONArray()

        items.forEach { templateOrder ->
            entries.put(JSONObject().also {
                it.put("templateId", templateOrder.templateId)
                it.put("position", templateOrder.position)
            })
        }

        val body = JSONObject().also {
            it.put("items", entries)
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        return repository.reorderTemplate(body)
    }
}
