/*
 * Mutable holder for one goods entry's id, type, price and currency.
 */
package com.obvinix.function.beans

class GoodsInfo {
    var goodsId: String? = null
    private var goodsInfoState: Int? = null
    var goodsType: Int? = null
    var goodsPrice: String? = null
    var goodsCurrency: String? = null
}
