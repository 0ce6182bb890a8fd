/*
 * Handles JPush callbacks for the app. Registration ids and custom messages are rebroadcast as
 * local intents under one shared action. A tapped notification is turned into a screen jump: its
 * extras are parsed as JSON to pick MainActivity or TemplateActivity, and may carry a one-template
 * ClassData built from the same JSON. Most other callbacks either do nothing or only call the base
 * implementation.
 */
package com.evvarel.videoeditor.receiver

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.obvinix.function.beans.ClassData
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.beans.TitleData
import com.obvinix.function.beans.TranslateData
import com.evvarel.videoeditor.ui.MainActivity
import com.evvarel.videoeditor.ui.TemplateActivity
import org.json.JSONObject

class MyPushMessageReceiver : JPushMessageReceiver() {

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(
        context: Context?,
        jPushMessage: JPushMessage?
    ) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        // The extra is read by its key string as written. When the key is absent, getString yields
        // null and the method returns at once.
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            return
        }
        when (nActionExtra) {
            "my_extra1" -> {
            }
            "my_extra2" -> {
            }
            "my_extra3" -> {
            }
            else -> {
            }
        }
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
    }

    /**
     * Both onRegister and onMessage broadcast the same action. A listener tells them apart by
     * extra key: "rid" carries the registration id here, and "msg" carries the message text below.
     */
    override fun onRegister(context: Context, registrationId: String) {
        val intent = Intent("com.jiguang.demo.message")
        intent.putExtra("rid", registrationId)
        context.sendBroadcast(intent)
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        val intent = Intent("com.jiguang.demo.message")
        intent.putExtra("msg", customMessage.message)
        context.sendBroadcast(intent)
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        try {
            // Empty notification extras give a null map, so nothing below runs and no screen
            // opens. Non-empty extras that are not valid JSON throw, and the throw is caught at
            // the end.
            val map =
                if (message.notificationExtras.isNotEmpty()) JSONObject(message.notificationExtras)
                else null


            map?.let {
                // jumptype and jumpindex must be present and numeric, else the catch below drops
                // the jump. The template keys are optional: only type 2 uses them.
                val jumpType = it.getString("jumptype").toInt()
                val jumpindex = it.getString("jumpindex").toInt()
                // 模板信息
                var classData: ClassData? = null

                // A missing numeric key reads as 0. A missing string key reads as null because of
                // the explicit null fallback.
                val duration = it.optInt("temduration")
                val fileUrl = it.optString("temfile_url", null)
                val previewUrl = it.optString("tempreview_url", null)
                val videoUrl = it.optString("temvideo_url", null)
                val isFree = it.optInt("temis_free")
                val width = it.optInt("width")
                val height = it.optInt("height")
                val title = it.optString("title", null)

                // All four strings must be present to build the template. The numeric fields never
                // block it and simply default to 0. For example, extras with file, preview and
                // video URLs but no title leave classData null, so type 2 passes null as
                // "classdata".
                if (fileUrl != null && videoUrl != null && previewUrl != null && title != null) {
                    classData = ClassData()
                    val templateData = TemplateData()
                    templateData.duration = duration
                    templateData.videoUrl = videoUrl
                    templateData.fileUrl = fileUrl
                    templateData.previewUrl = previewUrl
                    templateData.isFree = isFree
                    templateData.width = width
                    templateData.height = height
                    val titleData = TitleData()
                    val translate = TranslateData()
                    // The title is stored only as the English entry of the translation.
                    translate.en = title
                    titleData.translate = translate
                    templateData.title = titleData
                    val detailList = mutableListOf<TemplateData>()
                    detailList.add(templateData)
                    classData.detail = detailList
                }

                // Only type 2 opens TemplateActivity, at position 0 with the one-template
                // classData. Types 1 and 3 and any other value open MainActivity at category
                // jumpindex (MainActivity's jumpType 1). A receiver's context has no task: new one.
                when(jumpType) {
                    // Example: {"jumptype":"2","jumpindex":"0"} opens TemplateActivity.
                    // {"jumptype":"7","jumpindex":"3"} opens MainActivity with jumpIndex 3.
                    // Android's JSONObject.getString also accepts a bare number such as 7 and
                    // returns its text.
                    1 -> {
                        //  跳转到主页的分类
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("jumpType", 1).putExtra("jumpIndex", jumpindex)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    2 -> {
                        //  跳转到模板
                        val intent = Intent(context, TemplateActivity::class.java)
                        intent.putExtra("position", 0)
                        intent.putExtra("classdata", classData)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    3 -> {
                        //  跳转到主页的分类
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("jumpType", 1).putExtra("jumpIndex", jumpindex)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    else -> {
                        //  跳转到主页
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("jumpType", 1).putExtra("jumpIndex", jumpindex)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }


            }

        } catch (e: Throwable) {
            // Any failure in parsing, key lookup, number conversion or starting the activity is
            // only printed, so the tap opens nothing.
            e.printStackTrace()
        }

    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
    }
}
