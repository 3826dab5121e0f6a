/*
 * Drives the phone torch in three modes picked by tab icons: steady light, a timer-driven blink,
 * and SOS, which blinks the same way while looping an alert sound. The main switch flips btnOpen
 * and starts or stops whichever mode mCurrentType names. A mode tap first stops the other modes'
 * timer, sound and light, then starts the new mode only if the switch is on. Both blink modes
 * share one Timer, one TimerTask and the mStatus toggle. Seek bars set the music stream volume and
 * the blink period in lightRate.
 */
package com.dalvono.flashlightjiguang.light

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.databinding.FragmentLightBinding
import com.brivatec.gremorelib.outmanager.OutNativeProcessor
import java.util.Timer
import java.util.TimerTask

class LightFragment : Fragment() {

    /**
     * True while the main switch is on; mode taps check it to decide whether to start the new mode
     * at once.
     */
    private var btnOpen = false
    private var flashUtils: FlashUtils = FlashUtils()
    private lateinit var viewBinding: FragmentLightBinding
    /**
     * Holds "LIGHT", "SOS" or "SHAN". Only the choice methods change it, and startPlayer plays
     * sound only when it is "SOS".
     */
    private var mCurrentType = "LIGHT"
    /**
     * Read only when a timer is scheduled, so a new value takes effect on the next start. The rate
     * seek bar sets it between 100 and 900.
     */
    private var lightRate = 500L // 闪烁间隔(毫秒)
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Blink phase, flipped on every tick by the timer thread. It is not reset on restart, so a new
     * blink begins from the phase the last one left.
     */
    private var mStatus = 0
    /**
     * Replaced by a fresh Timer each time a blink starts; cancelling it ends the thread that calls
     * open and close.
     */
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null

    // 系统声音控制器
    private lateinit var mAudioManager: AudioManager

    /**
     * Follows the volume seek bar; the step buttons add to or subtract from it.
     */
    private var mCurrentVolume = 0 // 当前音量
    private var mMaxVolume = 0 // 最大音量


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every method below uses this binding, so it must exist before onViewCreated runs.
        viewBinding = FragmentLightBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any listener is registered, so FlashUtils is initialised before the first
        // open or close call.
        flashUtils.init(requireContext())

        // 主开关
        viewBinding.ivLightSwitch.setOnClickListener {
            btnOpen = !btnOpen
            if (btnOpen) {
                // Each case shuts the other two modes before starting its own, so only one mode's
                // light, timer or sound is active.
                when (mCurrentType) {
                    "LIGHT" -> {
                        closeShanStyle()
                        closeSosStyle()
                        openLight()
                    }

                    "SOS" -> {
                        closeLight()
                        closeShanStyle()
                        openSosStyle()
                    }

                    "SHAN" -> {
                        closeLight()
                        closeSosStyle()
                        openShanStyle()
                    }
                }
                viewBinding.ivLightSwitch.setBackgroundResource(R.mipmap.ic_light_open)
            } else {
                viewBinding.ivLightSwitch.setBackgroundResource(R.mipmap.ic_light_close)
                when (mCurrentType) {
                    "LIGHT" -> stopPlayer()
                    "SOS" -> {
                        closeSosStyle()
                    }

                    "SHAN" -> {
                        closeShanStyle()
                    }
                }
                // The light is turned off in every mode, after the blink timer is cancelled, so
                // no later tick can turn it on again.
                closeLight()
            }
        }

        // 闪光灯
        viewBinding.ivShan.setOnClickListener {
            // Tapping the active mode does nothing, so a running blink is not restarted.
            if (mCurrentType == "SHAN") return@setOnClickListener
            closeLight()
            closeSosStyle()
            // The mode and icons switch even while the main switch is off; the blink starts only
            // if it is on.
            choiceShan()
            if (btnOpen) openShanStyle()
        }

        // 灯
        viewBinding.ivDeng.setOnClickListener {
            if (mCurrentType == "LIGHT") return@setOnClickListener
            choiceDeng()
            closeShanStyle()
            closeSosStyle()
            if (btnOpen) openLight()
        }

        // sos
        viewBinding.ivSos.setOnClickListener {
            if (mCurrentType == "SOS") return@setOnClickListener
            closeLight()
            closeShanStyle()
            // choiceSos must come before openSosStyle, because startPlayer plays the sound only
            // once mCurrentType is "SOS".
            choiceSos()
            if (btnOpen) openSosStyle()
        }


