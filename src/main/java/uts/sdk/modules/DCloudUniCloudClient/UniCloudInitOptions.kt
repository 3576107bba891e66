/*
 * Init settings in which only provider and spaceId are required and marked @JsonNotNull. The space
 * name, secret, endpoint, app id, keys and wsEndpoint are optional strings that default to null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudInitOptions(
  @JsonNotNull
  open var provider : String,
  open var spaceName : String? = null,
  @JsonNotNull
  open var spaceId : String,
  open var clientSecret : String? = null,
  open var endpoint : String? = null,
  open var spaceAppId : String? = null,
  open var accessKey : String? = null,
  open var secretKey : String? = null,
  open var wsEndpoint : String? = null
) : UTSObject() {}
