/*
 * Carries an optional full-screen direction, which VideoComponentFullScreenAction treats as -1
 * when null.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uts.UTSObject

open class RequestFullScreenOptions(
    open var direction: Number? = null
) : UTSObject()
