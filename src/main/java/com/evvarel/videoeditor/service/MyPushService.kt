/*
 * Subclasses the JPush JCommonService without adding or overriding anything.
 */
package com.evvarel.videoeditor.service

import cn.jpush.android.service.JCommonService

class MyPushService : JCommonService()
