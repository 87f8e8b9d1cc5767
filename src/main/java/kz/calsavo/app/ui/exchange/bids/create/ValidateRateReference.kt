/*
 * Lets code that expects a () -> Any? run validateRate on the CreateBidFragment held as the
 * receiver.
 */
package kz.calsavo.app.ui.exchange.bids.create

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [CreateBidFragment.validateRate].
 */
internal class ValidateRateReference(
    owner: Any
) : FunctionReferenceImpl(0, owner, CreateBidFragment::class.java, "validateRate", "validateRate()V", 0), () -> Any? {

    /**
     * Returns Unit, which matches the no-argument, void validateRate signature given to the base
     * class.
     */
    override fun invoke() {
        (receiver as CreateBidFragment).validateRate()
    }
}
