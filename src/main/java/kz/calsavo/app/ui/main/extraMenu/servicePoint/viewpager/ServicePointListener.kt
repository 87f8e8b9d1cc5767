package kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager

import kz.calsavo.app.data.db.entity.ServicePoint

/**
 * Implemented by the host to learn which service point was tapped.
 */
interface ServicePointListener {
    fun onServicePointSelected(servicePoint: ServicePoint)
}
