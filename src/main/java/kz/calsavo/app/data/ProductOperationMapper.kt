package kz.calsavo.app.data

import kz.calsavo.app.data.model.BlockCardBodyDTO
import kz.calsavo.app.entity.CardBlockingReason

object ProductOperationMapper {

    /**
     * The reason travels as its constant name, e.g. LOST.
     */
    fun toBlockCardBodyDTO(reason: CardBlockingReason) = BlockCardBodyDTO(blockingReason = reason.name)
}
