/*
 * Plain mutable holder for scrolling-text display settings; the three nullable fields start null,
 * and every other field has a fixed default.
 */
package com.dalvono.flashlightjiguang.beans

import android.graphics.Color
import com.dalvono.flashlightjiguang.danmu.CocoView

class DanmuStyleBean {
    var bgColor: Int? = null
    var ledLightDrawable: Int? = null
    var filePath:String? = null
    //滚动速度
    var speed:Long = 50
    //字体颜色
    var txtColor:Int = Color.RED
    //字体样式
    var txtStyle:String = "0"
    //文字大小
    var txtSize:Int = CocoView.DEFAULT_TEXT_SIZE
    //风格
    var style =1;

    //文本内容
    var centerTxt:String = "点击输入文本"
    /**
     * The four other text slots start with the same placeholder string as centerTxt.
     */
    var topTxt:String = "点击输入文本"
    var bottomTxt:String = "点击输入文本"
    var top1Txt:String = "点击输入文本"
    var bottom1Txt:String = "点击输入文本"
}
