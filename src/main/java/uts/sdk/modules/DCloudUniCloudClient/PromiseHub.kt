/*
 * Wraps a promise factory so exec returns the cached promise or builds a new one, depending on a
 * status the promise's own handlers set and on the retry rule.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise

internal open class PromiseHub<T : Any?> {
    open var createPromise: () -> UTSPromise<T>;
    open var retryRule: PROMISE_RETRY_RULE;
    open var promise: UTSPromise<T>? = null;
    open var status: PROMISE_STATUS;
    constructor(createPromise: () -> UTSPromise<T>, retryRule: PROMISE_RETRY_RULE = PROMISE_RETRY_RULE.REJECTED) {
        this.createPromise = createPromise
        this.status = PROMISE_STATUS.INITIAL
        this.retryRule = retryRule
    }
    open fun getNeedRetry(): Boolean {
        if (this.status === PROMISE_STATUS.INITIAL) {
            return true
        }
        // With the default REJECTED rule, a fulfilled or pending promise is reused and only a
        // rejection triggers a new call; NOT_PENDING also recreates after fulfilment.
        return when (this.retryRule) {
            PROMISE_RETRY_RULE.REJECTED -> this.status === PROMISE_STATUS.REJECTED
            PROMISE_RETRY_RULE.NOT_PENDING -> this.status !== PROMISE_STATUS.PENDING
        }
    }
    open fun exec(): UTSPromise<T> {
        if (!this.getNeedRetry()) {
            return this.promise!!
        }
        this.status = PROMISE_STATUS.PENDING
        this.promise = this.createPromise().then(fun(res: T): T {
            this.status = PROMISE_STATUS.FULFILLED
            return res
        }
        , fun(err: UTSError) {
            this.status = PROMISE_STATUS.REJECTED
            // Rethrown so callers still see the rejection after the status is recorded.
            throw err
        }
        )
        return this.promise!!
    }
}
