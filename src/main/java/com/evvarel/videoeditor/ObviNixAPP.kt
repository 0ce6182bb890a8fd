/*
 * Sets up the application process. On creation it stores itself in the static instance, records an
 * app version, initializes the utility, preference, logging and analytics helpers, registers with
 * the Weibo SDK, and then increments a persisted launch counter. weiboApi is null until
 * initWeiboSdk runs from onCreate.
 */
package com.evvarel.videoeditor

import com.blankj.utilcode.util.Utils
import com.obvinix.architecture.VMApplication
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.umeng.commonsdk.UMConfigure
import unnamed.AppVersion
import unnamed.LogUtil
import unnamed.SpManager

class ObviNixAPP : VMApplication() {

    // 微博Appkey
    private val weiboAppKey = "YOUR_WEIBO_APP_KEY"
    // 微博回调地址
    private val redirectUrl = ""
    // 微博权限类别
    private val scope = ""
    var weiboApi: IWBAPI? = null


    /**
     * 初始化新浪微博SDK
     */
    fun initWeiboSdk() {
        val authInfo = AuthInfo(this, weiboAppKey, redirectUrl, scope)
        weiboApi = WBAPIFactory.createWBAPI(this)
        weiboApi?.run {
            registerApp(this@ObviNixAPP, authInfo, object : SdkListener{
                override fun onInitSuccess() {

                }

                override fun onInitFailure(e: Exception) {

                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        AppVersion.setVersion("1.0.2")
        /* 在使用SDK各组间之前初始化context信息，传入ApplicationContext */
        Utils.init(this)

        SpManager.getInstance()?.initialize(this)
        LogUtil.getInstance().start()
        UMConfigure.preInit(applicationContext, "YOUR_UMENG_APP_KEY", "xm")

        // 初始化新浪微博SDK
        initWeiboSdk()
        // This read relies on SpManager having been initialized above. If getInstance returns
        // null, count is null and nothing is written. Otherwise the stored value goes up by one
        // per launch: absent becomes 1, and 3 becomes 4.
        val count = SpManager.getInstance()?.getInt("APPStartCount", 0)
        if (count != null) {
            SpManager.getInstance()?.putInt("APPStartCount", count + 1)
        }
    }


    companion object{
        var instance: ObviNixAPP? = null
    }
}
