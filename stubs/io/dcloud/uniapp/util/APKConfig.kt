// Stand-in for the framework's APKConfig (the framework is not served): the engine's build flags.
package io.dcloud.uniapp.util

object APKConfig {
    /** This engine is a release build: no debug server, no debug dialogs. */
    const val DEBUG = false

    /** Set from the launch intent's "autoTest" extra. */
    var AUTO_TEST = false
}
