/*
 * Maps the boolean from the ping check to a server choice: the constructor's host and port when
 * reachable, otherwise the dummyServer fallback. Both branches resolve immediately.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSPromise

internal class UniCloudUnifiedPingLocalServer (
    private val host: String,
    private val port: Number,
    private val dummyServer: UniCloudLocalServerInfo
) : (Boolean) -> UTSPromise<UniCloudLocalServerInfo> {
    override operator fun invoke(reachable: Boolean): UTSPromise<UniCloudLocalServerInfo> {
        if (reachable) {
            return UTSPromise.resolve(UniCloudLocalServerInfo(host, port))
        } else {
            return UTSPromise.resolve(dummyServer)
        }
    }
}
