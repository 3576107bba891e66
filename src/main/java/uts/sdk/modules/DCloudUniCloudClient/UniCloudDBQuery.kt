/*
 * Builds a database request as a chain of stages tied to one client. Each builder method pushes
 * one named Stage with its argument onto the stage list. It then wraps what the push returns, with
 * the same client, in a new UniCloudDBQuery, so calls can be chained. The chain ends with get,
 * count or getTemp, which push a final stage and then either send the chain or turn it into JSON.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.utsArrayOf

/**
 * 请求链
 */
@Suppress("UNCHECKED_CAST")
open class UniCloudDBQuery (
  private val _client:UniCloudUnified,
  private val _stages: Stages
) {
  open fun get(arg:UTSJSONObject? = null): UTSPromise<UniCloudDBGetResult> {
    return UTSPromise(fun(resolve, reject){
      if (arg != null) {
    	  // getOne set to true is refused with a SYSTEM_ERROR UniCloudError before any stage is
    	  // pushed. Any other value is passed on inside the get stage.
    	  if (arg.get("getOne") == true) {
             throw createUniCloudError("Paramter getOne is not supported yet", ERROR_CODE["SYSTEM_ERROR"] as String)
           }
      }
      _stages.push(Stage(
        "get",
        if (arg != null) { utsArrayOf(arg) } else { UTSArray() }
      )).sendGet().then(fun(res) {
        resolve(res)
      }).`catch`(fun(err) {
        reject(err as UniCloudError)
      })
    })
  }

  @Throws(UniCloudError::class)
  open fun count(): UTSPromise<UniCloudDBCountResult> {
    return _stages.push(Stage("count", UTSArray())).sendCount()
  }

  /**
   * Sends nothing: the chain with a getTemp stage added is returned as JSON.
   */
  open fun getTemp(arg:UTSJSONObject? = null): UTSJSONObject {
    return _stages.push(Stage(
      "getTemp",
      if (arg != null) { utsArrayOf(arg) } else { UTSArray() }
    )).toJSON()
  }

  open fun field(filed:String): UniCloudDBQuery {
    return UniCloudDBQuery(_client, _stages.push(Stage("field", utsArrayOf(filed))))
  }

  open fun skip(num:Number): UniCloudDBQuery {
    return UniCloudDBQuery(_client, _stages.push(Stage("skip", utsArrayOf(num))))
  }

  open fun limit(num:Number): UniCloudDBQuery {
    return UniCloudDBQuery(_client, _stages.push(Stage("limit", utsArrayOf(num))))
  }

  open fun orderBy(order:String): UniCloudDBQuery {
    return UniCloudDBQuery(_client, _stages.push(Stage("orderBy", utsArrayOf(order))))
  }

  open fun groupBy(field:String): UniCloudDBQuery {
    return UniCloudDBQuery(_client, _stages.push(Stage("groupBy", utsArrayOf(field))))
  }

  open fun groupField(field:String): UniCloudDBQuery {
    return UniCloudDBQuery(_client, _stages.push(Stage("groupField", utsArrayOf(field))))
  }

  open fun distinct(field:String): UniCloudDBQuery {
    return UniCloudDBQuery(_client, _stages.push(Stage("distinct", utsArrayOf(field))))
  }

  open fun geoNear(options:UTSJSONObject): UniCloudDBQuery {
    return UniCloudDBQuery(_client, _stages.push(Stage("geoNear", utsArrayOf(options))))
  }
}

typealias UniCloudDBQueryExpressionFilter = UniCloudDBQueryExpressionFilterClass
