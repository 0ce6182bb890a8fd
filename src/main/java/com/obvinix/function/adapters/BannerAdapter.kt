/*
 * Binds banner pages whose data are image location strings. Each page inflates item_banner, and
 * onBind hands the string to Glide to load into that page's iv_banner_image view.
 */
package com.obvinix.function.adapters

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.LayoutIds
import unnamed.ViewIdRegistry

//banner adapter
class BannerAdapter(private val context: Context) : BaseBannerAdapter<String>() {


    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.item_banner
    }

    override fun onBind(
        holder: BaseViewHolder<String>?,
        data: String?,
        position: Int,
        pageSize: Int
    ) {
        // A null string, a missing holder or a missing image view leaves the page as it is, and no
        // load starts.
        data?.let {
            val imageView = holder?.itemView?.findViewById<ImageView>(ViewIdRegistry.iv_banner_image)
            imageView?.let { view ->
                Glide
                    .with(context)
                    .load(it)
                    .into(view)
            }

        }
    }
}
