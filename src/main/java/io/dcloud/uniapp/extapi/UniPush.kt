package io.dcloud.uniapp.extapi

import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

import uts.sdk.modules.DCloudUniPush.ChannelManager
import uts.sdk.modules.DCloudUniPush.CreatePushMessageOptions
import uts.sdk.modules.DCloudUniPush.OnPushMessageCallbackResult
import uts.sdk.modules.DCloudUniPush.getPushClientId as uniPushGetPushClientId
import uts.sdk.modules.DCloudUniPush.onPushMessage as uniPushOnPushMessage
import uts.sdk.modules.DCloudUniPush.offPushMessage as uniPushOffPushMessage
import uts.sdk.modules.DCloudUniPush.getChannelManager as uniPushGetChannelManager
import uts.sdk.modules.DCloudUniPush.getPushChannelManager as uniPushGetPushChannelManager
import uts.sdk.modules.DCloudUniPush.createPushMessage as uniPushCreatePushMessage
import uts.sdk.modules.DCloudUniPush.setAppBadgeNumber as uniPushSetAppBadgeNumber

/**
 * Gets the push client id.
 */
val getPushClientId: KFunction1<uts.sdk.modules.DCloudUniPush.GetPushClientIdOptions, Unit> = ::uniPushGetPushClientId

/**
 * Starts listening for push messages.
 */
val onPushMessage: KFunction1<(OnPushMessageCallbackResult) -> Unit, Unit> = ::uniPushOnPushMessage

/**
 * Stops listening for push messages.
 */
val offPushMessage: KFunction1<((OnPushMessageCallbackResult) -> Unit)?, Unit> = ::uniPushOffPushMessage

/**
 * Gets the push channel manager.
 */
val getChannelManager: KFunction0<ChannelManager> = ::uniPushGetChannelManager

/**
 * Gets the push channel manager.
 */
val getPushChannelManager: KFunction0<ChannelManager> = ::uniPushGetPushChannelManager

/**
 * Create local push messages
 */
val createPushMessage: KFunction1<CreatePushMessageOptions, Unit> = ::uniPushCreatePushMessage

/**
 * Set the badge number.
 */
val setAppBadgeNumber: KFunction1<Number, Unit> = ::uniPushSetAppBadgeNumber
