package unnamed

/**
 * The keys of the values kept in SpManager, and the flags kept for the running app.
 */
object PrefKeys {

    /** True once the questionnaire's Start was pressed (QuestionActivity). */
    @JvmStatic
    fun questionnaireCompletedKey() = "QUESTIONNAIRE_COMPLETED"

    /** True once the notification prompt was offered (MainActivity). */
    @JvmStatic
    fun notifyKey() = "NOTIFY_PROMPT_SHOWN"

    /** True when the star rating may be asked for (MainActivity then shows StarDialog once). */
    @JvmStatic
    fun starKey() = "STAR_FLAG"

    /** True once the star rating dialog was shown. */
    @JvmStatic
    fun starShownKey() = "STAR_SHOWN"

    /** The JSON list of watermark vouchers (WaterMarkFree windows). */
    @JvmStatic
    fun waterMarkKey() = "WATER_MARK_FREE_LIST"

    /** The time the share gift was last offered. */
    @JvmStatic
    fun shareGiftKey() = "SHARE_GIFT_TIME"

    /** The time of the last notification gift; the share gift is offered only after one is stored. */
    @JvmStatic
    fun notifyGiftKey() = "NOTIFY_GIFT_TIME"

    /** True once the cut-out screen's finger hint was shown (AiMattMainActivity). */
    @JvmStatic
    fun fingersKey() = "FINGERS_HINT_SHOWN"

    /** Cleared whenever the home or template screen comes back to the front. */
    @Volatile
    private var pending = false

    @JvmStatic
    fun setPending(value: Boolean) {
        pending = value
    }

    /** Set when PreViewActivity spends a watermark voucher; the project's own state is FIST_WATER_FLAG, which ExportActivity reads. */
    @Volatile
    private var watermarkRemoved = false

    @JvmStatic
    fun setWatermarkRemoved(value: Boolean) {
        watermarkRemoved = value
    }
}
