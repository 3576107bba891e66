/*
 * Builds a UTSJSONObject with $method and $param fields, taking both from the given Stage when
 * constructed.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class StageMethodJson: UTSJSONObject{

  public var `$method`: String;

  public var `$param`: UTSArray<Any>?;

  constructor(stage:Stage){
    `$method` = stage.`$method`;
    `$param` = stage.`$param`;
  }

}
