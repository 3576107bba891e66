/*
 * Caches the host application's package name and manifest meta-data bundle in companion storage
 * and returns single meta-data entries as strings. getMetaValue fills the cache on its first
 * successful call through UniSDKEngine.mApplication, and later calls reuse the cached bundle. The
 * loaded flag is only stored and exposed; getMetaValue neither reads nor sets it.
 */
package app.keyboard

import android.content.pm.PackageManager
import android.os.Bundle
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.util.UniUtil

abstract class ManifestMeta {
    companion object {
        private object Store {
            var packageName: String? = null
            var metaData: Bundle? = null
            var loaded: Boolean = false
        }

        val isLoaded: Boolean
            get() = Store.loaded

        val defaultPackageName: String?
            get() = Store.packageName

        fun setMetaData(bundle: Bundle?) {
            Store.metaData = bundle
        }

        fun setPackageName(name: String?) {
            Store.packageName = name
        }

        fun setLoaded(value: Boolean) {
            Store.loaded = value
        }

        fun getMetaData(): Bundle? = Store.metaData

        // Lazily reads the application's manifest meta-data on first lookup
        fun getMetaValue(key: String): String? {
            if (getMetaData() == null) {
                try {
                    // A package name set earlier through setPackageName takes precedence over the
                    // application's own.
                    if (defaultPackageName == null) {
                        setPackageName(UniSDKEngine.mApplication.packageName)
                    }
                    // If the application declares no meta-data, the stored bundle stays null, so
                    // every later call queries the package manager again.
                    setMetaData(
                        UniSDKEngine.mApplication.packageManager.getApplicationInfo(
                            defaultPackageName!!, PackageManager.GET_META_DATA
                        ).metaData
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure the cache is left null, so the next call retries the lookup.
                    return null
                }
            }
            val bundle = getMetaData()
            // Missing keys and values that UniUtil.isEmpty rejects both yield null.
            if (bundle != null && !UniUtil.isEmpty(bundle[key])) {
                // toString turns non-string entries, such as integers or booleans, into their text
                // form.
                return bundle[key].toString()
            }
            return null
        }
    }
}
