/*
 * Turns local server info into connect info. Port 0 logs a warning and falls back to a cloud
 * connection, while any other port gives a local connection to the same host and port. It is a
 * stateless singleton, so one instance can serve as a promise callback everywhere.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

internal object UniCloudUnifiedPrepareLocalServer : (UniCloudLocalServerInfo) -> UTSPromise<UniCloudConnectInfo> {
    override operator fun invoke(serverInfo: UniCloudLocalServerInfo): UTSPromise<UniCloudConnectInfo> {
        if (numberEquals(serverInfo.port, 0)) {
            console.warn("当前客户端和HBuilderX不在同一局域网下（或其他网络原因无法连接HBuilderX），uniCloud本地调试服务不对当前客户端生效。详情参考：[客户端连接本地云函数](https://uniapp.dcloud.net.cn/uniCloud/rundebug.html#calllocalfunction)、[uniCloud发行](https://uniapp.dcloud.net.cn/uniCloud/publish.html)")
            return UTSPromise.resolve(UniCloudConnectInfo("cloud"))
        }
        // A new server info is built from host and port instead of returning serverInfo itself.
        return UTSPromise.resolve(UniCloudConnectInfo("local", UniCloudLocalServerInfo(serverInfo.host, serverInfo.port)))
    }
}
