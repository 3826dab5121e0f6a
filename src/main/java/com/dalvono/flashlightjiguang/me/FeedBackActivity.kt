/*
 * Runs the feedback screen, where the user picks one of three categories, types content and a
 * contact, and submits. The category buttons set choiceType and restyle themselves. The submit
 * button checks the content before submit builds a request and observes the ViewModel's LiveData.
 * A retCode of 1 closes the screen, and any other result shows retMsg.
 */
package com.dalvono.flashlightjiguang.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.databinding.ActivityFeedBackBinding
import com.dalvono.flashlightjiguang.beans.ReqFeedBackBean
import com.dalvono.flashlightjiguang.utils.DeviceUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

//用户反馈
class FeedBackActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityFeedBackBinding
    private var appViewModel  = AppViewModel()
    /**
     * Starts with the first button's label, so a submit without tapping any category sends this
     * value. Each of the three listeners overwrites it with its own label.
     */
    private var choiceType = "功能建议"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFeedBackBinding.inflate(layoutInflater)

        // 透明状态栏
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(viewBinding.root)
        // initView reads viewBinding, so it must run after inflate has set that field.
        initView()
    }

    private fun initView(){
        viewBinding.ivBack.setOnClickListener {
            finish()
        }

        viewBinding.btnOne.setOnClickListener {
            // initColor resets all three buttons before this one is highlighted, and running it
            // afterwards would undo the highlight. The other two buttons follow the same order.
            initColor()
            choiceType = "功能建议"
            viewBinding.btnOne.setBackgroundColor(resources.getColor(R.color.danmu_desc_hint_txt_color))
            viewBinding.btnOne.setTextColor(resources.getColor(R.color.white))
        }

        viewBinding.btnTwo.setOnClickListener {
            initColor()
            choiceType = "闪退崩溃"
            viewBinding.btnTwo.setBackgroundColor(resources.getColor(R.color.danmu_desc_hint_txt_color))
            viewBinding.btnTwo.setTextColor(resources.getColor(R.color.white))
        }

        viewBinding.btnThree.setOnClickListener {
            initColor()
            choiceType = "其它功能建议"
            viewBinding.btnThree.setBackgroundColor(resources.getColor(R.color.danmu_desc_hint_txt_color))
            viewBinding.btnThree.setTextColor(resources.getColor(R.color.white))
        }

        viewBinding.btnSubmit.setOnClickListener {
            // isNotBlank rejects empty and whitespace-only text, so submit runs only when there is
            // real content. The contact field is never checked.
            if (viewBinding.etFeedBack.text.toString().isNotBlank()) {
                submit()
            } else {
                Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Puts the unselected background and black text back on all three category buttons.
     */
    private fun initColor(){
        viewBinding.btnOne.setBackgroundColor(resources.getColor(R.color.unchoice_button_color))
        viewBinding.btnTwo.setBackgroundColor(resources.getColor(R.color.unchoice_button_color))
        viewBinding.btnThree.setBackgroundColor(resources.getColor(R.color.unchoice_button_color))

        viewBinding.btnOne.setTextColor(resources.getColor(R.color.black))
        viewBinding.btnTwo.setTextColor(resources.getColor(R.color.black))
        viewBinding.btnThree.setTextColor(resources.getColor(R.color.black))
    }

    private fun submit(){
        val bean = ReqFeedBackBean()
        val content = viewBinding.etFeedBack.text.toString()
        val contact = viewBinding.etContact.text.toString()
        bean.userId = DeviceUtils.getDeviceId(this)
        // Joins the fields with '#', so category X, content "hi" and an empty contact give
        // "X#hi#".
        bean.info3 = choiceType+"#"+content+"#"+contact

        // Ten characters from the 62-character pool come first, then the 20-character UTC stamp,
        // for 30 characters in all.
        bean.token = generateRandomString(10)+getUTC0Time()

        bean.packageName = "com.dalvono.flashlightjiguang"
        bean.versionName = "V4.2"
        // 监听liveData
        val feedLiveData = appViewModel.feedBack(bean)
        // Acts only when getContentIfNotHandled returns a state. A retCode of 1 counts as success
        // and closes the screen. Any other value shows retMsg, which after a failed call is the
        // repository's fixed message.
        feedLiveData.observe(this) { dataState ->
            dataState.data?.getContentIfNotHandled()?.let { viewState ->
                if (viewState.feedData?.retCode == 1) {
                    Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this, viewState.feedData?.retMsg, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }
    private fun generateRandomString(length: Int): String {
        // a–z, A–Z and 0–9 give 62 possible characters, and random() draws each position on its
        // own.
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return List(length) { chars.random() }.joinToString("")
    }

    private fun getUTC0Time(): String {
        // The quoted 'T' and 'Z' are literal text. The zone is set to UTC on the next line so that
        // the digits match the Z suffix, giving 20 characters.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(Date())
    }

    companion object{
        /**
         * Starts this activity from the given context with no extras.
         */
        fun action(context: Context){
            val intent = Intent(context, FeedBackActivity::class.java)
            context.startActivity(intent)
        }

    }
}
