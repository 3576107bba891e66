/*
 * Failure callback that logs the received UniError to the console.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.UniError
import io.dcloud.uts.console

object GenPagesIndexIndexClosure1x2 : (UniError) -> Unit {
  override fun invoke(err: UniError) {
    console.log(err)
  }
}
