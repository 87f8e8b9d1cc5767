package kz.calsavo.app.host

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.*
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.*
import android.view.inputmethod.EditorInfo
import android.widget.*
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * The app's host: boots the app under Robolectric as a phone would (the manifest's Application, then the activity the
 * launcher intent resolves to) and plays the steps a person would do, one a line. Test code; it reaches the app only
 * through Android (activities, views, intents, broadcasts), never through one of the app's classes.
 *
 * TARGET is a view's id name (`next`, `id/next`, `android:id/button1`, `number[1]` for the second match) or a text in
 * quotes (`"Sign in"`: a view's text, hint or content description, whole first, else a part of it). Steps:
 *
 *     tap TARGET                 a finger's touch at the view's centre (first scrolled until the whole view shows, as far as it scrolls)
 *     type TARGET TEXT           focus the field and commit TEXT a character at a time, as a keyboard does (TARGET `.`: the focused view)
 *     key NAME                   a key (KeyEvent.KEYCODE_NAME); ENTER in a text field is the keyboard's action key
 *     back                       the back button
 *     swipe TARGET [left|right|up|down]   a finger drawn across the view (a pager, a motion scene), left when not given
 *     scroll [TARGET] down|up|left|right|"TEXT"   a list or scroll view (the first shown) by most of its size, or until TEXT shows
 *     wait [TARGET] [SECONDS]    until the app is idle (main looper, background threads; not an endless animation), or until TARGET shows
 *     pause SECONDS              SECONDS pass on the app's clock
 *     sms [PHONE]                deliver the newest SMS the bank stand-in sent (to PHONE) as the SMS Retriever broadcast
 *     allow | deny               answer the app's last permission request
 *     pick FILE                  the gallery/files app answers the app's next pick (a picture, a file) with FILE (a path as given, else from the repository's root)
 *     screen                     print the screen: activity, fragments, each visible view's id, class and text
 *     shot [NAME]                save a PNG of the screen under the output directory
 *
 * Each step prints what it did; the whole screen is printed whenever the activity, fragments or windows change.
 */
