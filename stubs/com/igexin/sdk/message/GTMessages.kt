// Stand-in for the Getui push SDK's messages (not served): a transmitted message's payload, a
// notification's title and content, and a command's result.
package com.igexin.sdk.message

open class GTTransmitMessage(val payload: ByteArray)

open class GTNotificationMessage(val title: String, val content: String)

open class GTCmdMessage
