/*
 * Computes the great-circle distance in metres between a map point and a latitude/longitude pair
 * on a sphere of averaged Earth radius.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.loader

import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS = 6372795 // константа = 6372795 - усреднённый радиус земли

class DistanceCalculator() {

    // В методах ниже вычисляем растояние между двумя точками на Земле с учётом кривизны Земли

    fun calculateDistance(location: LatLng, latitude: Double, longitude: Double): Double {
        val radLat1 = Math.toRadians(location.latitude)
        val radLat2 = Math.toRadians(latitude)
        val radLon1 = Math.toRadians(location.longitude)
        val radLon2 = Math.toRadians(longitude)
        val cl1 = cos(radLat1)
        val cl2 = cos(radLat2)
        val sl1 = sin(radLat1)
        val sl2 = sin(radLat2)
        val delta = radLon2 - radLon1
        val cdelta = cos(delta)
        val sdelta = sin(delta)
        // y and x are proportional to the sine and cosine of the central angle, so atan2 stays
        // accurate for both tiny and near-antipodal separations.
        val y = sqrt((cl2 * sdelta).pow(2) + (cl1 * sl2 - sl1 * cl2 * cdelta).pow(2))
        val x = sl1 * sl2 + cl1 * cl2 * cdelta
        val ad = atan2(y, x)
        // The central angle in radians times the radius gives the arc length, e.g. one degree
        // along a meridian is 0.017453 × 6372795 ≈ 111226 m.
        return ad * EARTH_RADIUS
    }


}
