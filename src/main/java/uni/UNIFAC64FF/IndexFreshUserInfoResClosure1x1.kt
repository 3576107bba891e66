/*
 * Copies an AtomicReference's current value, at construction time only, into the is_login field of
 * a JSON object.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSJSONObject
import java.util.concurrent.atomic.AtomicReference

class IndexFreshUserInfoResClosure1x1 : UTSJSONObject {
  internal constructor(ref: AtomicReference<Any?>) {
    this.is_login = ref.get()
  }
  var is_login: Any?
}
