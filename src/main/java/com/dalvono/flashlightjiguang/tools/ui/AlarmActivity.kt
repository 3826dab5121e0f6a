/*
 * Runs an alarm screen that loops a sound, flashes two views between red and blue, and sets the
 * music stream volume. onCreate inflates the layout, wires the volume controls and starts the
 * flicker, prepares the looping player, then calls OutIntAdProcessor.showSingleIntAd with the tag
 * "Alarm". The seek bar, the minus and plus buttons and the hardware volume keys all change the
 * shared counter mCurrentVolume. Each one writes the new value to both the seek bar and the system
 * stream. Sound plays only while the screen is resumed, and onDestroy frees the player and the
 * animator.
 */
package com.dalvono.flashlightjiguang.tools.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.SeekBar
import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.base.BaseActivity
import com.dalvono.flashlightjiguang.databinding.ActivityAlarmBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.brivatec.gremorelib.outmanager.OutIntAdProcessor

class AlarmActivity : BaseActivity() {
    /**
     * Stream maximum from AudioManager; it is the seek bar's max and the ceiling for the plus
     * button and the volume-up key.
     */
    private var mMaxVolume = 0
    /**
     * Read from the system once in initView, then changed only by this screen's controls.
     */
    private var mCurrentVolume = 0
    private lateinit var mAudioManager: AudioManager
    private lateinit var viewBinding: ActivityAlarmBinding

    //背景颜色变化
    private val colors = intArrayOf(
        Color.BLUE, Color.YELLOW
    )

    //音乐播放
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Held so that onDestroy can cancel the infinite animation.
     */
    private var flickerAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAlarmBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(viewBinding.root)
        initView()
        initVoice()
        OutIntAdProcessor.showSingleIntAd(this,"Alarm")
    }

    private fun initVoice() {
        // Created here but started in onResume, which runs after onCreate, so playback begins once
        // the screen is shown.
        mediaPlayer = MediaPlayer.create(this, R.raw.voice)
        mediaPlayer?.isLooping = true
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer?.start()
    }

    override fun onPause() {
        super.onPause()
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    private fun initView() {
        viewBinding.ivBack.setOnClickListener { finish() }

        // 初始化当前音量
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Setting max before the progress maps the bar onto the stream's range; with a max of 15
        // and a volume of 7, the thumb sits just under halfway.
        viewBinding.sbVoice.max = mMaxVolume
        // The listener is attached only later, so this first progress value is not written back to
        // the system.
        updateNum(mCurrentVolume)

        setFlickerAnimation()
        setListener()
    }

    //设置listener
    private fun setListener() {
        // 设置seekbar进度条变化监听事件
        viewBinding.sbVoice.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.i("onProgressChanged----", "" + progress)
                // This also fires when updateNum changes the progress from a button or a key, so
                // those presses apply the same volume here as well.
                mCurrentVolume = progress
                updateNum(mCurrentVolume)
                setStreamVolume(mCurrentVolume)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        viewBinding.ivVoiceSub.setOnClickListener {
            // Clamps at zero, so a press at 0 stays at 0.
            if (mCurrentVolume > 0) {
                mCurrentVolume -= 1
            } else {
                mCurrentVolume = 0
            }
            updateNum(mCurrentVolume)
            setStreamVolume(mCurrentVolume)

        }

        viewBinding.ivVoiceAdd.setOnClickListener {
            if (mCurrentVolume < mMaxVolume) {
                mCurrentVolume += 1
            } else {
                mCurrentVolume = mMaxVolume
            }
            updateNum(mCurrentVolume)
            setStreamVolume(mCurrentVolume)
        }
    }

    // 设置音量值
    private fun updateNum(volume: Int) {
        viewBinding.sbVoice.progress = volume
    }

    // 设置系统音量数值
    private fun setStreamVolume(volume: Int) {
        // FLAG_SHOW_UI asks the system to show its volume panel for each change.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (mCurrentVolume < mMaxVolume) {
                    mCurrentVolume += 1
                } else {
                    mCurrentVolume = mMaxVolume
                }
                updateNum(mCurrentVolume)
                setStreamVolume(mCurrentVolume)
                // Returning true consumes the key, so the default volume-key handling does not run
                // as well.
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (mCurrentVolume > 0) {
                    mCurrentVolume -= 1
                } else {
                    mCurrentVolume = 0
                }
                updateNum(mCurrentVolume)
                setStreamVolume(mCurrentVolume)
                return true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    //动画
    private fun setFlickerAnimation() {
        // Animates an int from 0 to colors.size, which is 2; only the update listener below reacts
        // to the value.
        val objectAnimator = ObjectAnimator.ofInt(
            this,
            "backgroundImage",
            0,
            colors.size
        )

        objectAnimator.addUpdateListener {
            // IntEvaluator truncates, so in each 800 ms cycle the value stays 0 until the
            // interpolated fraction reaches one half, about 400 ms in. It is then 1, and 2 at the
            // very end; any nonzero value takes the else branch, which swaps red and blue between
            // ivOne and ivTwo.
            val phase = objectAnimator.animatedValue as Int
            if (phase == 0) {
                viewBinding.ivOne.setBackgroundColor(colors[0])
                viewBinding.ivTwo.setBackgroundColor(Color.RED)
            } else {
                viewBinding.ivOne.setBackgroundColor(Color.RED)
                viewBinding.ivTwo.setBackgroundColor(colors[0])
            }
        }
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.duration = 800
        objectAnimator.start()
        flickerAnimator = objectAnimator
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's native resources, and nulling the field makes the later ?.
        // calls skip it.
        mediaPlayer?.release()
        mediaPlayer = null
        // The endless flicker is cancelled so it no longer holds the destroyed views.
        flickerAnimator?.cancel()
    }


}
