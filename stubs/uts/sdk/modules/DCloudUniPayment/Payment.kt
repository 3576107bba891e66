// Stand-in for the framework's payment module (uni.requestPayment; not served): no payment
// channel is reachable, so an order stays unpaid and the call fails, unless a test sets
// paymentHandler to pay it.
package uts.sdk.modules.DCloudUniPayment

import io.dcloud.uniapp.IUniError
import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSObject

open class RequestPaymentOptions(
    var provider: String,
    var orderInfo: String,
    var success: ((RequestPaymentSuccess) -> Unit)? = null,
    var fail: ((IRequestPaymentFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class RequestPaymentSuccess(var data: Any? = null, var errMsg: String = "requestPayment:ok") : UTSObject()

interface IRequestPaymentFail : IUniError

open class RequestPaymentFailImpl(errCode: Number, errMsg: String) : UniError("uni-requestPayment", errCode, errMsg), IRequestPaymentFail

/** Pays an order (provider, orderInfo) and answers whether it was paid; none by default. */
var paymentHandler: ((String, String) -> Boolean)? = null

val requestPayment: (RequestPaymentOptions) -> Unit = { options ->
    if (paymentHandler?.invoke(options.provider, options.orderInfo) == true) {
        val res = RequestPaymentSuccess()
        options.success?.invoke(res)
        options.complete?.invoke(res)
    } else {
        val err = RequestPaymentFailImpl(700000, "requestPayment:fail not paid")
        options.fail?.invoke(err)
        options.complete?.invoke(err)
    }
}
