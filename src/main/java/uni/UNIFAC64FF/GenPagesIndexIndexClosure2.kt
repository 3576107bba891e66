/*
 * Page load handler that accepts the load options and does nothing.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.OnLoadOptions

object GenPagesIndexIndexClosure2 : (OnLoadOptions) -> Unit {
  override fun invoke(options: OnLoadOptions) {
  }
}
