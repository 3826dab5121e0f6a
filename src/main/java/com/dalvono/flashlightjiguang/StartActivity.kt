/*
 * Runs the splash screen, whose progress bar is driven first by a pre-check callback and then by a
 * ValueAnimator. The animator hands each frame to StepProcessor, whose listener can pause, resume
 * or cancel the bar, or ask for the privacy dialog again. After the pre-check, RiskManager decides
 * whether loading starts at once or waits until the policy dialog is accepted. The animator runs
 * three 3300 ms passes, then one more 4000 ms pass; a cancel, or the end of that extra pass, calls
 * gotoNextPage, which finishes this screen and opens MainActivity.
 */
package com.dalvono.flashlightjiguang

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.dalvono.flashlightjiguang.base.WebViewActivity
import com.dalvono.flashlightjiguang.databinding.ActivityStartBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.brivatec.gremorelib.IPolicyDialogCallback
import com.brivatec.gremorelib.outmanager.OutCommProcessor
import com.brivatec.gremorelib.outmanager.StepProcessor
import com.brivatec.gremorelib.outmanager.listener.IRemoveProgressListener
import com.brivatec.gremorelib.outmanager.listener.ISplashListener
import com.brivatec.gremorelib.risk.manager.RiskManager
import com.brivatec.gremorelib.utils.GlobalAppUtils
import com.brivatec.gremorelib.utils.PolicyDialogHelper

class StartActivity : AppCompatActivity() {
    private lateinit var mBind: ActivityStartBinding
    /**
     * Stays null until startLoading runs. The update listener, the splash callbacks, the dialog's
     * onSure and gotoNextPage all read it, so they use safe calls.
     */
    var animator: ValueAnimator?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = ActivityStartBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(mBind.root)
        init()
    }

    private fun init() {
        preCheckLoading()
    }

    private fun preCheckLoading(){
        StepProcessor.preCheckLoading(object : StepProcessor.IPreCheckLoading{
            override fun onProgress(progress: Int) {
                mBind.syncProgressbar.progress=progress
                // The label is filled only while it is empty, so later progress calls keep the
                // first SSID shown.
                if (TextUtils.isEmpty(mBind.tvDevInfo.text)){
                    mBind.tvDevInfo.text = OutCommProcessor.getSsid()
                }
            }

            override fun onFinish() {
                if (RiskManager.canGotoStartLoading()){
                    startLoading()
                }else{
                    // Passing false makes accepting the dialog always call startLoading, since no
                    // paused animator is expected here.
                    showPrivacyDialog(false)
                }
            }

        })
    }

    /**
     * This is called after the pre-check or from the dialog's onSure, and each call builds and
     * starts a new animator in the field.
     */
    fun startLoading(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // areAnimatorsEnabled exists only from API 26, so older devices never report the
            // animation setting.
            GlobalAppUtils.setAnimClose(!ValueAnimator.areAnimatorsEnabled())
        }
        StepProcessor.stepInLoadingStart(this)
        animator = ValueAnimator.ofInt(0, 100)
        animator!!.duration = 3300
        // A repeat count of 2 gives three 0 to 100 passes, about 9900 ms, before the first
        // onAnimationEnd.
        animator!!.repeatCount = 2
        animator!!.interpolator = DecelerateInterpolator()
        animator!!.addUpdateListener {
            mBind.syncProgressbar.progress = it.animatedValue as Int
            if (!TextUtils.isEmpty(OutCommProcessor.getSsid())) {
                mBind.tvDevInfo.text = OutCommProcessor.getSsid()
            }
            // This runs on every frame with the ad container, so the library can react at any
            // progress value through the listener below.
            StepProcessor.stepLoadingCheck(
                this, mBind.adContainer,
                object : ISplashListener() {
                    override fun cancelProgressLoading() {
                        animator?.cancel()
                    }

                    override fun pauseProgressLoading() {
                        animator?.pause()
                    }

                    override fun resumeProgressLoading() {
                        animator?.resume()
                    }

                    override fun showRisk2PrivacyDialog() {
                        // Passing true lets accepting the dialog resume the paused animator
                        // instead of starting a new one.
                        showPrivacyDialog(true)
                    }

                })
        }
        animator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                gotoNextPage()
            }

            // The first end adds one 4000 ms pass and marks the splash load as ended. The second
            // end sees that mark and leaves. A cancel ends the animator too, after its
            // gotoNextPage has finished the activity, so that end does nothing.
            override fun onAnimationEnd(animation: Animator) {
                if (isFinishing) return
                if (StepProcessor.isSplashLoadEnd()) {
                    gotoNextPage()
                    return
                }
                animator?.duration = 4000
                animator?.repeatCount = 0
                // Calling start from inside onAnimationEnd restarts the same animator with the new
                // 4000 ms single-pass settings.
                animator?.start()
                StepProcessor.setSplashLoadEnd()
                // The bar is reset to 0 so the extra pass visibly fills again from empty.
                mBind.syncProgressbar.progress = 0
            }
        })
        animator!!.start()
    }

    override fun onBackPressed() {
        /** do nothing */
    }

    private fun gotoNextPage() {
        // The callback lets StepProcessor detach the update listeners, so stepLoadingCheck stops
        // running once this screen is left.
        StepProcessor.stepInLoadingEnd(object : IRemoveProgressListener {
            override fun removeProgressListener() {
                animator?.removeAllUpdateListeners()
            }
        })
        // finish runs before MainActivity starts, so isFinishing is already true when a cancel's
        // trailing onAnimationEnd arrives.
        finish()
        MainActivity.action(this)
    }

    /**
     * 是否是风控2隐私环节
     */
    fun showPrivacyDialog(isRisk2Check :Boolean){
        PolicyDialogHelper.showPolicyDialog(this, object : IPolicyDialogCallback() {
            override fun onSure() {
                StepProcessor.stepAgreePolicy()
                val objAnim = animator
                // The paused animator is resumed only for the risk-2 dialog. Otherwise, including
                // when no animator exists yet, loading starts fresh.
                if (isRisk2Check && objAnim != null && objAnim.isPaused) {
                    objAnim.resume()
                } else {
                    startLoading()
                }
            }

            override fun onCancel() {
                // Declining closes the splash without opening MainActivity.
                finish()
            }

            override fun onClickUserPolicy() {
                val intent = Intent()
                // The page address and title go in the "url" and "title" extras of an explicit
                // WebViewActivity intent.
                intent.putExtra("url", "http://service.example/PrivacyPolicy/app/user_policy.html")
                intent.putExtra("title", "用户协议")
                intent.setClass(this@StartActivity, WebViewActivity::class.java)
                startActivity(intent)
            }

            override fun onClickPrivacyPolicy() {
                val intent = Intent()
                intent.putExtra("url", "http://service.example/PrivacyPolicy/app/privacy_policy.html")
                intent.putExtra("title", "隐私政策")
                intent.setClass(this@StartActivity, WebViewActivity::class.java)
                startActivity(intent)
            }

        })

    }

    private fun hideBottomUIMenu() {
        val decorView = window.decorView
        var uiOptions = decorView.systemUiVisibility
        val uiFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SYSTEM_UI_FLAG_IMMERSIVE exists only from KitKat, so older versions just hide the
            // navigation bar.
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        // OR-ing keeps any flags already set on the decor view, such as those from the translucent
        // status bar setup.
        uiOptions = uiOptions or uiFlag
        decorView.systemUiVisibility = uiOptions
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flags are applied once the window is attached, so the decor view is in place.
        hideBottomUIMenu()
    }
}