class AppHost(
    val outDir: File = File(System.getProperty("host.out") ?: "target/host"),
    var timeoutSeconds: Long = 30,
) {
    lateinit var app: Application
        private set
    val transcript = StringBuilder()
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int, val caller: Activity?)

    private val stack = ArrayList<Entry>()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private var stepNo = 0
    private var shots = 0
    private var lastSignature = ""
    private var lastSms: String? = null
    private var toasts = 0
    private var answeredPermission: Any? = null
    private lateinit var files: PhoneFiles
    private var picked: File? = null
    private val filesApp = ComponentName("com.example.files", "com.example.files.Pick")

    val activity: Activity get() = stack.lastOrNull()?.controller?.get() ?: throw AssertionError("the app has no activity open")

    /**
     * Starts the bank stand-in if needed, gives the phone free storage, contacts, a messages app, a gallery/files app and a location, creates the
     * Application and launches the launcher activity.
     */
    fun start(): AppHost {
        ensureServer()
        // As Android's runtime does, a default handler ends the app on an uncaught exception (libraries chain to it)
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            say("uncaught on ${thread.name}: ${e.stackTraceToString()}")
            throw e
        }
        lastSms = latestSms(null)?.let { it.optString("time") + it.optString("text") }
        // A phone's free storage (Robolectric's has none), for what the app saves: statements, certificates
        ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000)
        app = RuntimeEnvironment.getApplication()
        say("application ${app.javaClass.name}")
        // A phone's address book ([PhoneContacts]), messages app and location, on (the fix: [locate])
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        val messages = ComponentName("com.example.sms", "com.example.sms.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(messages)
        shadowOf(app.packageManager).addIntentFilterForActivity(messages,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("smsto") })
        // A gallery/files app ([PhoneFiles]) for a picture's pick and a file's (GetContent); it answers with the file of [pick]
        files = Robolectric.setupContentProvider(PhoneFiles::class.java, PhoneFiles.AUTHORITY)
        shadowOf(app.packageManager).addActivityIfNotPresent(filesApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(filesApp,
            IntentFilter(Intent.ACTION_PICK).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        shadowOf(app.packageManager).addIntentFilterForActivity(filesApp, IntentFilter(Intent.ACTION_GET_CONTENT)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*") })
        locationOn(app)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
            ?: throw AssertionError("no MAIN/LAUNCHER activity in the manifest")
        launch.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        say("launcher intent -> ${info.name}")
        open(launch, -1, null)
        idle()
        showIfChanged(force = true)
        return this
    }

    fun steps(text: String): AppHost = apply { text.lines().forEach { step(it) } }
    fun step(line: String): AppHost {
        val l = line.trim()
        if (l.isEmpty() || l.startsWith("#")) return this
        val words = Regex("\"[^\"]*\"|\\S+").findAll(l).toList()
        val args = words.drop(1).map { it.value }
        val n = ++stepNo
        try {
            val done = when (words[0].value) {
                "tap" -> tap(await(args[0]))
                "type" -> type(if (args[0] == ".") focused() else await(args[0]), unquote(l.substring(words[1].range.last + 1).trim()))
                "key" -> key(args[0].uppercase())
                "back" -> back()
                "swipe" -> swipe(await(args[0]), args.getOrElse(1) { "left" })
                "scroll" -> scroll(args.dropLast(1).firstOrNull()?.let { await(it) }, args.lastOrNull() ?: "down")
                "wait" -> waitFor(args.firstOrNull { it.toLongOrNull() == null }, args.firstNotNullOfOrNull { it.toLongOrNull() } ?: timeoutSeconds)
                "pause" -> { runLooper(Duration.ofMillis((args[0].toDouble() * 1000).toLong())); "${args[0]} s passed" }
                "sms" -> sms(args.joinToString("").ifEmpty { null })
                "allow", "deny" -> permissions(words[0].value == "allow")
                "pick" -> pick(unquote(l.substring(words[1].range.first).trim()))
                "screen" -> { idle(); say(screen()); lastSignature = signature(); "" }
                "shot" -> { idle(); "saved ${shot(args.firstOrNull())}" }
                else -> throw IllegalArgumentException("unknown step")
            }
            if (done.isNotEmpty()) say("[$n] $l -> $done")
            if (!idle()) say("  still busy after $timeoutSeconds s: ${busyThreads().joinToString()}")
            newToasts()
            showIfChanged()
        } catch (e: Throwable) {
            say("[$n] $l  FAILED: $e")
            runCatching { say(screen()) }
            throw if (e is AssertionError) e else AssertionError("step $n `$l`: $e", e)
        }
        return this
    }

    // ---- the steps ---------------------------------------------------------------------------------------------

    private fun tap(v: View): String {
        val scrolled = if (reveal(v)) " (scrolled into view)" else ""
        val loc = IntArray(2).also { v.getLocationInWindow(it) }
        val x = loc[0] + v.width / 2f
        val y = loc[1] + v.height / 2f
        val root = v.rootView
        val t = SystemClock.uptimeMillis()
        val handled = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).map { action ->
            val e = MotionEvent.obtain(t, t + if (action == MotionEvent.ACTION_UP) 60 else 0, action, x, y, 0)
            e.source = InputDevice.SOURCE_TOUCHSCREEN
            root.dispatchTouchEvent(e).also { e.recycle() }
        }.last()
        return "tapped ${describe(v) ?: v.javaClass.simpleName} at (${x.toInt()},${y.toInt()})$scrolled" +
            if (handled) "" else " -- nothing took the touch"
    }

    /** Scrolls [v] into view, then its scroll parents (as the scroll step does) until the whole of it shows in the window, as far as they scroll. */
    private fun reveal(v: View): Boolean {
        var moved = !onScreen(v)
        if (moved) v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true).also { idle() }
        for (i in 0 until 10) {
            val r = Rect()
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            if (v.rootView.width == 0 || !v.getGlobalVisibleRect(r)) break
            // the part hidden past the far edge, less the part hidden past the near one (none when both are: larger than its view port)
            fun hidden(near: Int, far: Int) = if (near > 0 && far > 0) 0 else far.coerceAtLeast(0) - near.coerceAtLeast(0)
            val dx = hidden(r.left - at[0], at[0] + v.width - r.right)
            val dy = hidden(r.top - at[1], at[1] + v.height - r.bottom)
            val p = generateSequence(v.parent as? View) { it.parent as? View }
                .firstOrNull { dx != 0 && it.canScrollHorizontally(dx) || dy != 0 && it.canScrollVertically(dy) } ?: break
            p.scrollBy(if (dx != 0 && p.canScrollHorizontally(dx)) dx else 0, if (dy != 0 && p.canScrollVertically(dy)) dy else 0)
            idle()
            moved = true
        }
        return moved
    }

    /** A finger drawn across [v] towards [dir] (left, right, up, down) in 200 ms, a frame drawn between its moves. */
    private fun swipe(v: View, dir: String): String {
        val loc = IntArray(2).also { v.getLocationInWindow(it) }
        val dx = v.width * 0.6f * when (dir) { "left" -> -1; "right" -> 1; else -> 0 }
        val dy = v.height * 0.6f * when (dir) { "up" -> -1; "down" -> 1; else -> 0 }
        val x0 = loc[0] + v.width / 2f - dx / 2
        val y0 = loc[1] + v.height / 2f - dy / 2
        val t = SystemClock.uptimeMillis()
        for (i in 0..10) {
            if (i > 0) frame(Duration.ofMillis(20))
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x0 + dx * i / 10, y0 + dy * i / 10, 0)
            e.source = InputDevice.SOURCE_TOUCHSCREEN
            v.rootView.dispatchTouchEvent(e)
            e.recycle()
        }
        return "swiped ${describe(v) ?: v.javaClass.simpleName} $dir"
    }

    private fun type(v: View, text: String): String {
        if (!v.hasFocus()) {
            if (v.isFocusableInTouchMode || v.isFocusable) v.requestFocus() else tap(v)
        }
        if (v is EditText) v.setSelection(v.text.length)
        val ic = v.onCreateInputConnection(EditorInfo())
        if (ic != null) {
            for (c in text) ic.commitText(c.toString(), 1)
        } else {
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())?.forEach { v.dispatchKeyEvent(it) }
        }
        return "typed \"$text\" into ${describe(v)}" + ((v as? TextView)?.let { " (now \"${it.text}\")" } ?: "")
    }

    private fun key(name: String): String {
        val code = KeyEvent.keyCodeFromString("KEYCODE_$name").takeIf { it != KeyEvent.KEYCODE_UNKNOWN }
            ?: throw IllegalArgumentException("no key KEYCODE_$name")
        val v = runCatching { focused() }.getOrNull()
        if (code == KeyEvent.KEYCODE_ENTER && v is TextView && v.onCheckIsTextEditor()) {
            val action = (v.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != EditorInfo.IME_ACTION_UNSPECIFIED && it != EditorInfo.IME_ACTION_NONE }
                ?: EditorInfo.IME_ACTION_DONE
            v.onEditorAction(action)
            return "keyboard action $action on ${describe(v)}"
        }
        press(v?.rootView ?: windows().last(), code)
        return "pressed $name"
    }

    private fun back(): String {
        val top = windows().last()
        if (press(top, KeyEvent.KEYCODE_BACK)) return if (top === activity.window.decorView) "back" else "back (in ${windowName(top)})"
        activity.onBackPressed()
        return "back (onBackPressed)"
    }

    private fun press(root: View, code: Int): Boolean {
        val t = SystemClock.uptimeMillis()
        val down = root.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0))
        return root.dispatchKeyEvent(KeyEvent(t, t + 50, KeyEvent.ACTION_UP, code, 0)) || down
    }

    private fun scroll(target: View?, how: String): String {
        require(how.startsWith("\"") || how in listOf("up", "down", "left", "right")) { "scroll [TARGET] down|up|left|right|\"TEXT\"" }
        if (how.startsWith("\"") && find(how, (target ?: windows().last()).rootView)?.let { onScreen(it) } == true) return "$how already shows"
        val v = target ?: views(windows().last()).firstOrNull { it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) }
            ?: throw AssertionError("nothing on the screen scrolls")
        fun once(dir: String) {
            val dy = (v.height * 0.8).toInt()
            val dx = (v.width * 0.8).toInt()
            when {
                dir == "up" && v is AbsListView -> v.scrollListBy(-dy)
                dir == "down" && v is AbsListView -> v.scrollListBy(dy)
                else -> v.scrollBy(mapOf("left" to -dx, "right" to dx)[dir] ?: 0, mapOf("up" to -dy, "down" to dy)[dir] ?: 0)
            }
            idle()
        }
        if (!how.startsWith("\"")) {
            once(how)
            return "scrolled ${describe(v)} $how"
        }
        for (i in 0 until 100) {
            find(how, v.rootView)?.takeIf { onScreen(it) }?.let { return "scrolled ${describe(v)} $i times to $how" }
            if (!v.canScrollVertically(1)) break
            once("down")
        }
        throw AssertionError("$how not found scrolling ${describe(v)}")
    }

    private fun waitFor(target: String?, seconds: Long): String {
        if (target != null) return "shown: ${describe(await(target, seconds))}"
        return if (idle(seconds)) "idle" else "still busy after $seconds s: ${busyThreads().joinToString()}"
    }

    /** The SMS Retriever's broadcast as Google Play services sends it, with the newest SMS the bank stand-in sent. */
    private fun sms(phone: String?): String {
        val end = System.nanoTime() + timeoutSeconds * 1_000_000_000
        while (true) {
            val sms = latestSms(phone)
            val key = sms?.let { it.optString("time") + it.optString("text") }
            if (sms != null && key != lastSms) {
                lastSms = key
                val text = sms.getString("text")
                // Play services, the sender, holds the permission the app's receiver asks of it
                shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
                app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
                    .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text))
                return "delivered SMS to ${sms.optString("phone")}: \"$text\""
            }
            if (System.nanoTime() > end) throw AssertionError("no new SMS from the bank stand-in" + (phone?.let { " to $it" } ?: ""))
            idle(1)
        }
    }

    private fun permissions(allow: Boolean): String {
        val request = shadowOf(activity).lastRequestedPermission
        if (request == null || request === answeredPermission) throw AssertionError("the app asked for no permission")
        answeredPermission = request
        val names = request.requestedPermissions
        if (allow) shadowOf(app).grantPermissions(*names)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        return (if (allow) "allowed " else "denied ") + names.joinToString()
    }

    private fun pick(path: String): String {
        picked = file(path).takeIf { it.isFile } ?: throw AssertionError("no file $path")
        return "the gallery/files app will answer the next pick with ${picked!!.name}"
    }

    /** The gallery/files app, started for a result: the person picks there the file [pick] named, else backs out with none. */
    private fun answerPick(requestCode: Int, caller: Activity) {
        val top = stack.last().controller
        top.pause().stop()
        val uri = picked?.let { files.share(it) }
        // Read as a plain stream: closing a ParcelFileDescriptor's under Robolectric needs java.io opened to it
        picked?.let { f -> shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(f) } }
        picked = null
        top.restart()
        shadowOf(caller).internalCallDispatchActivityResult(null, requestCode, if (uri != null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
            uri?.let { Intent().setData(it) })
        top.resume()
        say("  the gallery/files app answers: ${uri ?: "nothing picked (back)"}")
    }

    // ---- activities: the part of the system that starts and finishes them --------------------------------------

    private fun open(intent: Intent, requestCode: Int, caller: Activity?) {
        val component = intent.component!!
        val info = app.packageManager.getActivityInfo(component, 0)
        val cls = Class.forName(component.className).asSubclass(Activity::class.java)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) close(stack.last(), false)
        val existing = stack.indexOfLast { it.controller.get().javaClass == cls }
        val clearTop = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK
        val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE
        if (existing >= 0 && clearTop) {
            while (stack.size > existing + 1) close(stack.last(), false)
            if (!singleTop) close(stack.last(), false)
        }
        val top = stack.lastOrNull()
        if (top != null && top.controller.get().javaClass == cls && (singleTop || clearTop)) {
            val resumed = (top.controller.get() as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED
            (if (resumed) top.controller.pause() else top.controller.restart()).newIntent(intent).resume()
            say("  ${cls.simpleName} gets the new intent $intent")
            return
        }
        top?.controller?.pause()
        val controller = Robolectric.buildActivity(cls, intent)
        locationOn(controller.get())
        // Started for a result, it knows its caller, as getCallingActivity() tells
        if (requestCode >= 0 && caller != null) shadowOf(controller.get()).setCallingActivity(caller.componentName)
        stack.add(Entry(controller.setup(), intent, requestCode, caller))
        top?.controller?.stop()
        say("  started ${cls.name}" + if (requestCode >= 0) " for result $requestCode" else "")
    }

    private fun close(e: Entry, resumeBelow: Boolean) {
        val wasTop = e === stack.last()
        // Only a resumed activity is paused: one already stopped below others would pause after saving its state
        if (wasTop && (e.controller.get() as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED) e.controller.pause()
        stack.remove(e)
        val below = stack.lastOrNull()
        if (wasTop && resumeBelow && below != null) {
            below.controller.restart()
            val caller = e.caller
            if (e.requestCode >= 0 && caller != null && stack.any { it.controller.get() === caller }) {
                val child = shadowOf(e.controller.get())
                shadowOf(caller).internalCallDispatchActivityResult(null, e.requestCode, child.resultCode, child.resultIntent)
                say("  result ${child.resultCode} to ${caller.javaClass.simpleName}")
            }
            below.controller.resume()
        }
        e.controller.stop().destroy()
        say("  closed ${e.controller.get().javaClass.name}")
    }

    /** Ends the app as the system ends its process: every activity is closed, the top one first. */
    fun stop() {
        while (stack.isNotEmpty()) close(stack.last(), false)
    }

    /** Starts what the app asked to start and closes what it finished; true when something changed. */
    private fun settle(): Boolean {
        val shadowApp = shadowOf(app)
        val started = generateSequence { shadowApp.nextStartedActivityForResult }.toList().asReversed()
        shadowApp.clearNextStartedActivities()
        val caller = stack.lastOrNull()?.controller?.get()
        for (s in started) {
            val intent = s.intent
            if (intent.component == null) {
                val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
                if (info != null && caller != null && ComponentName(info.packageName, info.name) == filesApp) {
                    answerPick(s.requestCode, caller)
                    continue
                }
                if (info == null || info.packageName != app.packageName) {
                    say("  outside the app (not followed): $intent${intent.dataString?.let { " $it" } ?: ""}")
                    continue
                }
                intent.setClassName(info.packageName, info.name)
            }
            open(intent, s.requestCode, caller)
        }
        val finished = stack.filter { it.controller.get().isFinishing }
        finished.asReversed().forEach { close(it, true) }
        if (stack.isEmpty() && (started.isNotEmpty() || finished.isNotEmpty())) say("  the app has no activity left")
        return started.isNotEmpty() || finished.isNotEmpty()
    }

    // ---- waiting -------------------------------------------------------------------------------------------------

    /**
     * Runs the main looper (its clock following real time) until it, the started activities and the background threads are
     * still, as a person waits: an endless animation (the services' shake) goes on drawing, and the wait ends.
     */
    fun idle(seconds: Long = timeoutSeconds): Boolean {
        val end = System.nanoTime() + seconds * 1_000_000_000
        var last = System.nanoTime()
        var calm = 0
        while (true) {
            locate()
            val framesLeft = !runLooper()
            val moved = settle()
            if (!moved && (framesLeft || looper.isIdle) && busyThreads().isEmpty()) {
                if (++calm >= 3) return true
            } else calm = 0
            if (System.nanoTime() > end) return false
            Thread.sleep(20)
            val now = System.nanoTime()
            frame(Duration.ofNanos(now - last))
            last = now
        }
    }

    /**
     * Runs the main looper's tasks due within [time], as ShadowLooper.idleFor does, but for at most a second of frames past
     * it: Robolectric runs a frame as soon as one is asked for and moves the clock on by the frame, so while an endless
     * animation runs there is always a frame due and idleFor never ends. False when frames were still coming.
     */
    private fun runLooper(time: Duration = Duration.ZERO): Boolean {
        val end = SystemClock.uptimeMillis() + time.toMillis()
        while (true) {
            if (!looper.isIdle) {
                if (SystemClock.uptimeMillis() > end + 1000) return false
                looper.runOneTask()
                continue
            }
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next > end) break
            SystemClock.setCurrentTimeMillis(next)
        }
        if (end > SystemClock.uptimeMillis()) SystemClock.setCurrentTimeMillis(end)
        return true
    }

    private val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    private var locating = emptyList<LocationListener>()

    /** Location on, GPS and network, in the LocationManager of [context] (under Robolectric each context has its own). */
    private fun locationOn(context: Context) = shadowOf(context.getSystemService(LocationManager::class.java)).run {
        setLocationEnabled(true)
        for (p in providers) setProviderEnabled(p, true)
    }

    /** The phone's position (in Almaty), as its GPS and network providers report it to a listener as soon as it asks for updates. */
    private fun locate() {
        val managers = (listOf(app) + stack.map { it.controller.get() }).map { shadowOf(it.getSystemService(LocationManager::class.java)) }
        val listeners = managers.flatMap { it.locationUpdateListeners }
        if (listeners.any { it !in locating }) for (m in managers) for (p in providers) m.simulateLocation(Location(p).apply {
            latitude = 43.2389
            longitude = 76.8897
            accuracy = 20f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        locating = listeners
    }

    private val screenCanvas by lazy { app.resources.displayMetrics.let { Canvas(Bitmap.createBitmap(it.widthPixels, it.heightPixels, Bitmap.Config.ARGB_8888)) } }

    /** [time] passes on the app's clock, then each window that changed is drawn, as a phone's display does (a view that moves as it draws, such as a motion layout, moves on). */
    private fun frame(time: Duration) {
        runLooper(time)
        if (stack.isNotEmpty()) for (root in windows()) if (root.isDirty && root.width > 0) root.draw(screenCanvas)
    }

    private val idleFrames = listOf("ThreadPoolExecutor.getTask", "CoroutineScheduler\$Worker.park", "CoroutineScheduler\$Worker.tryPark",
        "DefaultExecutor.run", "MessageQueue.next", "TaskRunner.awaitTaskToRun", "ForkJoinPool.awaitWork", "TimerThread.mainLoop",
        "ReferenceQueue.remove", "Object.wait")
    private val workFrames = listOf("kz.", "okhttp3.", "retrofit2.", "io.reactivex.", "kotlinx.coroutines.", "android.", "androidx.",
        "com.google.", "com.bumptech.")

    /** Threads doing the app's work: any frame of the app or its libraries, and none that waits for the next task. */
    fun busyThreads(): List<String> = Thread.getAllStackTraces().filter { (t, frames) ->
        t !== Thread.currentThread() && t.isAlive && frames.isNotEmpty() &&
            frames.none { f -> idleFrames.any { "${f.className}.${f.methodName}".endsWith(it) } } &&
            frames.any { f -> workFrames.any { f.className.startsWith(it) } }
    }.keys.map { it.name }

    private fun await(target: String, seconds: Long = timeoutSeconds): View {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (true) {
            windows().asReversed().firstNotNullOfOrNull { find(target, it) }?.let { return it }
            if (System.nanoTime() > end) throw AssertionError("no view $target on the screen after $seconds s")
            idle(1)
        }
    }

    // ---- the screen ----------------------------------------------------------------------------------------------

    /** The top activity's windows, bottom first: its own, then its dialogs and pop-ups. */
    fun windows(): List<View> {
        val decor = activity.window.decorView
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val all = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        val token = activity.window.attributes.token
        return listOf(decor) + all.filter { v ->
            v !== decor && v.isShown && ((v.layoutParams as? WindowManager.LayoutParams)?.token.let {
                it != null && (it === token || it === decor.windowToken || it === decor.applicationWindowToken)
            } || generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity })
        }
    }

    private fun views(root: View): List<View> = buildList {
        fun walk(v: View) {
            if (!v.isShown) return
            add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
    }

    private fun onScreen(v: View) = v.rootView.width == 0 || v.getGlobalVisibleRect(Rect())

    private fun focused(): View = windows().asReversed().firstNotNullOfOrNull { it.findFocus() } ?: throw AssertionError("no view has the focus")

    private fun find(target: String, root: View): View? {
        val all = views(root)
        if (target.startsWith("\"")) {
            // Non-breaking and thin spaces (amounts, dates) match a plain one
            fun plain(s: CharSequence) = s.toString().replace(Regex("[\\u00A0\\u2007\\u202F\\u2009]"), " ").trim()
            val text = plain(unquote(target))
            fun texts(v: View) = listOfNotNull((v as? TextView)?.text, (v as? TextView)?.hint, v.contentDescription).map { plain(it) }
            return all.firstOrNull { v -> texts(v).any { it.equals(text, true) } } ?: all.firstOrNull { v -> texts(v).any { it.contains(text, true) } }
        }
        val m = Regex("(?:(\\w+):)?(?:id/)?([\\w.]+)(?:\\[(\\d+)])?").matchEntire(target) ?: throw IllegalArgumentException("bad target $target")
        val id = app.resources.getIdentifier(m.groupValues[2], "id", m.groupValues[1].ifEmpty { app.packageName })
        if (id == 0) throw IllegalArgumentException("no id named ${m.groupValues[2]} in the app's resources")
        return all.filter { it.id == id }.getOrNull(m.groupValues[3].toIntOrNull() ?: 0)
    }

    private fun idName(v: View): String? = if (v.id == View.NO_ID) null else runCatching {
        val r = v.resources
        (if (r.getResourcePackageName(v.id) == "android") "android:id/" else "id/") + r.getResourceEntryName(v.id)
    }.getOrNull()

    private fun describe(v: View): String? {
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        val parts = listOfNotNull(
            idName(v),
            v.javaClass.simpleName.ifEmpty { v.javaClass.name },
            text?.let { "\"" + it.replace("\n", "\\n").take(120) + "\"" },
            (v as? EditText)?.hint?.takeIf { text == null }?.let { "hint=\"$it\"" },
            v.contentDescription?.let { "desc=\"$it\"" },
            (v as? Checkable)?.let { if (it.isChecked) "checked" else "unchecked" },
            "disabled".takeIf { !v.isEnabled },
            "focused".takeIf { v.isFocused },
            "clickable".takeIf { v.isClickable && v.id == View.NO_ID && text == null },
        )
        return if (parts.size > 1 || v is RecyclerView || v is AdapterView<*>) parts.joinToString(" ") else null
    }

    private fun windowName(root: View) = when {
        root === activity.window.decorView -> "activity"
        (root.layoutParams as? WindowManager.LayoutParams)?.type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW -> "pop-up"
        else -> "dialog"
    }

    private fun fragments(): List<String> = buildList {
        fun walk(fm: FragmentManager, prefix: String) {
            for (f in fm.fragments) {
                if (!f.isAdded || !(f.isVisible || (f is DialogFragment && f.dialog?.isShowing == true))) continue
                val name = prefix + f.javaClass.simpleName
                add(name)
                walk(f.childFragmentManager, "$name > ")
            }
        }
        (activity as? FragmentActivity)?.let { walk(it.supportFragmentManager, "") }
    }

    private fun signature() = if (stack.isEmpty()) "" else activity.javaClass.name + fragments() + windows().size

    /** The activity, the fragments shown and each visible view's id, class and text, indented as they nest. */
    fun screen(): String = buildString {
        appendLine("== screen: ${activity.javaClass.name}" +
            if (stack.size > 1) "  (below: ${stack.dropLast(1).asReversed().joinToString { it.controller.get().javaClass.simpleName }})" else "")
        appendLine("   fragments: ${fragments().joinToString().ifEmpty { "none" }}")
        for (root in windows()) {
            appendLine("   window: ${windowName(root)}")
            fun walk(v: View, depth: Int, item: String?) {
                if (!v.isShown || !onScreen(v)) return
                var d = depth
                val line = describe(v)
                if (item != null || line != null) {
                    appendLine("  ".repeat(d) + listOfNotNull(item, line ?: v.javaClass.simpleName).joinToString(" "))
                    d++
                }
                if (v is ViewGroup) for (i in 0 until v.childCount) {
                    val c = v.getChildAt(i)
                    val position = when (v) {
                        is RecyclerView -> v.getChildAdapterPosition(c)
                        is AdapterView<*> -> v.getPositionForView(c)
                        else -> null
                    }
                    walk(c, d, position?.let { "[item $it]" })
                }
            }
            walk(root, 2, null)
        }
    }

    private fun showIfChanged(force: Boolean = false) {
        if (stack.isEmpty()) return
        val s = signature()
        if (force || s != lastSignature) say(screen())
        lastSignature = s
    }

    private fun newToasts() {
        val count = ShadowToast.shownToastCount()
        if (count > toasts) say("  toast: \"${ShadowToast.getTextOfLatestToast()}\"")
        toasts = count
    }

    /** Draws the top activity's windows, dialogs dimming what is below, into a PNG. */
    fun shot(name: String? = null): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val origin = IntArray(2).also { decor.getLocationOnScreen(it) }
        for (root in windows()) {
            val lp = root.layoutParams as? WindowManager.LayoutParams
            if (root !== decor && lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate((at[0] - origin[0]).toFloat(), (at[1] - origin[1]).toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        outDir.mkdirs()
        val file = File(outDir, "%02d-%s.png".format(++shots, (name ?: activity.javaClass.simpleName).replace(Regex("[^\\w.-]"), "_")))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun say(s: String) {
        println(s)
        transcript.appendLine(s)
    }

    companion object {
        private const val SMS_URL = "https://id.bank.example/__sms/latest"
        private const val RESET_URL = "https://id.bank.example/__reset"

        private fun unquote(s: String) = if (s.length >= 2 && s.startsWith("\"") && s.endsWith("\"")) s.substring(1, s.length - 1) else s

        /** The repository's root: the nearest directory up from the working one that holds stubs/bank. */
        fun repo(): File = generateSequence(File("").absoluteFile) { it.parentFile }.firstOrNull { File(it, "stubs/bank/start.sh").isFile }
            ?: throw AssertionError("stubs/bank/start.sh not found above ${File("").absolutePath}")

        /** A path as given, else from the working directory, else from the repository's root. */
        fun file(path: String): File = File(path).takeIf { it.isAbsolute || it.exists() } ?: File(repo(), path)

        private fun get(url: String): Pair<Int, String> {
            val c = URL(url).openConnection() as HttpURLConnection
            c.connectTimeout = 3000
            c.readTimeout = 10000
            return try {
                val code = c.responseCode
                code to ((if (code < 400) c.inputStream else c.errorStream)?.bufferedReader()?.readText() ?: "")
            } finally {
                c.disconnect()
            }
        }

        /** Puts the bank stand-in's store back to its seed, so that a test starts from the same balances. */
        fun resetServer() {
            val c = URL(RESET_URL).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            try {
                if (c.responseCode >= 300) throw AssertionError("the bank stand-in did not reset: ${c.responseCode}")
            } finally {
                c.disconnect()
            }
        }

        private fun latestSms(phone: String?): JSONObject? {
            val (code, body) = get(SMS_URL + (phone?.let { "?phone=" + URLEncoder.encode(it, "UTF-8") } ?: ""))
            return if (code == 200) JSONObject(body) else null
        }

        /**
         * Starts the bank stand-in with stubs/bank/start.sh unless it answers, on the address of -Dbank.host if given.
         * The JVM needs a hosts file that points the bank's names there and the trust store of stubs/bank.
         */
        fun ensureServer() {
            if (runCatching { get(SMS_URL) }.isSuccess) return
            val script = File(repo(), "stubs/bank/start.sh")
            println("bank stand-in not answering; starting it: $script")
            val exit = ProcessBuilder("sh", script.path).inheritIO()
                .apply { System.getProperty("bank.host")?.let { environment()["BANK_HOST"] = it } }
                .start().waitFor()
            val answer = runCatching { get(SMS_URL) }
            if (exit != 0 || answer.isFailure) throw AssertionError("the bank stand-in does not answer (start.sh exit $exit): " +
                "${answer.exceptionOrNull()}; the JVM needs -Djdk.net.hosts.file=stubs/bank/hosts and -Djavax.net.ssl.trustStore=stubs/bank/truststore.jks")
        }
    }
}
