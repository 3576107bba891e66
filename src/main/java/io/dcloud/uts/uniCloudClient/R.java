package io.dcloud.uts.uniCloudClient;

public final class R {
    private R() {
    }
}
