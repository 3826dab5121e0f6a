/*
 * Shows the "me" tab. It displays the app version, rows that open the user agreement and privacy
 * policy in WebViewActivity, a feedback screen, an external filing-site page and a native ad slot.
 * The binding is set in onCreateView and wired up in onViewCreated. The ad is requested in
 * onResume, so each later callback relies on the binding already existing.
 */
package com.dalvono.flashlightjiguang.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dalvono.flashlightjiguang.base.WebViewActivity
import com.dalvono.flashlightjiguang.databinding.FragmentMeBinding
import com.dalvono.flashlightjiguang.utils.OtherUtils
import com.brivatec.gremorelib.outmanager.OutNativeProcessor
import com.brivatec.gremorelib.oututils.AppUtils

class MeFragment : Fragment() {

    private lateinit var viewBinding: FragmentMeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no container, so the root comes back
        // detached for the fragment manager to attach.
        viewBinding = FragmentMeBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvAppVersion.text = AppUtils.getAppVersionName()
        viewBinding.llAgreement.setOnClickListener {
            WebViewActivity.action(requireContext(), "http://policy.example/PrivacyPolicy/user_policy.html", "用户服务协议")
        }
        viewBinding.llPolicy.setOnClickListener {
            WebViewActivity.action(requireContext(), "http://policy.example/PrivacyPolicy/privacy_policy.html", "隐私政策")
        }
        viewBinding.llFeedback.setOnClickListener {
            FeedBackActivity.action(requireContext())
        }
        viewBinding.tvBeian.setOnClickListener {
            OtherUtils.openPrivacy(requireContext(), "https://beian.miit.gov.cn/")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad is requested again each time the tab comes back into
        // view.
        OutNativeProcessor.showNativeAd(
            activity,
            viewBinding.adContainer,
            "tab_me"
        )
    }

    companion object {
        @JvmStatic
        fun newInstance() = MeFragment()
    }
}
