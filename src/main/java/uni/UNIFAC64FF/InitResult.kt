/*
 * JSON object wrapper holding a single is_login value of any type.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSJSONObject

class InitResult: UTSJSONObject {
  var is_login: Any?
  constructor(is_login: Any?): super() {
    this.is_login = is_login
  }
}
