// Stand-in for the one-key-login SDK's GyPreloginResult (com.g.gysdk): the carrier and agreement found by pre-login.
package com.g.gysdk;

public class GyPreloginResult {
    private final String operator;
    private final String privacyName;
    private final String privacyUrl;

    GyPreloginResult(String operator, String privacyName, String privacyUrl) {
        this.operator = operator;
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
    }

    /** "CM" (China Mobile), "CU" (China Unicom), "CT" (China Telecom), or "" when unknown. */
    public String getOperator() {
        return operator;
    }

    /** The title of the carrier's agreement, e.g. 《中国移动认证服务条款》. */
    public String getPrivacyName() {
        return privacyName;
    }

    /** The carrier agreement page: SERVER_URL + "/agreement/carrier". */
    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
