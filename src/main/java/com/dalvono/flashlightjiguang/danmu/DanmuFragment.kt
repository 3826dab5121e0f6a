/*
 * Drives an editing screen where the user lays out one, two or three lines of LED-style text,
 * restyles them and opens a full-screen playback. All edits go into one shared styleBean. The
 * settings dialog gets it by reference, and its callback only says which property changed, so the
 * fragment reads the new value back from the bean. A custom glyph image goes through a chain of
 * steps: permission check, photo picker, square crop, activity result, compression, and finally
 * updateTxtStyle with the saved file. Playback and the settings dialog are both opened from the
 * callback passed to OutRewardAdProcessor.showRewardAd.
 */
package com.dalvono.flashlightjiguang.danmu

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.beans.DanmuStyleBean
import com.dalvono.flashlightjiguang.databinding.FragmentDanmuBinding
import com.dalvono.flashlightjiguang.utils.FileUtils
import com.dalvono.flashlightjiguang.utils.ImageCompressUtils
import com.dalvono.flashlightjiguang.utils.OnCompressListListener
import com.dalvono.flashlightjiguang.utils.PermissionUtil
import com.dalvono.flashlightjiguang.utils.PickerPhotoCallback
import com.dalvono.flashlightjiguang.utils.PickerPhotoUtil
import com.dalvono.flashlightjiguang.utils.PixelUtil
import com.brivatec.gremorelib.outmanager.OutRewardAdProcessor
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity

import java.io.File

class DanmuFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: FragmentDanmuBinding

    /**
     * The single store of every edit; it is shared with DanmuInfoDialog and serialized to JSON for
     * DanmuActivity.
     */
    internal var styleBean = DanmuStyleBean()

    /**
     * Active layout: 1 is the centered single line, 2 is the top1/bottom1 pair, 3 is
     * top/center/bottom; it mirrors styleBean.style.
     */
    private var choicType = 1


    private var inputDialog: DanmuTxtDialog? = null
    var danmuDialog: DanmuInfoDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No container is passed, so the root is not attached here; the returned view is attached
        // by the fragment manager.
        viewBinding = FragmentDanmuBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The bean is serialized when the callback runs, so playback reflects every edit confirmed
        // up to that moment.
        viewBinding.ivDanmuStatus.setOnClickListener {
            //弹幕广告
            OutRewardAdProcessor.showRewardAd(activity, "play_danmu") {
                DanmuActivity.action(requireActivity(), Gson().toJson(styleBean))
                requireActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
            }

        }
    }


    private fun initView() {

        viewBinding.ivDanmuChange.setOnClickListener {
            //弹幕设置广告
            OutRewardAdProcessor.showRewardAd(activity, "danmu_change") {
                // A fresh dialog is built on each tap; the boolean is true only while the
                // single-line layout is active.
                danmuDialog = DanmuInfoDialog(requireContext(), styleBean, (choicType == 1))
                // b reports confirmation and type names the changed property; unknown types and
                // cancelled dialogs change nothing on screen.
                danmuDialog?.setCallBack { b, type ->
                    if (b) {
                        when (type) {
                            "BGCOLOR" -> styleBean.bgColor?.let { it1 ->
                                viewBinding.rlDanmuBg.setBackgroundColor(
                                    it1
                                )
                            }
                            "TXTCOLOR" -> updateTxtColor(styleBean.txtColor)
                            "TXTSIZE" -> updateTxtSize(styleBean.txtSize)
                            "TXTSTYLE" -> updateTxtStyle()
                            "TXTSTYLE_CUSTOM" -> pickerImages()
                        }
                    }
                }
                danmuDialog?.showDialog()
            }

        }
        // Height and width are swapped on purpose so the box is landscape-sized; on a 1080x2340
        // screen it becomes 2340 wide and 1080 tall.
        val barragePx = PixelUtil.getScreenHeight(requireActivity())
        val barrageHeightPx = PixelUtil.getScreenWidth(requireActivity())

        // post defers the resize to the view's message queue, so it runs after the current layout
        // pass instead of during initView.
        viewBinding.hsvBarrage.post {
            val layoutParams = ConstraintLayout.LayoutParams(barragePx, barrageHeightPx)
            viewBinding.hsvBarrage.layoutParams = layoutParams
            // Centers the swapped box over the screen: with 1080x2340 it gives X = (1080-2340)/2 =
            // -630 and Y = (2340-1080)/2 = 630.
            viewBinding.hsvBarrage.translationX = ((PixelUtil.getScreenWidth(requireActivity()) - barragePx) / 2).toFloat()
            viewBinding.hsvBarrage.translationY = ((PixelUtil.getScreenHeight(requireActivity()) - barrageHeightPx) / 2).toFloat()
            viewBinding.hsvBarrage.requestLayout()
            viewBinding.hsvBarrage.invalidate()
        }

        // Every layout handler hides all five lines first, so lines from the previous layout never
        // stay visible.
        viewBinding.llSingle.setOnClickListener {
            goneAll()
            choicType = 1
            styleBean.style = 1
            viewBinding.ledViewCenter.visibility = View.VISIBLE
            var layoutParams1 = viewBinding.ledViewCenter.layoutParams as RelativeLayout.LayoutParams
            // Resets the start margin that the three-line layout sets to 600.
            layoutParams1.marginStart = 0
            viewBinding.ledViewCenter.layoutParams = layoutParams1
            viewBinding.ledViewCenter.requestLayout()
            viewBinding.ledViewCenter.invalidate()

        }
        viewBinding.llTwo.setOnClickListener {
            goneAll()
            choicType = 2
            styleBean.style = 2
            viewBinding.ledViewTop1.visibility = View.VISIBLE
            viewBinding.ledViewCenter.visibility = View.GONE
            viewBinding.ledViewBottom1.visibility = View.VISIBLE
        }
        viewBinding.llThree.setOnClickListener {
            goneAll()
            choicType = 3
            styleBean.style = 3
            viewBinding.ledViewCenter.visibility = View.VISIBLE
            viewBinding.ledViewTop.visibility = View.VISIBLE
            viewBinding.ledViewBottom.visibility = View.VISIBLE
            var layoutParams1 = viewBinding.ledViewCenter.layoutParams as RelativeLayout.LayoutParams
            // 600 is in raw pixels, not dp, so the visible offset depends on screen density.
            layoutParams1.marginStart = 600
            viewBinding.ledViewCenter.layoutParams = layoutParams1
            viewBinding.ledViewCenter.requestLayout()
            viewBinding.ledViewCenter.invalidate()
        }

        // Each line opens the text dialog filled with its current text; a confirmed value goes to
        // that line's own bean field.
        viewBinding.ledViewCenter.setOnClickListener {
            showInputDialog(viewBinding.ledViewCenter.getLedText(), viewBinding.ledViewCenter) {
                styleBean.centerTxt = it
            }
        }
        viewBinding.ledViewTop.setOnClickListener {
            showInputDialog(viewBinding.ledViewTop.getLedText(), viewBinding.ledViewTop) {
                styleBean.topTxt = it
            }
        }
        viewBinding.ledViewBottom.setOnClickListener {
            showInputDialog(viewBinding.ledViewBottom.getLedText(), viewBinding.ledViewBottom) {
                styleBean.bottomTxt = it
            }
        }
        viewBinding.ledViewTop1.setOnClickListener {
            showInputDialog(viewBinding.ledViewTop1.getLedText(), viewBinding.ledViewTop1) {
                styleBean.top1Txt = it
            }
        }
        viewBinding.ledViewBottom1.setOnClickListener {
            showInputDialog(viewBinding.ledViewBottom1.getLedText(), viewBinding.ledViewBottom1) {
                styleBean.bottom1Txt = it
            }
        }

        // Only the center preview is filled from the bean at start; the other lines show whatever
        // text the layout gives them.
        viewBinding.ledViewCenter.setText(styleBean.centerTxt)

    }

    /**
     * back runs before setText, so the bean is updated before the preview is. A cancelled dialog
     * (b false) changes neither.
     */
    private fun showInputDialog(current: String, view: CocoView, back: (String) -> Unit) {
        inputDialog = DanmuTxtDialog(requireContext(), current, false)
        inputDialog?.setCallBack { b, value ->
            if (b) {
                back(value)
                view.setText(value)
            }
        }
        inputDialog?.showDialog()
    }


    private fun goneAll() {
        viewBinding.ledViewCenter.visibility = View.GONE
        viewBinding.ledViewBottom.visibility = View.GONE
        viewBinding.ledViewTop.visibility = View.GONE
        viewBinding.ledViewBottom1.visibility = View.GONE
        viewBinding.ledViewTop1.visibility = View.GONE
    }

    /**
     * All five lines are recolored, hidden ones too, so switching layout keeps the chosen color.
     */
    internal fun updateTxtColor(@ColorInt txtColor: Int) {
        viewBinding.ledViewCenter.setLedColor(txtColor)
        viewBinding.ledViewCenter.invalidate()
        viewBinding.ledViewBottom.setLedColor(txtColor)
        viewBinding.ledViewBottom.invalidate()
        viewBinding.ledViewTop.setLedColor(txtColor)
        viewBinding.ledViewTop.invalidate()
        viewBinding.ledViewBottom1.setLedColor(txtColor)
        viewBinding.ledViewBottom1.invalidate()
        viewBinding.ledViewTop1.setLedColor(txtColor)
        viewBinding.ledViewTop1.invalidate()
    }

    internal fun updateTxtStyle() {


        // The drawable branch runs only when a resource id or a non-blank file path exists;
        // otherwise only the type is applied.
        if (styleBean.ledLightDrawable != null || !styleBean.filePath.isNullOrBlank()) {
            var drawable: Drawable?
            drawable = styleBean.ledLightDrawable?.let {
                resources.getDrawable(it)
            }
            if (!styleBean.filePath.isNullOrEmpty()) {
                Log.d("coco", "sutrom" + styleBean.txtStyle)
                drawable = FileUtils.convertFileToDrawable(requireContext(), styleBean.filePath)
            } else {
                // The text-color tint applies only to the resource drawable; a custom image keeps
                // its own colors.
                drawable?.setColorFilter(styleBean.txtColor, PorterDuff.Mode.SRC_ATOP)
            }
            if (drawable != null) {
                // The same Drawable instance is handed to all five views.
                viewBinding.ledViewTop.setLedLightDrawable(drawable)
                viewBinding.ledViewCenter.setLedLightDrawable(drawable)
                viewBinding.ledViewBottom.setLedLightDrawable(drawable)
                viewBinding.ledViewTop1.setLedLightDrawable(drawable)
                viewBinding.ledViewBottom1.setLedLightDrawable(drawable)
            }
        }

        // The type is applied even when no drawable was set, so a style change without an image
        // still takes effect.
        viewBinding.ledViewTop.setLedType(styleBean.txtStyle)
        viewBinding.ledViewCenter.setLedType(styleBean.txtStyle)
        viewBinding.ledViewBottom.setLedType(styleBean.txtStyle)
        viewBinding.ledViewTop1.setLedType(styleBean.txtStyle)
        viewBinding.ledViewBottom1.setLedType(styleBean.txtStyle)
        viewBinding.ledViewTop.invalidate()
        viewBinding.ledViewCenter.invalidate()
        viewBinding.ledViewBottom.invalidate()
        viewBinding.ledViewTop1.invalidate()
        viewBinding.ledViewBottom1.invalidate()
    }

    /**
     * Only the center line gets the new size; the other four keep theirs. The center text is set
     * again afterwards.
     */
    internal fun updateTxtSize(txtSize: Int) {
        viewBinding.ledViewCenter.setLedTextSize(txtSize)
        viewBinding.ledViewCenter.setText(styleBean.centerTxt)
    }

    internal fun pickerImages() {
        // The callback receives whether access was granted; a denial only shows a toast.
        PermissionUtil.checkMediaImages(requireActivity()) {
            if (it) {
                PickerPhotoUtil.startPicker(this, 1, object : PickerPhotoCallback {
                    override fun onResult(photos: java.util.ArrayList<Photo>, isOriginal: Boolean) {
                        // An empty result is ignored, and only the first photo is used because the
                        // picker is limited to one.
                        if (photos.size == 0) {
                            return
                        }
                        val uri = photos[0].uri
                        cut(uri)
                    }

                    override fun onCancel() {

                    }

                })
            } else {
                Toast.makeText(requireActivity(), "请开启相机和文件读写权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal fun cut(sourceUri: Uri) {
        // Each crop writes a new file named with the current milliseconds into the cache
        // directory, so earlier crops are not overwritten.
        val savePath: String = FileUtils.getSaveImageToCacheDir(requireActivity())
        val destinationUri =
            Uri.fromFile(File(savePath, "${System.currentTimeMillis()}.jpg"))

        val options = UCrop.Options()
        // The three gestures set what each of the crop screen's tabs allows.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL)
        //设置工具栏颜色
        options.setToolbarColor(ActivityCompat.getColor(requireActivity(), R.color.white))
        //设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(requireActivity(), R.color.white))


        // The 1:1 ratio forces a square crop.
        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withOptions(options)
            .start(requireActivity())
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked. UCrop.getOutput returns null when the intent carries no
        // output URI, and the let skips that case.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val resultUri = UCrop.getOutput(data)
            Log.d("coco", "fragment${resultUri?.path}")
            resultUri?.let {
                compress(it.path)
            }
        }
    }

    private fun compress(filePath: String?) {
        ImageCompressUtils.compress(requireActivity(), filePath!!, object : OnCompressListListener {
            override fun onStart() {
                //压缩开始前调用，可以在方法内启动 loading UI
            }

            override fun onSuccess(file: File?) {
                //压缩成功后调用，返回压缩后的图片文件
                Log.d("coco", "onSuccess")
                Log.d("coco", "list:${file?.path}")
                file?.let {
                    // "3" marks the custom-image style. filePath must be set before updateTxtStyle
                    // so that its file branch picks up the new image.
                    styleBean.txtStyle = "3"
                    styleBean.filePath = it.path
                    updateTxtStyle()
                }

            }

            // On failure the bean and previews stay unchanged.
            override fun onFiled() {
                //当压缩过程出现问题时调用
            }
        })
    }
}
