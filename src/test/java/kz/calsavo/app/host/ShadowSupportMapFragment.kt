package kz.calsavo.app.host

import android.os.Handler
import android.os.IInterface
import android.os.Looper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy

/**
 * Test stand-in for Google Maps, a Play-services renderer that the test host lacks: SupportMapFragment.getMapAsync hands
 * its callback, on the main looper, a GoogleMap over an in-memory delegate that draws nothing. It keeps the markers the
 * app adds (position, title, tag) and takes every other call (camera, settings, listeners) without effect; camera
 * updates and bitmap descriptors come from delegates that only wrap their arguments. Apply it with
 * `@Config(shadows = [ShadowSupportMapFragment::class])`.
 */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        for (factory in listOf(CameraUpdateFactory::class.java, BitmapDescriptorFactory::class.java)) {
            val field = factory.declaredFields.single { Modifier.isStatic(it.modifiers) && IInterface::class.java.isAssignableFrom(it.type) }
            field.isAccessible = true
            field.set(null, proxy(field.type) { _, _, args -> ObjectWrapper.wrap(args.toList()) })
        }
        val map = proxy(IGoogleMapDelegate::class.java) { _, m, args ->
            when (m.name) {
                "addMarker" -> marker(args[0] as MarkerOptions)
                "getUiSettings" -> proxy(IUiSettingsDelegate::class.java) { _, _, _ -> null }
                else -> null
            }
        }
        Handler(Looper.getMainLooper()).post { callback.onMapReady(GoogleMap(map)) }
    }

    /** The marker's delegate: what Marker's getters read (position, title, tag) and its equality, as Marker calls them. */
    private fun marker(options: MarkerOptions): Any? {
        val values = hashMapOf<String, Any?>(MarkerCalls.position to options.position, MarkerCalls.title to options.title)
        return proxy(MarkerCalls.type) { self, m, args ->
            when (m.name) {
                MarkerCalls.setTag -> values.put(MarkerCalls.tag, args[0])
                MarkerCalls.hash -> System.identityHashCode(self)
                MarkerCalls.same -> self === args[0]
                else -> values[m.name]
            }
        }
    }

    /** The delegate methods Marker's own methods call (obfuscated names), learnt by calling each once over a delegate that notes the call. */
    private object MarkerCalls {
        val type: Class<*> = Marker::class.java.constructors.single { it.parameterCount == 1 }.parameterTypes[0]
        val position = called { it.position }
        val title = called { it.title }
        val tag = called { it.tag }
        val setTag = called { it.tag = null }
        val hash = called { it.hashCode() }
        val same = called { it.equals(it) }

        private fun called(use: (Marker) -> Unit): String {
            var name = ""
            runCatching { use(Marker::class.java.constructors.single { it.parameterCount == 1 }
                .newInstance(proxy(type) { _, m, _ -> name = m.name; null }) as Marker) }
            return name
        }
    }

    private companion object {
        /** A delegate of [type] answering [answer] (null: the type's zero), with identity for Object's own methods. */
        fun <T> proxy(type: Class<T>, answer: (Any, Method, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
                val a = args ?: emptyArray()
                val result = when {
                    m.declaringClass == Any::class.java -> when (m.name) {
                        "equals" -> self === a[0]
                        "hashCode" -> System.identityHashCode(self)
                        else -> type.simpleName
                    }
                    else -> answer(self, m, a)
                }
                result ?: when (m.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Float.TYPE -> 0f
                    java.lang.Double.TYPE -> 0.0
                    java.lang.Long.TYPE -> 0L
                    else -> null
                }
            })
    }
}
