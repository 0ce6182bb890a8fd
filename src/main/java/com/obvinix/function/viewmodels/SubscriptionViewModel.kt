/*
 * Fetches prices for the weekly and monthly subscription products and launches purchases through
 * BillingManager. Each billing callback is turned into a LiveData value that the screen observes.
 * Both methods first post a loading message. They clear the loading state once a matching result
 * comes back.
 */
package com.obvinix.function.viewmodels

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.GoodsInfo
import com.obvinix.function.beans.PayResult
import unnamed.BillingManager
import unnamed.PurchaseCallback
import unnamed.R
import unnamed.SkuDetailsCallback

class SubscriptionViewModel : BaseViewModel() {
    /**
     * PayResult.state is 0 for success, 1 for error and 2 for cancel, and goodsid echoes the
     * product that was bought.
     */
    var payResult = MutableLiveData<PayResult>()
    var weekGoods = MutableLiveData<GoodsInfo>()
    var monthGoods = MutableLiveData<GoodsInfo>()

    //获取订阅商品
    fun subscribe(context: Activity, goodsId: String, billingState: Int) {
        uiEvents.messageEvent.postValue(context.getString(R.string.get_data_text))
        BillingManager.instance.querySkuDetails(context, goodsId, object : SkuDetailsCallback {

            // Only the weekly and monthly product ids are handled here. Any other goodsId posts no
            // GoodsInfo and leaves the loading state on. Price and currency may be null and are
            // passed through unchanged.
            override fun onResult(price: String?, currency: String?) {
                if (goodsId == "com_obvinix_video_editor_miracut_week_vip_purchase_billing_2022_03_26_subscribe") {
                    val goodsInfo = GoodsInfo()
                    goodsInfo.goodsId = goodsId
                    // goodsType records the billingState that was used for the query.
                    goodsInfo.goodsType = billingState
                    goodsInfo.goodsPrice = price
                    goodsInfo.goodsCurrency = currency
                    weekGoods.postValue(goodsInfo)
                    uiEvents.loadingEvent.postValue(false)
                } else if (goodsId == "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_31_subscribe") {
                    val goodsInfo = GoodsInfo()
                    goodsInfo.goodsId = goodsId
                    goodsInfo.goodsType = billingState
                    goodsInfo.goodsPrice = price
                    goodsInfo.goodsCurrency = currency
                    monthGoods.postValue(goodsInfo)
                    uiEvents.loadingEvent.postValue(false)
                }

            }
        }, billingState)

    }

    //购买商品
    fun purchase(context: Activity, goodsid: String, billingState: Int) {
        uiEvents.messageEvent.postValue(context.getString(R.string.get_data_text))
        // Each outcome builds a new PayResult, so observers receive a separate object every time.
        BillingManager.instance.launchPurchase(context, goodsid, object : PurchaseCallback {
            override fun onSuccess() {
                val result = PayResult()
                result.state = 0
                result.goodsid = goodsid
                payResult.postValue(result);
                uiEvents.loadingEvent.postValue(false)
            }

            // The error text is not forwarded, so observers only see state 1.
            override fun onError(error: String) {
                val result = PayResult()
                result.state = 1
                result.goodsid = goodsid
                payResult.postValue(result);
                uiEvents.loadingEvent.postValue(false)
            }

            override fun onCancel() {
                val result = PayResult()
                result.state = 2
                result.goodsid = goodsid
                payResult.postValue(result);
                uiEvents.loadingEvent.postValue(false)
            }

        }, billingState)
    }
}
