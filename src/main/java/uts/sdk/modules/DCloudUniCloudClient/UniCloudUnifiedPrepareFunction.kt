/*
 * Decides whether calls to the function called name go to the cloud or to a local server.
 * Cloud-type info, a missing server, or a server with port 0 resolve straight to connectToCloud.
 * Otherwise `_checkFunction` on _this is asked about host, port and name. The type string it
 * returns picks between connectToCloud and a new connect info that keeps that type.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.numberEquals

internal class UniCloudUnifiedPrepareFunction (
    private val connectToCloud: UniCloudConnectInfo,
    private val _this: UniCloudUnified,
    private val name: String
) : (UniCloudConnectInfo) -> UTSPromise<UniCloudConnectInfo> {
    override operator fun invoke(connectInfo: UniCloudConnectInfo): UTSPromise<UniCloudConnectInfo> {
        if (connectInfo.type == "cloud" || connectInfo.server == null) {
            return UTSPromise.resolve(connectToCloud)
        } else {
            val server = connectInfo.server
            // Port 0 counts as no usable server, the same rule UniCloudUnifiedPrepareLocalServer
            // applies.
            if (numberEquals(server!!.port, 0)) {
                return UTSPromise.resolve(connectToCloud)
            } else {
                val host = server.host
                val port = server.port
                return _this.`_checkFunction`(host, port, name).then<UniCloudConnectInfo>(fun(type: String): UniCloudConnectInfo {
                    if (type == "cloud") {
                        return connectToCloud
                    } else {
                        // Any type other than "cloud" is passed through with the server's host and
                        // port; for example, "local" becomes a local connect info for that host
                        // and port.
                        return UniCloudConnectInfo(type, UniCloudLocalServerInfo(host, port))
                    }
                })
            }
        }
    }
}
