// Stand-in for the UTS runtime's repackaged Gson TypeToken: Gson's own.
package io.dcloud.uts.gson.reflect

typealias TypeToken<T> = com.google.gson.reflect.TypeToken<T>
