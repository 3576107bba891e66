package io.dcloud.ijkplayer;

public final class R {
    private R() {
    }
}
