/*
 * Installs a process-wide Java uncaught-exception handler, unless app config turns uni statistics
 * on, in which case only native crash capture is set up. On a crash, the handler writes device
 * fields and the stack trace to a log file, prints the error and passes an encoded report to
 * NativeCrashManager. It then waits and kills the process. handlerInstalled keeps the handler from
 * being installed twice, and enabled gates only the file log.
 */
package app.crash

import android.content.Context
import android.os.Build
import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.util.LogUtils
import io.dcloud.uniapp.util.NativeCrashManager
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashState {
    val handler = CrashHandler()
    private var enabled = true
    private var handlerInstalled = false
        
    /**
     * Formats the timestamp part of crash file names using only digits and hyphens, so names sort
     * by time.
     */
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINESE);

    fun setHandlerInstalled(bool: Boolean) {
        handlerInstalled = bool
    }
    
    fun isEnabled(): Boolean {
        return enabled
    }
    
    fun isHandlerInstalled(): Boolean {
        return handlerInstalled
    }
    class CrashHandler  {
        fun init(context: Context, appConfig: AppConfig) {
            // True only when uniStatistics exists and its enable entry equals true; a missing
            // entry or any other value selects the handler path below.
            var enableUniStatistics = {
                var uniStatistics: UTSJSONObject? = appConfig.uniStatistics
                if(uniStatistics != null && uniStatistics["enable"] == true) {
                    true;
                } else {
                    false;
                }
            }();
            // With statistics on, native setup runs outside a try, so its failure propagates to
            // the caller, and no Java handler is installed and no pending native report is
            // uploaded here.
            if (enableUniStatistics) {
                NativeCrashManager.initNativeCrash(context);
            } else {
                // Guarded so repeated init calls replace the default handler only once; the upload
                // below still runs on every call of this branch.
                if (!isHandlerInstalled()) {
                    try {
                        NativeCrashManager.initNativeCrash(context);
                    } catch (throwable: Throwable) {
                        // a failing native crash setup is ignored
                    }
                    Thread.setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler { t, e ->
                        handleUncaught(context, t, e);
                    });
                    setHandlerInstalled(true);
                }
                NativeCrashManager.uploadNativeUncaughtException(context);
            }
        }

        fun handleUncaught(context: Context, t:Thread, e: Throwable) {
            // The log file is written before anything else, so it exists even if the reporting
            // steps below fail.
            if (isEnabled()) {
                saveCrashLog(context, e);
            }
            
            try { 
                console.errorV1(e);
                reportCrash(context, e);
                // Holds the thread 3000 ms before the kill so work started above has time to
                // finish; an Exception from these calls is logged, not rethrown, so the kill still
                // happens.
                Thread.sleep(3000);
            } catch (exception: Exception) {
                LogUtils.e("UncaughtExceptionHandler", "commitUncatchException")
            }
            LogUtils.e("UncaughtExceptionHandler", e.toString())
            // The process is killed here instead of passing the exception to any earlier default
            // handler.
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }

        fun reportCrash(context: Context, e: Throwable) {
            val sw = StringWriter();
            val pw = PrintWriter(sw);
            e.printStackTrace(pw);
            val info = sw.toString();
            val sb: StringBuffer = StringBuffer()
            // Base info goes first, and etype and log are appended as further & pairs. URL
            // encoding turns a trace line like "at a.b(C.kt)" into "at+a.b%28C.kt%29".
            NativeCrashManager.commitBaseUncatchInfo(context,sb)
            sb.append("&etype=" + 1)
            sb.append("&log=" + URLEncoder.encode(info, "utf-8"))
            NativeCrashManager.commitErrorLog(sb.toString())
        }


        fun saveCrashLog(context: Context, e: Throwable) {
            try {
                val clazz: Class<out Any?> = Build::class.java;
                // Reads every declared field of Build; get(null) works for the static ones, and
                // any field that throws is skipped without stopping the loop.
                val fields: Array<Field> = clazz.declaredFields
                //设备信息
                val deviceInfo: StringBuffer = StringBuffer();
                for (i: Int in 0 until fields.size) {
                    try {
                        val field = fields[i];
                        field.isAccessible = true;
                        val value = field.get(null);
                        deviceInfo.append(field.name + ":" + value + "\n")
                    } catch (e: Exception) {
                    }
                }
                val trace = LogUtils.getStackTrace(e);
                // The name is crash_, then epoch milliseconds, then _, then the formatted local
                // time, then .log. Two crashes in the same second therefore still get distinct
                // names unless they share a millisecond.
                val fileName = "crash_" + System.currentTimeMillis() + "_" + dateFormat.format(
                    Date()
                ) + ".log";
                val dir = File(context.externalCacheDir, "uni-crash/java");
                if(!dir.exists()) {
                    // The mkdirs result is not checked; if the directory can't be made, opening
                    // the stream throws and the outer catch prints it.
                    dir.mkdirs();
                }
                val file = File(dir.absolutePath, fileName);
                // The file holds one name:value line per readable Build field, followed by the
                // trace.
                deviceInfo.append(trace)
                val fos = FileOutputStream(file)
                fos.write(deviceInfo.toString().toByteArray())
                fos.flush()
                fos.close();
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } 
}
