package com.dalvono.flashlightjiguang

import android.app.Application
import com.brivatec.gremorelib.outmanager.StepProcessor

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        StepProcessor.stepInAppCreate(this, HashMap())
    }
}
