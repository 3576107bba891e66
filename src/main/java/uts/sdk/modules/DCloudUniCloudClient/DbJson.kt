/*
 * Holds an array of JSON objects in a UTSJSONObject under the $db field.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class DbJson: UTSJSONObject {
  public var `$db`:UTSArray<UTSJSONObject> ;
  constructor(db:UTSArray<UTSJSONObject>) {
    this.`$db` = db;
  }
}
