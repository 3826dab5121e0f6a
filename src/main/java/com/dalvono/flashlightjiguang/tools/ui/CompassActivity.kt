/*
 * Shows a compass whose dial image turns to follow the device heading. The sensor manager is
 * obtained in onCreate. Both sensors are registered in onResume and unregistered in onPause and
 * onStop, so readings only arrive while the screen is in the foreground. Each accelerometer or
 * magnetic reading replaces its stored array. onSensorChanged then combines the latest pair into a
 * heading, animates the dial from the previous angle to the new one, and updates the degree and
 * direction texts. lastRotateDegree links successive events so each animation starts where the
 * last one ended.
 */
package com.dalvono.flashlightjiguang.tools.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.animation.RotateAnimation
import com.dalvono.flashlightjiguang.base.BaseActivity
import com.dalvono.flashlightjiguang.databinding.ActivityCompassBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.brivatec.gremorelib.outmanager.OutIntAdProcessor
import com.brivatec.gremorelib.outmanager.OutNativeProcessor
import kotlin.math.roundToInt

class CompassActivity : BaseActivity(), SensorEventListener{
    // 旋转动画（罗盘图片的动画）
    private var animation: RotateAnimation? = null
    // 上一次的旋转角度
    private var lastRotateDegree = 0f
    // 传感器管理器
    private var mSensorManager: SensorManager? = null
    private lateinit var viewBinding: ActivityCompassBinding
    // 加速度数组（每个轴）
    private var accelerometerValues = FloatArray(3)
    // 磁场数组（每个轴）
    private var magneticValues = FloatArray(3)
    /**
     * Eight 45-degree sectors listed counterclockwise from north, because getDirection receives
     * the negated azimuth rather than the raw heading.
     */
    private val directions = arrayOf("北", "西北", "西", "西南", "南", "东南", "东", "东北")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCompassBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(viewBinding.root)
        mSensorManager = this.getSystemService(SENSOR_SERVICE) as SensorManager
        viewBinding.ivBack.setOnClickListener {
            finish()
        }
        OutIntAdProcessor.showSingleIntAd(this, "Compass")
    }

    /**
     * 注册传感器
     */
    private fun registerSensor() {
        // 获取传感器的实例
        val magneticSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val accelerometerSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // 注册传感器
        mSensorManager?.registerListener(
            this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL
        )
        mSensorManager?.registerListener(
            this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun onResume() {
        super.onResume()
        registerSensor()
        OutNativeProcessor.showNativeAd(this, viewBinding.adContainer, "Compass")
    }

    override fun onPause() {
        mSensorManager!!.unregisterListener(this)
        super.onPause()
    }


    override fun onStop() {
        mSensorManager!!.unregisterListener(this)
        super.onStop()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) accelerometerValues = event.values
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) magneticValues = event.values

        // 获取旋转矩阵
        val rotate = FloatArray(9)
        // 环境中磁场的水平分量和重力的组合
        val values = FloatArray(3)
        // 加速度数组（每个轴）, 磁场数组（每个轴）,
        SensorManager.getRotationMatrix(rotate, null, accelerometerValues, magneticValues)
        // 获取模块的方向（根据传感器的值）
        SensorManager.getOrientation(rotate, values)
        // radians to degrees
        // 根据上一步获取到的方向得到要旋转的角度（弧度转角度）
        values[0] = Math.toDegrees(values[0].toDouble()).toFloat()
        // Negates the azimuth so the dial turns opposite to the device, then shifts the -180..180
        // range into 0..360; e.g. azimuth 90 gives 270 and azimuth -30 gives 30.
        val rotateDegree = (-values[0] + 360) % 360
        // 如果旋转的角度变化不超过2，不执行旋转
        if (Math.abs(rotateDegree - lastRotateDegree) > 2) {
            // 旋转动画
            animation = RotateAnimation(
                lastRotateDegree,
                rotateDegree,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
            // Each turn of the dial is animated over 200 ms.
            animation?.duration = 200
            // 保持状态
            animation?.fillAfter = true
            animation?.repeatCount = 0
            // 图片执行动画
            viewBinding.ivCompass.startAnimation(animation)
            // 将指针当先的旋转角度记录下来
            lastRotateDegree = rotateDegree
            // 显示当前角度的文本
            viewBinding.tvDegree.text = "${lastRotateDegree.toInt()}°"
            // Uses the dial angle, not the raw azimuth: facing east gives an azimuth of 90, a dial
            // angle of 270, 270 / 45 = 6, so the text is 东.
            viewBinding.tvLoc.setText(getDirection(lastRotateDegree))
        }
    }

    private fun getDirection(azimuth: Float): String {
        // Rounds to the nearest 45-degree sector, and the final % 8 folds values near 360 back to
        // north; e.g. 340 / 45 = 7.56, which rounds to 8 and becomes 0, 北.
        val dir = ((azimuth + 360) % 360 / 45).roundToInt() % 8
        return directions[dir]
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops any dial animation still running when the screen is destroyed.
        animation?.cancel()
        animation = null
    }

}
