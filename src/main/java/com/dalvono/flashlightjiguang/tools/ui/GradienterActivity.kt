/*
 * Shows a spirit level by turning accelerometer and magnetic readings into device orientation
 * angles. The sensors are looked up and registered at game rate in onResume, and unregistered in
 * onPause and onStop. Each event copies its reading into accValues or magValues. The latest pair
 * is then turned into the rotation matrix r and the angle array values, and both arrays are reused
 * across events. Pitch and roll in degrees go to the two text views, and all three angles go to
 * the level view.
 */
package com.dalvono.flashlightjiguang.tools.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import com.dalvono.flashlightjiguang.base.BaseActivity
import com.dalvono.flashlightjiguang.databinding.ActivityGradienterBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.brivatec.gremorelib.outmanager.OutIntAdProcessor
import com.brivatec.gremorelib.outmanager.OutNativeProcessor

class GradienterActivity : BaseActivity(), SensorEventListener {


    var mSensorManager // 声明一个SensorManager类型的变量mSensorManager
            : SensorManager? = null

    var accValues = FloatArray(3) //加速度传感器的XYZ分量
    var magValues = FloatArray(3) //地磁传感器的XYZ分量

    var r = FloatArray(9) //存放旋转矩阵（由加速度和磁场分量组成）

    var values = FloatArray(3) //存放的是绕XYZ轴的旋转角度
    private var acc_sensor: Sensor? = null   //加速度传感器变量
    private var mag_sensor: Sensor? = null   //地磁传感器变量

    private lateinit var viewBinding: ActivityGradienterBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityGradienterBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(viewBinding.root)
        viewBinding.ivBack.setOnClickListener {
            finish()
        }
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        OutIntAdProcessor.showSingleIntAd(this, "Gradienter")
    }

    override fun onResume() {
        super.onResume()
        acc_sensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mag_sensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // SENSOR_DELAY_GAME delivers events faster than the normal rate the compass uses, so the
        // level display updates more often.
        mSensorManager!!.registerListener(this, acc_sensor, SensorManager.SENSOR_DELAY_GAME)
        mSensorManager!!.registerListener(this, mag_sensor, SensorManager.SENSOR_DELAY_GAME)

        OutNativeProcessor.showNativeAd(this, viewBinding.adContainer, "Gradienter")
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

        when (event.sensor.type) {
            // Cloning stores a separate copy rather than the event's own array.
            Sensor.TYPE_MAGNETIC_FIELD -> magValues = event.values.clone()
            Sensor.TYPE_ACCELEROMETER -> accValues = event.values.clone()
        }


        //获取旋转矩阵
        SensorManager.getRotationMatrix(r, null, accValues, magValues)
        // Fills values with azimuth, pitch and roll in radians, overwriting the previous event's
        // result.
        SensorManager.getOrientation(r, values)

        // toInt truncates toward zero, e.g. 12.9 degrees shows as 12 and -12.9 as -12.
        val zAngle = Math.toDegrees(values[0].toDouble()).toInt() //绕 Z轴旋转的角度
        val yAngle = Math.toDegrees(values[1].toDouble()).toInt() //绕 X轴旋转的角度
        viewBinding.tvH.setText(yAngle.toString())
        val xAngle = Math.toDegrees(values[2].toDouble()).toInt() //绕 Y轴旋转的角度
        viewBinding.tvV.setText(xAngle.toString())
        Log.d("coco", "xAngle:$xAngle---$yAngle")
        // The level view receives azimuth, pitch and roll in degrees, in that order.
        viewBinding.ivLevel.onChangeXY(zAngle,yAngle,xAngle)

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

}