        // 小红点 设置闪烁频率
        viewBinding.ivSetSmall.setOnClickListener {
            lightRate -= 100
        }

        // 大红点 设置闪烁频率
        viewBinding.ivSetBig.setOnClickListener {
            lightRate += 100
        }

        initVoice()
        initVoiceManager()
        initRate()
        // Starts in steady-light mode with both settings panels hidden.
        choiceDeng()
    }


    /**
     * 选择了闪光
     */
    private fun choiceShan() {
        viewBinding.ivShan.setBackgroundResource(R.mipmap.ic_shan_light_choice)
        viewBinding.ivDeng.setBackgroundResource(R.mipmap.ic_deng)
        viewBinding.ivSos.setBackgroundResource(R.mipmap.ic_sos)
        viewBinding.llVoiceSett.visibility = View.GONE
        viewBinding.llLightSett.visibility = View.VISIBLE
        mCurrentType = "SHAN"
    }

    /**
     * 选择了灯
     */
    private fun choiceDeng() {
        viewBinding.ivShan.setBackgroundResource(R.mipmap.ic_shan_light)
        viewBinding.ivDeng.setBackgroundResource(R.mipmap.ic_deng_choice)
        viewBinding.ivSos.setBackgroundResource(R.mipmap.ic_sos)
        viewBinding.llVoiceSett.visibility = View.GONE
        viewBinding.llLightSett.visibility = View.GONE
        mCurrentType = "LIGHT"
    }

    /**
     * 选择了sos
     */
    private fun choiceSos() {
        viewBinding.ivShan.setBackgroundResource(R.mipmap.ic_shan_light)
        viewBinding.ivDeng.setBackgroundResource(R.mipmap.ic_deng)
        viewBinding.ivSos.setBackgroundResource(R.mipmap.ic_sos_choice)
        viewBinding.llVoiceSett.visibility = View.VISIBLE
        viewBinding.llLightSett.visibility = View.GONE
        mCurrentType = "SOS"
    }

    /**
     * 打开sos样式
     */
    private fun openSosStyle() {
        // 播放提示音
        startPlayer()

        // Runs on the Timer's background thread. Starting from mStatus 0 with lightRate 500, the
        // tick at 0 ms sets 1 and turns the light off, the tick at 500 ms turns it on, and so on.
        mTimerTask = object : TimerTask() {
            override fun run() {
                mStatus = if (mStatus == 0) 1 else 0
                when (mStatus) {
                    0 -> {
                        openLight()
                    }

                    1 -> {
                        closeLight()
                    }
                }
            }
        }

        // A new Timer is needed because a cancelled one cannot be scheduled again; delay 0 makes
        // the first tick immediate.
        mTimer = Timer()
        //制订计划,开始执行
        mTimer?.schedule(mTimerTask, 0, lightRate)
    }

    private fun closeSosStyle() {
        // 停止提示音
        stopPlayer()

        // Both are null until a blink has started, so calling this first does nothing.
        mTimer?.cancel()
        mTimerTask?.cancel()
    }

    private fun closeShanStyle() {
        // Same cancel as closeSosStyle, but the sound is left alone.
        mTimer?.cancel()
        mTimerTask?.cancel()
    }


    private fun openShanStyle() {
        // Pauses the SOS sound if it is playing, since this blink is silent.
        stopPlayer()

        // Same tick logic as openSosStyle; only the sound handling differs.
        mTimerTask = object : TimerTask() {
            override fun run() {
                mStatus = if (mStatus == 0) 1 else 0
                when (mStatus) {
                    0 -> {
                        openLight()
                    }

                    1 -> {
                        closeLight()
                    }
                }
            }
        }

        mTimer = Timer()
        //制订计划,开始执行
        mTimer?.schedule(mTimerTask, 0, lightRate)
    }

    /**
     * 打开闪光灯
     */
    private fun openLight() {
        flashUtils.open()
    }

    /**
     * 关闭闪光灯
     */
    private fun closeLight() {
        flashUtils.close()
    }

    // 初始化SOS提示音
    private fun initVoice() {
        // Created once per view; looping keeps the alert going until stopPlayer pauses it.
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.voice)
        mediaPlayer?.isLooping = true // 循环播放
    }

    override fun onResume() {
        super.onResume()
        // Resumes the sound that onPause paused, only when the switch is on in SOS mode.
        if (btnOpen && mCurrentType == "SOS") {
            mediaPlayer?.start()
        }
        // Runs on every resume, with the "tab_home" key and the binding's ad container.
        OutNativeProcessor.showNativeAd(activity, viewBinding.adContainer, "tab_home")
    }

    override fun onPause() {
        super.onPause()
        // Only the sound stops; the torch and any blink timer keep running.
        stopPlayer()
    }

    private fun startPlayer() {
        if (mCurrentType == "SOS") {
            mediaPlayer?.start()
        }
    }

    private fun stopPlayer() {
        // Pause rather than stop, so a later start() resumes without preparing the player again.
        mediaPlayer?.apply {
            if (isPlaying) {
                pause()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The blink timer runs on its own thread and would go on driving the torch.
        mTimer?.cancel()
        mediaPlayer?.release()
        // Nulling it makes later ?. calls on the player do nothing.
        mediaPlayer = null
    }

    /**
     * 初始声音
     */
    private fun initVoiceManager() {
        // Reads the music stream's current and maximum volume once to set the seek bar's range and
        // starting position.
        mAudioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        Log.d("coco", "mMaxVolume:--$mMaxVolume")
        viewBinding.sbVoice.max = mMaxVolume
        viewBinding.sbVoice.progress = mCurrentVolume
        viewBinding.sbVoice.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Fires for drags and for programmatic changes from the step buttons, so every
                // change reaches the system volume; FLAG_SHOW_UI shows the system volume panel.
                mCurrentVolume = progress
                viewBinding.sbVoice.progress = mCurrentVolume
                mAudioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    mCurrentVolume,
                    AudioManager.FLAG_SHOW_UI
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        viewBinding.ivVoiceSmall.setOnClickListener {
            // The step is a tenth of the maximum, rounded down: with a maximum of 15 it is 1, so
            // volume 7 becomes 6. A maximum below 10 gives a step of 0, and the button then
            // changes nothing.
            val index = mMaxVolume / 10
            var needSet = mCurrentVolume - index
            if (needSet < 0) {
                needSet = 0
            }
            // Setting progress triggers onProgressChanged, which stores the value and applies it
            // to the stream.
            viewBinding.sbVoice.progress = needSet
        }

        viewBinding.ivVoiceBig.setOnClickListener {

            val index = mMaxVolume / 10
            var needSet = mCurrentVolume + index
            // Capped at the maximum, just as the minus button floors at 0.
            if (needSet > mMaxVolume) needSet = mMaxVolume
            viewBinding.sbVoice.progress = needSet
        }
    }

    private fun initRate() {
        viewBinding.sbRate.max = 100
        // Set before the listener is attached, so lightRate keeps its initial 500, which matches
        // 1000 - 50 * 10.
        viewBinding.sbRate.progress = 50
        viewBinding.sbRate.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps progress to a period: 30 gives 1000 - 300 = 700 ms. The clamps give 900 at
                // or below 10 and 100 at or above 90, the same values the formula gives at 10 and
                // 90.
                lightRate = when {
                    progress <= 10 -> {
                        // 频率慢
                        900
                    }
                    progress >= 90 -> {
                        // 频率快
                        100
                    }
                    else -> {
                        1000 - (progress * 10L)
                    }
                }

                // A running Timer keeps the period it was scheduled with, so the blink is
                // restarted to use the new value.
                if (btnOpen) {
                    closeShanStyle()
                    openShanStyle()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        viewBinding.ivSetSmall.setOnClickListener {
            // Lowers progress by 10, which lengthens the period by 100 ms: 50 becomes 40, giving
            // 600 ms. Results at or below 10 are set to 10, the slowest rate.
            val progress = viewBinding.sbRate.progress - 10
            if (progress <= 10) {
                viewBinding.sbRate.progress = 10
            } else {
                viewBinding.sbRate.progress = progress
            }
        }

        viewBinding.ivSetBig.setOnClickListener {
            // Raises progress by 10, which shortens the period. Results at or above 100 are set to
            // 100, which the mapping treats like 90, giving 100 ms.
            val progress = viewBinding.sbRate.progress + 10
            if (progress >= 100) {
                viewBinding.sbRate.progress = 100
            } else {
                viewBinding.sbRate.progress = progress
            }
        }
    }

}
