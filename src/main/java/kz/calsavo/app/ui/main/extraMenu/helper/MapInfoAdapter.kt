/*
 * Supplies the body of a Google Maps marker info window. getInfoWindow returns null, so the map
 * keeps its default frame and calls getInfoContents, which fills a text view from the ServicePoint
 * stored in the marker's tag.
 */
package kz.calsavo.app.ui.main.extraMenu.helper

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import kz.calsavo.app.R
import kz.calsavo.app.data.db.entity.ServicePoint

class MapInfoAdapter(
    val activity: Activity
) : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View {
        val view = activity.layoutInflater.inflate(R.layout.layout_map_info, null)
        val point = marker.tag as? ServicePoint

        val info = view.findViewById(R.id.mapInfoText) as TextView
        // The name wins and the address is the fallback; a tag that is not a ServicePoint leaves
        // the text null.
        info.text = point?.name ?: point?.address

        return view
    }
}
