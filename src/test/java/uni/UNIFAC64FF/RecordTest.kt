package uni.UNIFAC64FF

import android.widget.CheckBox
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The record page: records by status, managed and deleted, a failed one made again. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class RecordTest {
    @Test
    fun recordsShowTheirStatusAndAreDeletedAfterAConfirm() {
        val (index, uid) = launchLoggedIn("13800000017", permanentVip = true)
        AppRun.backend.make(uid, 101, facePhoto())
        AppRun.backend.make(uid, 301, facePhoto())
        AppRun.backend.make(uid, 102, "not a picture".toByteArray())
        tap(index, "生成记录")
        val record = AppRun.openStarted(index)
        shows(record, "复古胶片")
        val texts = AppRun.onMain { Screen.texts(record.window.decorView) }
        assertTrue(texts.containsAll(listOf("漫画脸", "微笑动起来", "视频正在生成中，\n 请稍后查看。", "视频生成失败，\n请重新生成")))
        tap(record, "管理")
        // Nothing selected: a toast, no confirm.
        tap(record, "删除")
        toasted("请先选择图片")
        waitFor { AppRun.onMain { views(record.window.decorView, CheckBox::class.java).size == 4 } }
        val boxes = AppRun.onMain { views(record.window.decorView, CheckBox::class.java) }
        tapView(record, boxes[1])
        tap(record, "删除")
        shows(record, "是否确认删除？删除后将无法恢复")
        tap(record, "确认")
        waitFor { AppRun.backend.records(uid).size == 2 }
        assertEquals(listOf("漫画脸" to 1, "复古胶片" to 2), AppRun.backend.records(uid))
        // 全选 checks every record.
        tap(record, "管理")
        waitFor { AppRun.onMain { views(record.window.decorView, CheckBox::class.java).size == 3 } }
        val left = AppRun.onMain { views(record.window.decorView, CheckBox::class.java) }
        tapView(record, left.last())
        waitFor { AppRun.onMain { left.all { it.isChecked } } }
        tap(record, "取消")
        // A failed record goes back to the select page to be made again.
        tap(record, "复古胶片")
        val select = AppRun.openStarted(record)
        shows(select, "免费体验")
        assertTrue(AppRun.onMain { record.isFinishing })
    }
}
