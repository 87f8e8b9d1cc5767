/*
 * Turns map data into the forms that Google Maps and Android location APIs use. A drawable is
 * rendered into a bitmap marker icon, and two LatLng points become a straight-line distance in
 * meters.
 */
package kz.calsavo.app.core.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

object MapUtils {

    fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        // The bitmap takes the drawable's intrinsic size, so the drawable must report a positive
        // intrinsic width and height. Bitmap.createBitmap rejects non-positive sizes.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        // Bounds must be set before draw, because the default bounds are empty and the bitmap
        // would stay transparent.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun getDistance(startPoint: LatLng, endpoint: LatLng): Float {
        val startLocation = Location("start point")
        startLocation.latitude = startPoint.latitude
        startLocation.longitude = startPoint.longitude

        val endLocation = Location("end point")
        endLocation.latitude = endpoint.latitude
        endLocation.longitude = endpoint.longitude

        // distanceTo returns meters. The provider strings passed to Location only label the
        // objects and do not affect the result.
        return startLocation.distanceTo(endLocation)
    }
}
