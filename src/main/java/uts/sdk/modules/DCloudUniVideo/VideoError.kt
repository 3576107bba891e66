/*
 * Error type for video failures, declaring errCode as a mutable Number.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.IUniError

interface VideoError : IUniError {
    override var errCode: Number
}
