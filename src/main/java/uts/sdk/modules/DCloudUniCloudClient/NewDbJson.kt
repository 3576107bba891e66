/*
 * Holds an array of JSON objects in a UTSJSONObject under the $newDb field.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class NewDbJson: UTSJSONObject{
  public var `$newDb` : UTSArray<UTSJSONObject>;
  constructor(newDb:UTSArray<UTSJSONObject>) {
    this.`$newDb` = newDb;
  }
}
