/*
 * Supplies an initial numeric value read from subConfig.index_avg each call.
 */
package uni.UNIFAC64FF

object GenPagesIndexIndexDataClosure : () -> Number {
  override fun invoke(): Number = subConfig.index_avg
}
