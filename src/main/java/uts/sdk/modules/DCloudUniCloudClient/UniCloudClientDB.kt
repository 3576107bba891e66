package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.compareTo
import io.dcloud.uts.utsArrayOf

/** The cloud function that runs the database commands of the client. */
const val CLIENT_DB_FUNCTION_NAME: String = "DCloud-clientDB"

/** The uni-id codes of a clientDB reply that mean the user has to log in (again). */
internal val UNI_ID_CLIENT_DB_ERR = Map<String, Boolean>(utsArrayOf(
    utsArrayOf("uni-id-token-expired", true),
    utsArrayOf("uni-id-check-token-failed", true),
    utsArrayOf("uni-id-token-not-exist", true),
    utsArrayOf("uni-id-check-device-feature-failed", true)
))

/**
 * The first name is emitted inside the client, the second to the app's listeners. Each must match
 * the name its on call uses.
 */
internal const val RESPONSE_NEED_LOGIN_EVENT_NAME = "responseNeedLogin"
internal const val NEED_LOGIN_EVENT_NAME = "needLogin"

/** Told by a clientDB reply that login is needed. */
internal val responseNeedLoginEventEmitter = EventEmitter<LoginStatusError>()

/** The app's needLogin listeners (uniCloud.onNeedLogin). */
internal val needLoginEventEmitter = EventEmitter<UniCloudNeedLoginEvent>()

/**
 * Makes sure initNeedLogin adds its listener only once, however many times onNeedLogin is called.
 */
private var needLoginReady = false

/** Passes the clientDB's need-login replies on to the app's needLogin listeners, once set up. */
internal fun initNeedLogin() {
    if (needLoginReady) return
    needLoginReady = true
    responseNeedLoginEventEmitter.on(RESPONSE_NEED_LOGIN_EVENT_NAME) { err: LoginStatusError ->
        // The app names no uni-id login page to send the user to.
        needLoginEventEmitter.emit(NEED_LOGIN_EVENT_NAME, UniCloudNeedLoginEvent(err.errCode, err.errMsg, ""))
    }
}

/** Keeps the uni-id token that a reply refreshed; it goes with every later call. */
internal fun setUniIdToken(token: String, tokenExpired: Number) {
    // getUniIdToken reads both keys. The expiry is compared with Date.now(), so it is in
    // milliseconds.
    setStorageSync("uni_id_token", token)
    setStorageSync("uni_id_token_expired", tokenExpired)
}

/** The stored uni-id token while it has not expired. */
internal fun getUniIdToken(): String? {
    val token = getStorageSync("uni_id_token") as? String
    val expired = getStorageSync("uni_id_token_expired") as? Number
    // With no stored expiry the token never expires here. An empty token counts as none.
    if (token == null || token == "" || (expired != null && expired < Date.now())) return null
    return token
}

/** The stages that db.command's operators and the Geo shapes start from. */
internal val cmdStages = Stages(utsArrayOf(Stage("command")))
internal val geoStages = Stages(utsArrayOf(Stage("Geo")))

/** A stage's parameters as JSON can carry them: regular expressions become {$regexp: {source, flags}}. */
internal fun parseStageParam(param: UTSArray<Any?>): UTSArray<Any?> = UTSArray(param.map { stageValue(it) })

/**
 * Recurses into lists and objects, so a regular expression nested at any depth is converted:
 * [{name: /^a/}] gives [{name: {$regexp: …}}].
 */
private fun stageValue(value: Any?): Any? = when (value) {
    is UTSRegExp -> UTSJSONObject(mapOf("\$regexp" to StageRegExpJson(value)))
    is List<*> -> UTSArray(value.map { stageValue(it) })
    is UTSJSONObject -> UTSJSONObject(value.toMap().mapValues { stageValue(it.value) })
    else -> value
}

/**
 * The stage as JSON: its method and parameters. The keys are also set by name, as the runtime
 * stand-in's object reflection does not see properties whose names hold a "$".
 */
internal fun Stage.toJSON(): UTSJSONObject = StageMethodJson(this).also {
    it["\$method"] = this.`$method`
    it["\$param"] = this.`$param`
}

/** A where condition: field values, and db.command expressions for the other comparisons. */
open class UniCloudDBQueryExpressionFilterClass : UTSJSONObject()

/** The database of a space (uniCloud.database()). */
open class UniCloudDatabase(private val _client: UniCloudUnified) {
    /**
     * Each call starts a new chain of stages, so two queries on one collection share nothing.
     */
    open fun collection(name: String): UniCloudDBCollection =
        UniCloudDBCollection(_client, Stages(utsArrayOf(Stage("collection", utsArrayOf(name))), false, _client))
}

/** A collection: a filter over all its records, to which records are added. */
open class UniCloudDBCollection(client: UniCloudUnified, stages: Stages) : UniCloudDBFilter(client, stages) {
    /**
     * The data goes as the only parameter of the add stage.
     */
    open fun add(data: UTSJSONObject): UTSPromise<UniCloudDBAddResult> = _stages.push(Stage("add", utsArrayOf(data))).sendAdd()
}
