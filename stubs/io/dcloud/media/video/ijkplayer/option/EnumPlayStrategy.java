// Stand-in for the framework's IjkPlayer play strategies (the player library is not served): the
// buffering strategies that a video's play-strategy number names.
package io.dcloud.media.video.ijkplayer.option;

public enum EnumPlayStrategy {
    DEFAULT(0), PLAY_SMOOTH(1), M3U8_SMOOTH(2), START_QUICK(3);

    private final int flagVal;

    EnumPlayStrategy(int flagVal) {
        this.flagVal = flagVal;
    }

    public int getFlagVal() {
        return flagVal;
    }
}
