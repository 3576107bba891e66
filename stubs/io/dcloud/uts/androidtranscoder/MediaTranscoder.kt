// Stand-in for the media transcoder library that the framework ships (io.dcloud.uts.androidtranscoder;
// not served): the listener through which a transcode reports how it ends.
package io.dcloud.uts.androidtranscoder

class MediaTranscoder {
    interface Listener {
        fun onTranscodeProgress(progress: Double)
        fun onTranscodeCompleted()
        fun onTranscodeCanceled()
        fun onTranscodeFailed(exception: Exception)
    }
}
