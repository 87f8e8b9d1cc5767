/*
 * Lets code that expects a () -> Any? run validateAmount on the CreateBidFragment held as the
 * receiver.
 */
package kz.calsavo.app.ui.exchange.bids.create

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [CreateBidFragment.validateAmount].
 */
internal class ValidateAmountReference(
    owner: Any
) : FunctionReferenceImpl(0, owner, CreateBidFragment::class.java, "validateAmount", "validateAmount()V", 0), () -> Any? {

    /**
     * The owner is cast only when invoked, so a wrong owner fails at the call and not at
     * construction.
     */
    override fun invoke() {
        (receiver as CreateBidFragment).validateAmount()
    }
}
