// Stand-in for the framework's uni.getFileSystemManager (not served).
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniFileSystemManager.AppFileSystemManager
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager

fun getFileSystemManager(): FileSystemManager = AppFileSystemManager
