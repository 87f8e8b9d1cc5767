package kz.calsavo.app.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import kz.calsavo.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.InvocationTargetException

/**
 * Every graph of res/navigation inflates; from each of its destinations (from the start for the graph's own, global,
 * actions) each action navigates, with arguments of the destination's types, to its destination, and so does each
 * factory of the screen's `*Directions` class (a graph's: `kz.calsavo.app.<Graph>Directions`) with the arguments it
 * builds; the `*Args` class of the screen reached (where it has one) reads them. The screens are not created: the
 * fragment, dialog and activity navigators are replaced by ones that only record the destination, whose class is
 * checked to be of the destination's kind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // navigation only: the app's own Application starts the whole app
class NavigationGraphsTest {

    private abstract class RecordingNavigator<D : NavDestination> : Navigator<D>() {
        override fun navigate(destination: D, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Navigator.Name("fragment")
    private class Fragments : RecordingNavigator<FragmentNavigator.Destination>() {
        override fun createDestination() = FragmentNavigator.Destination(this)
    }

    @Navigator.Name("dialog")
    private class Dialogs : RecordingNavigator<DialogFragmentNavigator.Destination>() {
        override fun createDestination() = DialogFragmentNavigator.Destination(this)
    }

    @Navigator.Name("activity")
    private class Activities : RecordingNavigator<ActivityNavigator.Destination>() {
        override fun createDestination() = ActivityNavigator.Destination(this)
    }

    private val context = RuntimeEnvironment.getApplication()
    private val failures = mutableListOf<String>()
    private val uncompiled = sortedSetOf<String>()
    private var argsRead = 0

    @Test
    fun `every graph inflates and every action lands on its destination`() {
        val graphIds = R.navigation::class.java.fields.map { it.name to it.getInt(null) }
        val ids = R.id::class.java.fields.map { it.getInt(null) }
        var destinations = 0
        var actions = 0
        var directions = 0
        for ((name, graphId) in graphIds) {
            val controller = controller()
            val graph = attempt(name) { controller.navInflater.inflate(graphId) } ?: continue
            for (node in listOf(graph) + nodes(graph)) {
                if (node !== graph) destinations++
                checkClass(name, node)
                // the node's own actions (a graph's are global for the nodes inside it)
                for (actionId in ids.filter { node.getAction(it) != null && node.getAction(it) !== node.parent?.getAction(it) }) {
                    actions++
                    val action = node.getAction(actionId)!!
                    attempt("$name: ${context.resources.getResourceEntryName(actionId)} from ${node.displayName}") {
                        val landing = if (action.destinationId == 0) null else find(graph, action.destinationId)
                            ?: error("destination ${context.resources.getResourceName(action.destinationId)} is not in the graph")
                        val args = landing?.let { argsFor(leaf(it), action.defaultArguments?.keySet().orEmpty()) }
                        walk(controller, graph, node, actionId, args)
                    }
                }
                // the actions the code takes from this node: its *Directions class (a graph's: kz.calsavo.app.<Graph>Directions)
                for ((factory, make) in directionsOf(graph, node)) {
                    directions++
                    attempt("$name: $factory from ${node.displayName}") {
                        val action = make()
                        walk(controller, graph, node, action.actionId, action.arguments)
                    }
                }
            }
        }
        assertTrue("no graphs", graphIds.isNotEmpty())
        println("${graphIds.size} graphs, $destinations destinations, $actions actions, $directions Directions factories, $argsRead Args read")
        // screens whose sources build/excluded-sources.txt leaves out: their graphs are walked all the same
        if (uncompiled.isNotEmpty()) println("${uncompiled.size} destination classes not compiled: " + uncompiled.joinToString())
        assertTrue(
            "${failures.size} failures over ${graphIds.size} graphs, $destinations destinations, $actions actions, " +
                "$directions Directions factories:\n" + failures.joinToString("\n"), failures.isEmpty()
        )
    }

    /** From the graph's start, down its nested graphs to [node] (a graph: its start destination), then the action. */
    private fun walk(controller: NavController, graph: NavGraph, node: NavDestination, actionId: Int, args: Bundle?) {
        controller.setGraph(graph, argsFor(leaf(graph)))
        val path = generateSequence(node) { it.parent }.takeWhile { it !== graph }.toList().asReversed()
        for (step in path) controller.navigate(step.id, argsFor(leaf(step)))
        val from = controller.currentDestination!!
        val target = (from.getAction(actionId) ?: error("no such action from here")).destinationId
        controller.navigate(actionId, args)
        if (target == 0) return // pops only
        val current = controller.currentDestination!!
        check(generateSequence(current) { it.parent }.any { it.id == target }) { "landed on ${current.displayName}" }
        checkArgsClass(current, controller.currentBackStackEntry!!.arguments ?: Bundle())
    }

    /** The factories of the node's Directions class, each with sample arguments of its parameters' types. */
    private fun directionsOf(graph: NavGraph, node: NavDestination): List<Pair<String, () -> NavDirections>> {
        val owner = when (node) {
            is NavGraph -> if (node !== graph) return emptyList()
            else "kz.calsavo.app." + context.resources.getResourceEntryName(node.id).split('_')
                .joinToString("") { part -> part.replaceFirstChar { it.uppercaseChar() } }
            is FragmentNavigator.Destination -> node.className
            is DialogFragmentNavigator.Destination -> node.className
            else -> return emptyList()
        }
        val directions = try { Class.forName(owner + "Directions") } catch (e: ClassNotFoundException) { return emptyList() }
        val companion = directions.declaredFields.firstOrNull { it.name == "Companion" }?.get(null)
        val methods = (companion?.javaClass ?: directions).declaredMethods.filter {
            java.lang.reflect.Modifier.isPublic(it.modifiers) && !it.isSynthetic && NavDirections::class.java.isAssignableFrom(it.returnType)
        }
        return methods.map { method ->
            "${directions.simpleName}.${method.name}" to { method.invoke(companion, *method.parameterTypes.map(::sampleOf).toTypedArray()) as NavDirections }
        }
    }

    private fun controller() = NavController(context).apply {
        listOf(Fragments(), Dialogs(), Activities()).forEach { navigatorProvider.addNavigator(it) }
    }

    private fun <T> attempt(label: String, block: () -> T): T? = try {
        block()
    } catch (e: Throwable) {
        val cause = if (e is InvocationTargetException) e.targetException else e
        failures += "$label: " + generateSequence(cause) { it.cause }.joinToString(" / ")
        null
    }

    private fun nodes(graph: NavGraph): List<NavDestination> = graph.flatMap { listOf(it) + if (it is NavGraph) nodes(it) else emptyList() }

    private fun leaf(node: NavDestination): NavDestination =
        if (node is NavGraph) leaf(node.findNode(node.startDestination) ?: error("${node.displayName} has no start destination")) else node

    private fun find(graph: NavGraph, id: Int): NavDestination? = if (graph.id == id) graph else nodes(graph).firstOrNull { it.id == id }

    /** The screen's class exists and is of the destination's kind. */
    private fun checkClass(graph: String, node: NavDestination) = attempt("$graph: ${node.displayName}") {
        val (className, kind) = when (node) {
            is DialogFragmentNavigator.Destination -> node.className to DialogFragment::class.java
            is FragmentNavigator.Destination -> node.className to Fragment::class.java
            is ActivityNavigator.Destination -> node.component?.className to Activity::class.java
            else -> return@attempt
        }
        val screen = try {
            Class.forName(className!!)
        } catch (e: ClassNotFoundException) {
            uncompiled += className!!
            return@attempt
        }
        check(kind.isAssignableFrom(screen)) { "$className is no ${kind.simpleName}" }
    }

    /** The screen's `*Args` class, where it has one, reads the arguments it is sent. */
    private fun checkArgsClass(destination: NavDestination, args: Bundle) {
        val className = (destination as? FragmentNavigator.Destination)?.className
            ?: (destination as? DialogFragmentNavigator.Destination)?.className ?: return
        val argsClass = try { Class.forName(className + "Args") } catch (e: ClassNotFoundException) { return }
        val static = argsClass.methods.firstOrNull { it.name == "fromBundle" && java.lang.reflect.Modifier.isStatic(it.modifiers) }
        argsRead++
        if (static != null) static.invoke(null, args)
        else argsClass.getField("Companion").get(null).let { it.javaClass.getMethod("fromBundle", Bundle::class.java).invoke(it, args) }
    }

    /** A value of each argument the destination needs and has no default for (nor [skip], given by the action). */
    private fun argsFor(destination: NavDestination, skip: Set<String> = emptySet()) = Bundle().apply {
        for ((name, argument) in destination.arguments) {
            if (argument.isDefaultValuePresent || name in skip) continue
            @Suppress("UNCHECKED_CAST")
            (argument.type as NavType<Any?>).put(this, name, sample(argument.type))
        }
    }

    private fun sample(type: NavType<*>): Any? = when (type) {
        NavType.IntType, NavType.ReferenceType -> 1
        NavType.LongType -> 1L
        NavType.FloatType -> 1f
        NavType.BoolType -> true
        NavType.StringType -> "1"
        NavType.IntArrayType -> intArrayOf(1)
        NavType.LongArrayType -> longArrayOf(1)
        NavType.FloatArrayType -> floatArrayOf(1f)
        NavType.BoolArrayType -> booleanArrayOf(true)
        NavType.StringArrayType -> arrayOf("1")
        else -> sampleOf(Class.forName(type.name))
    }

    private fun sampleOf(cls: Class<*>): Any = when (cls) {
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> 1
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> 1L
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> 1f
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> 1.0
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> true
        String::class.java, CharSequence::class.java -> "1"
        else -> when {
            cls.isEnum -> cls.enumConstants!!.first()
            cls.isArray -> java.lang.reflect.Array.newInstance(cls.componentType, 0)
            else -> instance(cls)
        }
    }

    /** A model class's instance with empty fields (enough to be carried); of a sealed class, of its first subclass. */
    private fun instance(cls: Class<*>): Any =
        if (!java.lang.reflect.Modifier.isAbstract(cls.modifiers)) allocate(cls)
        else instance(cls.permittedSubclasses?.firstOrNull() ?: error("${cls.name} is abstract"))

    private fun allocate(cls: Class<*>): Any {
        val unsafeClass = Class.forName("sun.misc.Unsafe")
        val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafeClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, cls)
    }
}
