// Stand-in for the Kuaishou OpenSDK's OpenSdkConfig: how the SDK launches the Kuaishou app.
package com.kwai.opensdk.sdk.model.base;

public class OpenSdkConfig {
    public final boolean goToMarketAppNotInstall;
    public final boolean setNewTaskFlag;
    public final boolean setClearTaskFlag;

    private OpenSdkConfig(Builder builder) {
        goToMarketAppNotInstall = builder.goToMarketAppNotInstall;
        setNewTaskFlag = builder.setNewTaskFlag;
        setClearTaskFlag = builder.setClearTaskFlag;
    }

    public static class Builder {
        private boolean goToMarketAppNotInstall = true;
        private boolean setNewTaskFlag = true;
        private boolean setClearTaskFlag;

        public Builder setGoToMargetAppNotInstall(boolean value) {
            goToMarketAppNotInstall = value;
            return this;
        }

        /** Every installed app takes the requests here, so no version is too old. */
        public Builder setGoToMargetAppVersionNotSupport(boolean value) {
            return this;
        }

        public Builder setSetNewTaskFlag(boolean value) {
            setNewTaskFlag = value;
            return this;
        }

        public Builder setSetClearTaskFlag(boolean value) {
            setClearTaskFlag = value;
            return this;
        }

        /** The hand-over is at once here, with nothing to wait for. */
        public Builder setShowDefaultLoading(boolean value) {
            return this;
        }

        public OpenSdkConfig build() {
            return new OpenSdkConfig(this);
        }
    }
}
