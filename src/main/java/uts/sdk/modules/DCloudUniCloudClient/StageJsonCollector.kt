package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

// Appends the JSON form of each visited stage to the given array.
internal class StageJsonCollector: (Stage, Number) -> Unit {

  internal val stages:UTSArray<UTSJSONObject>;

  constructor(stages:UTSArray<UTSJSONObject>){
    this.stages = stages;
  }

  /**
   * The index argument is unused; stages are pushed in the order they are visited.
   */
  override fun invoke(item: Stage, number: Number): Unit { 
    stages.push(StageMethodJson(item));
  }

}
