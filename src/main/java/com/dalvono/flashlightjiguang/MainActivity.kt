/*
 * Hosts four bottom-navigation tabs and ties the activity lifecycle to the startup-step and
 * interstitial ad processors. onCreate runs the startup step with a policy callback and builds the
 * tabs. It then requests the home interstitial, and that ad's end triggers the auto-agree step.
 * The isFromInit flag is set in onCreate and cleared in onStop, so onNewIntent requests a home ad
 * only after the activity has stopped once. Tab switches and exit-dialog choices each request an
 * interstitial chosen by a trigger key, and the back key always opens the exit dialog.
 */
package com.dalvono.flashlightjiguang

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalvono.flashlightjiguang.base.WebViewActivity
import com.dalvono.flashlightjiguang.danmu.DanmuFragment
import com.dalvono.flashlightjiguang.databinding.ActivityMainBinding
import com.dalvono.flashlightjiguang.light.LightFragment
import com.dalvono.flashlightjiguang.me.MeFragment
import com.dalvono.flashlightjiguang.tools.ToolsFragment
import com.next.easynavigation.view.EasyNavigationBar
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.brivatec.gremorelib.IPolicyDialogCallback
import com.brivatec.gremorelib.IShowListener
import com.brivatec.gremorelib.outmanager.OutIntAdProcessor
import com.brivatec.gremorelib.outmanager.StepProcessor

class MainActivity : FragmentActivity() {
    private lateinit var viewBinding: ActivityMainBinding
    /**
     * Fragments in tab order. Index 1 also receives every forwarded activity result.
     */
    private lateinit var list: MutableList<Fragment>
    private var exitDialog: ExitDialog? = null
    /**
     * Titles and both icon arrays are matched to the fragments by index, so all four must keep the
     * same order and length.
     */
    private val strings = arrayOf("手电筒", "弹幕", "功能", "我的")

    private val unSelectList = intArrayOf(
        R.mipmap.icon_light,
        R.mipmap.icon_danmu,
        R.mipmap.icon_tools,
        R.mipmap.icon_me
    )

    private val selectList = intArrayOf(
        R.mipmap.icon_light_choice,
        R.mipmap.icon_danmu_choice,
        R.mipmap.icon_tools_choice,
        R.mipmap.icon_me_choice
    )

    /**
     * Starts at 0, matching the tab shown at launch, so tapping the first tab then requests no ad.
     */
    private var currentPage = 0
    private var isFromInit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(viewBinding.root)

        list = mutableListOf()

        // Set before the startup step and the ad request, so an onNewIntent before the first
        // onStop does not request a second home ad.
        isFromInit = true
        // Cancelling finishes the activity. The two link callbacks open WebViewActivity with a url
        // and a title extra.
        StepProcessor.stepInitHome(this, object : IPolicyDialogCallback() {
            override fun onCancel() {
                finish()
            }

            override fun onClickUserPolicy() {
                val intent = Intent()
                intent.putExtra("url", "http://policy.example/PrivacyPolicy/app/user_policy.html")
                intent.putExtra("title", "用户协议")
                intent.setClass(this@MainActivity, WebViewActivity::class.java)
                startActivity(intent)
            }

            override fun onClickPrivacyPolicy() {
                val intent = Intent()
                intent.putExtra("url", "http://policy.example/PrivacyPolicy/app/privacy_policy.html")
                intent.putExtra("title", "隐私政策")
                intent.setClass(this@MainActivity, WebViewActivity::class.java)
                startActivity(intent)
            }

        })

        initView()

        OutIntAdProcessor.showTwoIntAd(this, "home_page", object : IShowListener {
            override fun onAdEnd() {
                StepProcessor.stepAutoAgree(this@MainActivity)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        StepProcessor.stepDestroyHome()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Skipped while isFromInit is true, because onCreate already requested the home ad for
        // this launch.
        if (!isFromInit)
            OutIntAdProcessor.showTwoIntAd(this, "home_page")
    }

    override fun onStop() {
        super.onStop()
        StepProcessor.stepStopHome()
        // From here on, each new intent delivered to this activity requests the home ad.
        isFromInit = false
    }

    private fun initView() {
        list.add(LightFragment())
        list.add(DanmuFragment())
        list.add(ToolsFragment())
        list.add(MeFragment())

        viewBinding.easyBars.titleItems(strings)
            .fragmentList(list)
            .fragmentManager(supportFragmentManager)
            .selectIconItems(selectList)
            .normalIconItems(unSelectList)
            .canScroll(false)
            .mode(0)
            .selectTextColor(Color.parseColor("#426FF7"))
            .normalTextColor(Color.parseColor("#000000"))
            .iconSize(24f)
            .tabTextSize(16)
            .scaleType(ImageView.ScaleType.CENTER_INSIDE)
            .build()

        viewBinding.easyBars.setOnTabClickListener(object : EasyNavigationBar.OnTabClickListener {
            override fun onTabSelectEvent(view: View?, position: Int): Boolean {
                // Only a change of tab counts. For example, moving from 0 to 2 requests the ad
                // under tab_fun and stores 2, while tapping tab 2 again does nothing.
                if (currentPage != position) {
                    currentPage = position
                    // Position 0, and any position outside 1 to 3, maps to tab_home.
                    val triggerKey = when (currentPage) {
                        1 -> "tab_danmu"
                        2 -> "tab_fun"
                        3 -> "tab_mine"
                        else -> "tab_home"
                    }
                    OutIntAdProcessor.showSingleIntAd(this@MainActivity, triggerKey)

                    StepProcessor.triggerAdjustTask()
                }
                return false
            }

            override fun onTabReSelectEvent(view: View?, position: Int): Boolean {
                return false
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("coco", "uri.path" + resultCode)

        // Forwarded regardless of request code. This relies on initView having filled the list.
        list[1].onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called, so the back key never closes the activity directly.
        showExitDialog()
    }

    private fun showExitDialog() {
        // A new dialog is built on each back press, and it replaces the stored reference.
        exitDialog = ExitDialog(this)
        exitDialog?.setCallBack {
            if (it == 1) {
                // Code 1 finishes the activity and then ends the process. Codes 2 and 3 both only
                // request the exit_dialog interstitial.
                finish()
                System.exit(0)
            } else if (it == 2) {
                OutIntAdProcessor.showSingleIntAd(this@MainActivity, "exit_dialog")
            } else if (it == 3) {
                OutIntAdProcessor.showSingleIntAd(this@MainActivity, "exit_dialog")
            }
        }
        exitDialog?.showDialog()
    }

    companion object {
        /**
         * Starts this activity from the given context without extras or flags.
         */
        fun action(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
