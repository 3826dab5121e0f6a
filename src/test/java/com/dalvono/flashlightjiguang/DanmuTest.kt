package com.dalvono.flashlightjiguang

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.dalvono.flashlightjiguang.danmu.CocoView
import com.dalvono.flashlightjiguang.danmu.DanmuActivity
import com.dalvono.flashlightjiguang.danmu.DanmuFragment
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers.getField
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class DanmuTest {
    private lateinit var main: MainActivity
    private lateinit var root: View
    private val lines = intArrayOf(R.id.ledView_top, R.id.ledView_top1, R.id.ledView_center, R.id.ledView_bottom, R.id.ledView_bottom1)

    @Before
    fun openTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ((main.findViewById<ViewGroup>(R.id.easy_bars).getChildAt(1) as ViewGroup).getChildAt(1)).performClick()
        val frag = main.supportFragmentManager.fragments.filterIsInstance<DanmuFragment>().single()
        assertTrue(frag.isVisible)
        root = frag.requireView()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(v: View, id: Int) { v.findViewById<View>(id).performClick(); idle() }
    private fun coco(v: View = root, id: Int = R.id.ledView_center) = v.findViewById<CocoView>(id)
    private fun size(c: CocoView) = getField<Paint>(c, "textPaint").textSize
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun type(s: String) = dialog().apply {
        findViewById<EditText>(R.id.et_input).setText(s)
        click(window!!.decorView, R.id.btn_agree)
    }

    private fun play(): DanmuActivity {
        click(root, R.id.iv_danmu_status)
        val i = shadowOf(main).nextStartedActivity
        assertEquals(DanmuActivity::class.java.name, i.component!!.className)
        return Robolectric.buildActivity(DanmuActivity::class.java, i).setup().get()
    }

    @Test
    fun composedLinePlaysInDanmuActivity() {
        click(root, R.id.ll_two)
        click(root, R.id.ledView_top1)
        assertFalse(type("Hello").isShowing)
        assertEquals("Hello", coco(id = R.id.ledView_top1).text)
        val a = play()
        val top1 = coco(a.window.decorView, R.id.ledView_top1)
        assertEquals("Hello", top1.text)
        assertEquals(View.VISIBLE, top1.visibility)
        assertEquals(View.INVISIBLE, coco(a.window.decorView).visibility)
        click(a.window.decorView, R.id.iv_danmu_close)
        assertTrue(a.isFinishing)
    }

    @Test
    fun presetColourAndSizeLevelReachCocoViews() {
        click(root, R.id.iv_danmu_change)
        val sheet = dialog().window!!.decorView
        click(sheet, R.id.txt_color_two)
        val colour = main.getColor(R.color.danmu_txt_color_two)
        for (id in lines) assertEquals(colour, getField<Int>(coco(id = id), "ledColor"))
        click(sheet, R.id.txt_size_custom)
        type("4")
        assertEquals(200f, size(coco()))
        val a = coco(play().window.decorView)
        assertEquals(colour, getField<Int>(a, "ledColor"))
        assertEquals(200f, size(a))
    }

    @Test
    fun photoDotStyleReachesCocoViews() {
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE")
        click(root, R.id.iv_danmu_change)
        click(dialog().window!!.decorView, R.id.txt_style_custom)
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val src = File(main.cacheDir, "src.jpg")
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", src)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(src)))
        idle()
        val crop = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, crop.component!!.className)
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f))
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f))
        val out = File(main.cacheDir, "crop.jpg")
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", out)
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(out)))
        idle()
        val d = getField<BitmapDrawable>(coco(), "ledLightDrawable")
        val path = shadowOf(d.bitmap).createdFromPath
        assertTrue(path, path.startsWith(File(main.cacheDir, "images/compress_").path))
        for (id in lines) {
            assertEquals("3", getField<String>(coco(id = id), "ledType"))
            assertTrue(d === getField(coco(id = id), "ledLightDrawable"))
        }
    }

    @Test
    fun photoStyleWithoutStorageAccessShowsTheToastInsteadOfThePicker() {
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        click(root, R.id.iv_danmu_change)
        click(dialog().window!!.decorView, R.id.txt_style_custom)
        val ask = shadowOf(main).lastRequestedPermission
        assertEquals(listOf("android.permission.MANAGE_EXTERNAL_STORAGE"), ask.requestedPermissions.toList())
        shadowOf(main).nextStartedActivityForResult // the permission screen itself
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertNull(shadowOf(main).nextStartedActivityForResult)
        assertEquals("请开启相机和文件读写权限", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blankLineIsIgnored() {
        click(root, R.id.ledView_center)
        assertTrue(type("   ").isShowing)
        assertEquals("点击输入文本", coco().text)
    }

    @Test
    fun sizeLevelOutsideOneToTenIsRefused() {
        click(root, R.id.iv_danmu_change)
        val sheet = dialog().window!!.decorView
        for (s in listOf("0", "11", "abc", "04")) {
            click(sheet, R.id.txt_size_custom)
            val toasts = ShadowToast.shownToastCount()
            assertEquals(s != "04", type(s).isShowing)
            assertEquals(s, toasts + 1, ShadowToast.shownToastCount())
            assertEquals(120f, size(coco()))
        }
    }
}
