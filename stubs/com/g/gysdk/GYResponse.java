// Stand-in for the one-key-login SDK's GYResponse (com.g.gysdk): what a GYManager call reports to its GyCallBack.
package com.g.gysdk;

public class GYResponse {
    private final String gyuid;
    private final int code;
    private final String msg;
    private final String operator;
    private final boolean success;

    GYResponse(String gyuid, int code, String msg, String operator, boolean success) {
        this.gyuid = gyuid;
        this.code = code;
        this.msg = msg;
        this.operator = operator;
        this.success = success;
    }

    /** The SDK's id of this install (never null). */
    public String getGyuid() {
        return gyuid;
    }

    /** 0 on success, otherwise one of the error codes of GYManager. */
    public int getCode() {
        return code;
    }

    /** On success a JSON text (see GYManager); on failure the reason as plain text. Never null. */
    public String getMsg() {
        return msg;
    }

    /** "CM", "CU", "CT", or "" when unknown. */
    public String getOperator() {
        return operator;
    }

    public boolean isSuccess() {
        return success;
    }
}
