package unnamed

/** The size of one thumbnail slot on the trim screen's track (TumbListView). */
class ThumbMetrics {
    companion object {
        private const val ITEM_WIDTH_DP = 50f

        /** Width in px of one slot: one thumbnail per slot. */
        fun getItemWidth(): Int = DensityUtils.dp2px(ITEM_WIDTH_DP)
    }
}
