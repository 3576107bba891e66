/*
 * Builds a chain of database stages, sends it to a client database cloud function through a
 * UniCloudUnified client, and turns the raw JSON reply into typed result objects. push never
 * changes the chain it is called on; it returns a new Stages with the same flag and client. Each
 * send method goes through _send, which picks the payload, calls the function, checks errCode,
 * stores any refreshed token and returns the raw result. The send method then builds its result
 * type and emits either that result or the error on the client's response emitter before returning
 * or rethrowing. A null client makes _send throw a system error before any request is made.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf

/**
 * _isNew decides which JSON key toJSON uses for the stage list, and _client must be non-null for
 * any send to reach the server.
 */
open class Stages(
    private var _stages: UTSArray<Stage> = utsArrayOf(),
    private val _isNew: Boolean = false,
    private var _client: UniCloudUnified? = null
) {
    /**
     * concat yields a new array, so earlier Stages objects in a chain keep their own stage lists
     * and can be reused as independent prefixes.
     */
    fun push(stage: Stage): Stages {
        return Stages(
            _stages.concat(stage), _isNew, _client
        )
    }

    /**
     * Stages are serialized in insertion order, for example two pushed stages give {stage: [s1,
     * s2]}, or {$db: [s1, s2]} when _isNew is true.
     */
    open fun toJSON(): UTSJSONObject {
        val stages = utsArrayOf<UTSJSONObject>()
        _stages.forEach(fun(item: Stage, index: Number) {
            stages.push(item.toJSON())
        }
        )
        if (_isNew) {
            return object : UTSJSONObject() {
                var `$db` = stages
            }
        } else {
            return object : UTSJSONObject() {
                var stage = stages
            }
        }
    }

    /**
     * The non-null assertion holds on the send paths, because their callbacks run only after _send
     * has found a client.
     */
    private fun _emitResponse(response: Any) {
        _client!!.responseEventEmitter.emit("response", UniCloudResponseEvent(
                "clientdb",
                "",
                response
            )
        )
    }

    /**
     * The command list is wrapped under multiCommand, which makes _send forward these commands
     * instead of this chain's own stages; each dataList entry becomes one result item.
     */
    open fun sendMultiSend(multiCommand: UTSArray<UTSJSONObject>): UTSPromise<UniCloudDBMultiSendResult> {
        return _send(UTSJSONObject(Map<String, Any?>(utsArrayOf(utsArrayOf("multiCommand", multiCommand))))).then(fun(value: UTSJSONObject): UniCloudDBMultiSendResult {
            // Each raw result entry is turned into a typed item
            val dataList = (value["dataList"] as UTSArray<UTSJSONObject>).map(fun(item: UTSJSONObject): UniCloudDBMultiSendResultItem {
                return UniCloudDBMultiSendResultItem(
                    item["errCode"] as Any,
                    item["errMsg"] as String,
                    item["data"] as UTSArray<UTSJSONObject>?
                )
            }
            )
            val ret = UniCloudDBMultiSendResult(
                    dataList,
                    value["requestId"] as String?
                )
            _emitResponse(ret)
            return ret
        }
        , fun(error: Any?): Nothing {
            error as UniCloudError
            _emitResponse(error)
            throw error
        }
        )
    }

    /**
     * An empty options object means _send sends this chain's serialized stages as command; the
     * reply must carry a string id.
     */
    open fun sendAdd(): UTSPromise<UniCloudDBAddResult> {
        return _send(UTSJSONObject()).then(fun(value: UTSJSONObject): UniCloudDBAddResult {
            val ret = UniCloudDBAddResult(
                    value["id"] as String,
                    value["requestId"] as String?
                )
            _emitResponse(ret)
            return ret
        }
        , fun(error: Any?): Nothing {
            error as UniCloudError
            _emitResponse(error)
            throw error
        }
        )
    }

    /**
     * The reply must hold an ids array and an inserted number, both read without null checks.
     */
    open fun sendBatchAdd(): UTSPromise<UniCloudDBBatchAddResult> {
        return _send(UTSJSONObject()).then(fun(value: UTSJSONObject): UniCloudDBBatchAddResult {
            val ret = UniCloudDBBatchAddResult(
                    value["ids"] as UTSArray<String>,
                    value["inserted"] as Number,
                    value["requestId"] as String?
                )
            _emitResponse(ret)
            return ret
        }
        , fun(error: Any?): Nothing {
            error as UniCloudError
            _emitResponse(error)
            throw error
        }
        )
    }

    /**
     * Only updated and requestId are read from the reply.
     */
    open fun sendUpdate(): UTSPromise<UniCloudDBUpdateResult> {
        return _send(UTSJSONObject()).then(fun(value: UTSJSONObject): UniCloudDBUpdateResult {
            val ret = UniCloudDBUpdateResult(
                    value["updated"] as Number,
                    value["requestId"] as String?
                )
            _emitResponse(ret)
            return ret
        }
        , fun(error: Any?): Nothing {
            error as UniCloudError
            _emitResponse(error)
            throw error
        }
        )
    }

    /**
     * The deleted count comes straight from the reply's deleted field.
     */
    open fun sendRemove(): UTSPromise<UniCloudDBRemoveResult> {
        return _send(UTSJSONObject()).then(fun(value: UTSJSONObject): UniCloudDBRemoveResult {
            val ret = UniCloudDBRemoveResult(
                    value["deleted"] as Number,
                    value["requestId"] as String?
                )
            _emitResponse(ret)
            return ret
        }
        , fun(error: Any?): Nothing {
            error as UniCloudError
            _emitResponse(error)
            throw error
        }
        )
    }

    /**
     * data is required, while count is read as nullable and passed on as it is.
     */
    open fun sendGet(): UTSPromise<UniCloudDBGetResult> {
        return _send(UTSJSONObject()).then(fun(value: UTSJSONObject): UniCloudDBGetResult {
            val ret = UniCloudDBGetResult(
                    value["data"] as UTSArray<UTSJSONObject>,
                    value["count"] as Number?,
                    value["requestId"] as String?
                )
            _emitResponse(ret)
            return ret
        }
        , fun(error: Any?): Nothing {
            error as UniCloudError
            _emitResponse(error)
            throw error
        }
        )
    }

    /**
     * The total field is cast to Number without a null check.
     */
    open fun sendCount(): UTSPromise<UniCloudDBCountResult> {
        return _send(UTSJSONObject()).then(fun(value: UTSJSONObject): UniCloudDBCountResult {
            val ret = UniCloudDBCountResult(
                    value["total"] as Number,
                    value["requestId"] as String?
                )
            _emitResponse(ret)
            return ret
        }
        , fun(error: Any?): Nothing {
            error as UniCloudError
            _emitResponse(error)
            throw error
        }
        )
    }

    private fun _send(options: UTSJSONObject?): UTSPromise<UTSJSONObject> {
        val client = _client
        if (client != null) {
            var opts: UTSJSONObject = UTSJSONObject()
            // When a multiCommand is given, only that key is sent; otherwise the whole chain goes
            // under command.
            if (options != null && options["multiCommand"] != null) {
                opts = object : UTSJSONObject() {
                    var multiCommand = options["multiCommand"]
                }
            } else {
                opts = object : UTSJSONObject() {
                    var command = this@Stages.toJSON()
                }
            }
            return client.callFunction(UniCloudCallFunctionOptions(
                        name = CLIENT_DB_FUNCTION_NAME,
                        data = opts
                    )
                ).then(fun(response: UniCloudCallFunctionResult<UTSJSONObject>) = run {
                    // A string errCode found in UNI_ID_CLIENT_DB_ERR first emits the need-login
                    // event, and the checks below then throw, so listeners see the login error
                    // before the caller sees the rejection.
                    if (response.result["errCode"] != null) {
                        if (UTSAndroid.`typeof`(response.result["errCode"]) == "string") {
                            if (UNI_ID_CLIENT_DB_ERR.has(response.result["errCode"] as String)) {
                                responseNeedLoginEventEmitter.emit(RESPONSE_NEED_LOGIN_EVENT_NAME, LoginStatusError(
                                            response.result["errCode"] as String,
                                            response.result["errMsg"] as String
                                        ))
                            }
                        }
                        // An empty string errCode counts as success and falls through.
                        if (UTSAndroid.`typeof`(response.result["errCode"]) == "string" && response.result["errCode"] != "") {
                            throw createUniCloudError(
                                    response.result["errMsg"] as String,
                                    response.result["errCode"] as String
                                )
                        }
                        // Numeric codes may report their type as number or Int, so both are
                        // accepted; errCode 0 counts as success, while for example 403 throws with
                        // errMsg.
                        if ((UTSAndroid.`typeof`(response.result["errCode"]) == "number" || UTSAndroid.`typeof`(response.result["errCode"]) == "Int") && !numberEquals(response.result["errCode"], 0)) {
                            throw createUniCloudError(
                                    response.result["errMsg"] as String,
                                    response.result["errCode"] as Number
                                )
                        }
                    }
                    // The token is stored and the refresh event emitted only when the reply
                    // carries both token and tokenExpired.
                    if (response.result["token"] != null && response.result["tokenExpired"] != null) {
                        setUniIdToken(
                            response.result["token"] as String,
                            response.result["tokenExpired"] as Number
                        )
                        _client!!.refreshTokenEventEmitter.emit("refreshToken", UniCloudRefreshTokenEvent(
                                    token = response.result["token"] as String,
                                    tokenExpired = response.result["tokenExpired"] as Number
                                )
                            )
                    }
                    // The unmodified result object goes back to the typed send method that called
                    // _send.
                    response.result
                }
                )
            }
        // This line is reached only when no client was given, so the failure is thrown
        // synchronously rather than returned as a rejected promise.
        throw createUniCloudError(ERROR_MESSAGE["SYSTEM_ERROR"] as String, ERROR_CODE["SYSTEM_ERROR"] as String)
    }
}
