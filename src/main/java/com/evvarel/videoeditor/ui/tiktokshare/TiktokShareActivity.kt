/*
 * Receives the result of a TikTok share. initView builds the Open API client and passes it the
 * launching intent, with this activity as event handler. An unusable intent shows an error toast;
 * a share response shows none. Both then open ExportActivity with istiktok set to true and close
 * this screen. Incoming requests are ignored.
 */
package com.evvarel.videoeditor.ui.tiktokshare

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler
import com.bytedance.sdk.open.tiktok.common.model.BaseReq
import com.bytedance.sdk.open.tiktok.common.model.BaseResp
import com.bytedance.sdk.open.tiktok.share.Share
import com.obvinix.architecture.page.BaseVMActivity
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityTiktokShareBinding
import com.evvarel.videoeditor.ui.ExportActivity

class TiktokShareActivity : BaseVMActivity<ActivityTiktokShareBinding>(), IApiEventHandler {
    var tiktokOpenApi: TikTokOpenApi? = null
    override fun initView(savedInstanceState: Bundle?) {
        tiktokOpenApi = TikTokOpenApiFactory.create(this)
        // handleIntent reports back through onResp, onReq or onErrorIntent.
        tiktokOpenApi?.handleIntent(this.intent, this);
    }

    override fun onErrorIntent(intent: Intent?) {
        Toast.makeText(this, getString(R.string.intente_errr), Toast.LENGTH_LONG).show()
        val exportIntent = Intent(this, ExportActivity::class.java)
        exportIntent.putExtra("istiktok",true)
        startActivity(exportIntent)
        finish()
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp?) {
        // Only type 4, the share response, is handled; a null or any other response leaves this
        // screen open.
        when (baseResp?.type) {
            // share response
            4 -> {
                val resp = baseResp as Share.Response
                val intent = Intent(this, ExportActivity::class.java)
                intent.putExtra("istiktok",true)
                startActivity(intent)
                finish()
            }
        }
    }

}
