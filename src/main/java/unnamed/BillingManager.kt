/*
 * Wraps one Play Billing client in a lazily created, process-wide instance that connects on demand
 * and answers price, subscription-check, restore and purchase requests through callback
 * interfaces. Every public request goes through whenConnected, which runs it at once when the
 * client is ready, or queues it in waiting until the setup of a single connection attempt finishes
 * and then runs each queued request with that outcome. Purchases delivered to the client's
 * listener go to acknowledgePurchase, which reports to the PurchaseCallback stored by the most
 * recent launchPurchase. Products are named by id, and proSimpType 0 selects in-app products, any
 * other value subscriptions.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetailsParams

class BillingManager {

    companion object {
        /**
         * Built once on first access; the synchronized lazy mode makes concurrent first accesses
         * receive the same object.
         */
        val instance: BillingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BillingManager() }
    }

    /**
     * Null until the first startConnection; the !! uses below rely on whenConnected only running
     * requests after startConnection has built the client.
     */
    private var billingClient: BillingClient? = null
    /**
     * Shared by the purchase listener and the acknowledgment callback, and replaced by each
     * successful launchPurchase, so results of earlier flows reach the latest caller's callback.
     */
    private var purchaseCallback: PurchaseCallback? = null
    // the queries asked for while the connection is being set up
    private val waiting = ArrayList<(Boolean) -> Unit>()

    fun startConnection(context: Context) {
        if (billingClient == null) {
            // The client and its listener are created only once; later calls reuse them and only
            // reconnect.
            billingClient = BillingClient.newBuilder(context)
                .setListener { result, purchases ->
                    // response code 0: OK, 1: user canceled
                    if (result.responseCode == 0 && purchases != null) {
                        // Success is not reported here; acknowledgePurchase reports it once the
                        // acknowledgment completes.
                        for (purchase in purchases) {
                            acknowledgePurchase(purchase)
                        }
                    } else if (result.responseCode == 1) {
                        purchaseCallback?.onCancel()
                    } else {
                        purchaseCallback?.onError(result.responseCode.toString())
                    }
                }
                .enablePendingPurchases()
                .build()
        }

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val ready = billingResult.responseCode == 0
                // Copying and clearing before running means a request that calls whenConnected
                // from its own callback lands in the emptied list and starts a fresh connection
                // instead of altering the list being iterated.
                val queries = ArrayList(waiting)
                waiting.clear()
                queries.forEach { it(ready) }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /** Runs [query] with true when connected: at once, or after starting the connection, once its setup finished (false: it failed). */
    private fun whenConnected(context: Context, query: (Boolean) -> Unit) {
        // Returns the Unit result of query, skipping the queue when the client is already
        // connected.
        if (billingClient?.isReady == true) return query(true)
        waiting.add(query)
        // Only the first waiting request starts a connection; for example three calls made before
        // setup finishes cause one startConnection, and all three receive the same ready value.
        if (waiting.size == 1) startConnection(context)
    }

    fun querySkuDetails(context: Context, goodsId: String, callback: SkuDetailsCallback, proSimpType: Int) {
        whenConnected(context) { ready ->
        if (ready) {
            val querySkuDetailsParams = SkuDetailsParams.newBuilder()
            val skuList = ArrayList<String>()
            skuList.add(goodsId)
            querySkuDetailsParams
                .setSkusList(skuList)
                .setType(if (proSimpType == 0) "inapp" else "subs")
            billingClient!!.querySkuDetailsAsync(
                querySkuDetailsParams.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == 0 && skuDetailsList != null && skuDetailsList.size > 0) {
                    for (skuDetails in skuDetailsList) {
                        if (skuDetails.sku == goodsId) {
                            callback.onResult(
                                skuDetails.price, skuDetails.priceCurrencyCode
                            )
                            // Leaves the response lambda so the null fallback below is not also
                            // delivered.
                            return@querySkuDetailsAsync
                        }
                    }
                }
                callback.onResult(
                    null, null
                )
            }
        } else {
            callback.onResult(
                null, null
            )
        }
        }
    }

    // Reports 1 when found, 2 when the query failed, 3 when not found
    fun checkSubscription(context: Context, callback: PurchaseCheckCallback?, goodsId: String) {
        whenConnected(context) { ready ->
        if (!ready) {
            callback?.onResult(
                2
            )
        } else {
            // Searches the purchase history of the subscription type, not the in-app type.
            billingClient!!.queryPurchaseHistoryAsync("subs"
            ) { result, purchases ->
                if (result.responseCode == 0) {
                    if (purchases != null) {
                        if (purchases.isNotEmpty()) {
                            // Any product id of any history record equal to goodsId counts as
                            // found; the first match reports 1 and stops.
                            for (index in purchases) {
                                for (purchaseId in index.skus) {
                                    if (purchaseId == goodsId) {
                                        callback?.onResult(
                                            1
                                        )
                                        return@queryPurchaseHistoryAsync
                                    }
                                }
                            }
                        }
                        callback?.onResult(
                            3
                        )
                    }
                } else {
                    callback?.onResult(
                        2
                    )
                }
            }
        }
        }
    }

    fun restoreSubscriptions(context: Context, callback: PurchaseCheckCallback?) {
        whenConnected(context) { ready ->
        if (!ready) {
            callback?.onResult(
                2
            )
        } else {
            val subscriptionIds = ArrayList<String>()
            // The fixed product ids counted as restorable; a purchase matches if any of its
            // product ids equals one of these.
            subscriptionIds.add("com_obvinix_video_editor_miracut_week_vip_purchase_billing_2022_03_26_subscribe")
            subscriptionIds.add("com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_31_subscribe")
            subscriptionIds.add("com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_26_subscribe")
            subscriptionIds.add("com_obvinix_video_editor_miracut_life_time_vip_purchase_billing_2022_03_26_purchase")
            // the subscriptions first, then the lifetime (in-app) purchase
            val types = arrayListOf("subs", "inapp")
            // removeAt(0) takes "subs" and leaves "inapp", which the same listener queries later
            // through this.
            billingClient!!.queryPurchasesAsync(types.removeAt(0),
                object : PurchasesResponseListener {
                    override fun onQueryPurchasesResponse(
                        result: BillingResult,
                        purchaseList: List<Purchase>
                    ) {
                        if (result.responseCode == 0) {
                            if (purchaseList.isNotEmpty()) {
                                purchaseList.forEach { purchase ->
                                    purchase.skus.forEach { purchaseId ->
                                        subscriptionIds.forEach { subscriptionId ->
                                            if (purchaseId == subscriptionId) {
                                                // The first match reports 1, acknowledges that
                                                // purchase and returns from the response handler, so
                                                // the in-app query is never made; the acknowledgment
                                                // result goes to purchaseCallback, not to this
                                                // callback.
                                                callback?.onResult(
                                                    1
                                                )
                                                acknowledgePurchase(purchase)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                            // Trace: no subscription matches, types still holds "inapp", so it is
                            // queried with this listener; on that response types is empty, so no
                            // match there reports 3.
                            if (types.isNotEmpty()) return billingClient!!.queryPurchasesAsync(types.removeAt(0), this)
                            callback?.onResult(
                                3
                            )
                        } else {
                            // A failed response in either round reports 2 and ends the restore.
                            callback?.onResult(
                                2
                            )
                        }
                    }
                })
        }
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // purchase state 1: purchased
        if (purchase.purchaseState == 1) {
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                    purchase.purchaseToken
                ).build()
                billingClient!!.acknowledgePurchase(
                    params
                ) { billingResult ->
                    if (purchaseCallback == null) {
                        return@acknowledgePurchase
                    }
                    if (billingResult.responseCode == 0) {
                        purchaseCallback?.onSuccess()
                    } else {
                        purchaseCallback?.onError(
                            billingResult.debugMessage
                        )
                    }
                }
            }
        }
    }

    fun launchPurchase(
        activity: Activity?,
        goodsId: String,
        callback: PurchaseCallback,
        proSimpType: Int
    ) {
        // The activity doubles as the Context for connecting, so a null activity throws here.
        whenConnected(activity!!) { ready ->
        if (ready) {
            // Stored before the flow starts so the client listener reports this flow's outcome to
            // this callback.
            purchaseCallback = callback
            val skuList = ArrayList<String>()
            skuList.add(goodsId)
            val querySkuDetailsParams = SkuDetailsParams.newBuilder()
            querySkuDetailsParams.setSkusList(skuList).setType(if (proSimpType == 0) "inapp" else "subs")
            billingClient!!.querySkuDetailsAsync(querySkuDetailsParams.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == 0 && skuDetailsList != null && skuDetailsList.size > 0) {
                    for (skuDetails in skuDetailsList) {
                        if (skuDetails.sku == goodsId) {
                            val purchaseParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails).build()
                            // launchBillingFlow only reports whether the flow could start; the
                            // purchase result itself arrives later in the listener built in
                            // startConnection.
                            val responseCode = billingClient!!.launchBillingFlow(activity!!,
                                purchaseParams
                            ).responseCode
                            // Any nonzero start code is reported as the fixed "not support"
                            // message; a successful start reports nothing here.
                            if (responseCode != 0) {
                                callback.onError("not support")
                            }
                            // Only the first product whose id matches goodsId is launched.
                            break
                        }
                    }
                }
            }
        }
        }
    }
}

/** A product's price and currency code; both null when it could not be queried. */
interface SkuDetailsCallback {
    fun onResult(price: String?, currency: String?)
}

/** How a purchase flow ended. */
interface PurchaseCallback {
    fun onSuccess()
    /**
     * Receives the listener's response code as text, or the acknowledgment's debug message.
     */
    fun onError(error: String)
    fun onCancel()
}

/** A subscription check: 1 found, 2 query failed, 3 not found. */
interface PurchaseCheckCallback {
    fun onResult(checkState: Int)
}
