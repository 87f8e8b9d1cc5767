package kz.calsavo.app.core.functional

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.core.interactor.SingleUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class EitherTest {

    private val threadExecutor = object : ThreadExecutor {
        override fun execute(command: Runnable) = command.run()
    }
    private val postExecutionThread = object : PostExecutionThread {
        override val scheduler: Scheduler = Schedulers.trampoline()
    }

    private fun singleUseCase(single: Single<String>) =
        object : SingleUseCase<String, Unit>(threadExecutor, postExecutionThread) {
            override fun buildUseCase(params: Unit?): Single<String> = single
        }

    private fun completableUseCase(completable: Completable) =
        object : CompletableUseCase<Unit>(threadExecutor, postExecutionThread) {
            override fun buildUseCase(params: Unit?): Completable = completable
        }

    @Test
    fun `use cases deliver a success as Right and an error as Left`() {
        val error = IllegalStateException("failed")
        val results = mutableListOf<Either<Throwable, Any>>()

        singleUseCase(Single.just("value")).invoke { results += it }
        singleUseCase(Single.error(error)).invoke { results += it }
        completableUseCase(Completable.complete()).invoke { results += it }

        assertEquals(Either.Right("value"), results[0])
        assertEquals(Either.Left(error), results[1])
        assertTrue((results[2] as Either.Right).b is Either.Empty)
    }

    @Test
    fun `either, map and the callbacks act only on their own side`() {
        val right: Either<Throwable, Int> = Either.Right(2)
        val left: Either<Throwable, Int> = Either.Left(IllegalArgumentException())
        val calls = mutableListOf<String>()

        assertEquals("right 2", right.either({ "left" }, { "right $it" }))
        assertEquals("left", left.either({ "left" }, { "right $it" }))
        right.onSuccess { calls += "success $it" }.onFailure { calls += "failure" }
        left.onSuccess { calls += "success $it" }.onFailure { calls += "failure" }

        assertEquals(listOf("success 2", "failure"), calls)
        assertEquals(Either.Right(4), right.map { it * 2 })
        assertSame(left, left.map { it * 2 })
        assertTrue(right.isRight)
        assertFalse(left.isRight)
    }

    @Test
    fun `state map transforms loaded data and passes the other states through`() {
        val failure = State.Failure(IllegalStateException())

        assertEquals(State.Data(4), State.Data(2).map { it * 2 })
        assertSame(failure, (failure as State<Int>).map { it * 2 })
        assertSame(State.Loading, (State.Loading as State<Int>).map { it * 2 })
    }

    @Test
    fun `stateful resource data is read only from loaded data`() {
        assertEquals("data", StatefulResource.dataOrNull(StatefulResource.Data("data")))
        assertNull(StatefulResource.dataOrNull(StatefulResource.Loading as StatefulResource<String>))
        assertNull(StatefulResource.dataOrNull<String>(null))
    }
}
