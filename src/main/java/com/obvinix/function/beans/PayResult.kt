/*
 * Mutable pair of a goods id and a nullable state code.
 */
package com.obvinix.function.beans

class PayResult {
    var goodsid:String? = null
    var state:Int? = null
}
