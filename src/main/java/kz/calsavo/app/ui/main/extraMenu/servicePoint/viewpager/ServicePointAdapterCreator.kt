/*
 * Builds a ServicePointAdapter for any ServicePoint subtype. It wraps a plain click lambda in the
 * adapter's listener interface and supplies a DiffUtil callback that decides how rows are matched
 * and compared when a new list is submitted.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager

import androidx.recyclerview.widget.DiffUtil
import kz.calsavo.app.data.db.entity.ServicePoint

class ServicePointAdapterCreator {

    fun <T : ServicePoint> create(itemClick: (T) -> Unit): ServicePointAdapter<T> {
        return ServicePointAdapter(object : ServicePointAdapter.ServicePointAdapterListener<T> {
            override fun onItemClick(servicePoint: T) {
                itemClick(servicePoint as T)
            }

        }, diffCallback())
    }

    private fun <T : ServicePoint> diffCallback(): DiffUtil.ItemCallback<T> {
        return object : DiffUtil.ItemCallback<T>() {
            /**
             * Identity rests on id alone, so a point that keeps its id but changes its fields
             * counts as the same row with new content, not as a removal and an insertion.
             */
            override fun areItemsTheSame(oldPoint: T, newPoint: T): Boolean {
                return oldPoint.id == newPoint.id
            }

            /**
             * Only these six fields count as content; any field not listed here can differ without
             * the row being redrawn.
             */
            override fun areContentsTheSame(oldPoint: T, newPoint: T): Boolean {
                return oldPoint.address == newPoint.address &&
                        oldPoint.name == newPoint.name &&
                        oldPoint.longitude == newPoint.longitude &&
                        oldPoint.latitude == newPoint.latitude &&
                        oldPoint.cityId == newPoint.cityId &&
                        oldPoint.pointType == newPoint.pointType
            }
        }
    }
}
