/*
 * Lets code that expects a () -> Any? call onReady on the one CreateBidFragment held as the
 * receiver.
 */
package kz.calsavo.app.ui.exchange.bids.create

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [CreateBidFragment.onReady].
 */
internal class OnReadyReference(
    owner: Any
) : FunctionReferenceImpl(0, owner, CreateBidFragment::class.java, "onReady", "onReady()V", 0), () -> Any? {

    /**
     * The receiver must be a CreateBidFragment, or the cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as CreateBidFragment).onReady()
    }
}
