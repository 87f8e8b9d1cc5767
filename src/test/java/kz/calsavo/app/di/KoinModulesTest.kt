package kz.calsavo.app.di

import kz.calsavo.app.ForteApplication
import kz.calsavo.app.auth.TokenProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * ForteApplication starts Koin with its module list as the app does; every definition of every
 * module, root and fragment scopes alike, is then built once. A definition that asks for a type no
 * module declares fails here, which the compiler can't see.
 */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyDefinitionResolves() {
        check(RuntimeEnvironment.getApplication() is ForteApplication)
        val koin = KoinContextHandler.get()
        // Screens that read the signed-in client's name are only reached after login
        koin.get<TokenProvider>().setUsername("7011234567")
        val failures = mutableListOf<String>()

        koin._scopeRegistry.scopeDefinitions.values.forEach { scopeDefinition ->
            val scope = if (scopeDefinition.isRoot) {
                koin._scopeRegistry.rootScope
            } else {
                koin.createScope("check:${scopeDefinition.qualifier.value}", scopeDefinition.qualifier)
            }
            scopeDefinition.definitions.forEach { definition ->
                resolve(scope, definition)?.let { failures += "${scopeDefinition.qualifier.value}: $it" }
            }
            if (!scopeDefinition.isRoot) scope.close()
        }

        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * Null when the definition builds. A definition that reads values its caller passes
     * (parametersOf) is built by its screen with them; here it only must not miss a definition.
     */
    private fun resolve(scope: Scope, definition: BeanDefinition<*>): String? {
        return try {
            scope.get<Any>(definition.primaryType, definition.qualifier) { parametersOf() }
            null
        } catch (e: Throwable) {
            val causes = generateSequence(e) { it.cause }.toList()
            val missing = causes.firstOrNull { it is NoBeanDefFoundException }
            when {
                missing != null -> "${definition.primaryType.qualifiedName}: ${missing.message}"
                causes.any { it is NoParameterFoundException || it is ArrayIndexOutOfBoundsException } -> null
                else -> "${definition.primaryType.qualifiedName}: ${causes.last()}"
            }
        }
    }
}
