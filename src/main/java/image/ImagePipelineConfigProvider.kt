/*
 * Builds a Fresco image pipeline configuration whose network fetches go through OkHttp. The client
 * uses 30-second timeouts and HTTP/1.1 only. Its cookie jar shares cookies with the WebView
 * CookieManager: it reads them for each request URL and writes response cookies back. Images and
 * web pages therefore send the same cookies.
 */
package image

import android.content.Context
import android.webkit.CookieManager
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object ImagePipelineConfigProvider {
    fun buildConfig(context: Context): ImagePipelineConfig.Builder {
        val okHttpClientBuilder =
            OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .callTimeout(30000L, TimeUnit.MILLISECONDS)
                .protocols(listOf(Protocol.HTTP_1_1))
                .cookieJar(WebViewCookieJar())
        // Returns the builder rather than a built config, so callers can add settings before
        // calling build.
        return ImagePipelineConfig.newBuilder(context)
            .setNetworkFetcher(OkHttpNetworkFetcher(okHttpClientBuilder.build()))
    }

    class WebViewCookieJar : CookieJar {
        val cookieManager = CookieManager.getInstance()

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val result = ArrayList<Cookie>()
            val cookies = cookieManager.getCookie(url.toString())
            if (cookies != null) {
                // CookieManager gives all cookies as one string separated by "; ". Each piece is
                // parsed against the url, and pieces that fail to parse are dropped.
                val cookieArray = cookies.split("; ")
                cookieArray?.forEach { Cookie.parse(url, it)?.let { result.add(it) } }
            }
            return result
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookies.forEach { cookie ->
                cookieManager.setCookie(url.toString(), cookie.toString())
            }
        }
    }
}
