/*
 * Supplies an initial numeric value read from subConfig.coupon each call.
 */
package uni.UNIFAC64FF

object GenPagesIndexIndexDataClosure2 : () -> Number {
  override fun invoke(): Number = subConfig.coupon
}
