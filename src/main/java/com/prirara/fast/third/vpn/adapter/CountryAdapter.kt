/*
 * Binds one server per country row: the flag and the quality icon are found by drawable name and
 * loaded with Glide, and the host and country names are set. The row background is reset, then
 * marks the connected server or an additional server.
 */
package com.prirara.fast.third.vpn.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.base.BaseBindingAdapter
import com.prirara.fast.third.vpn.model.Server
import com.prirara.fast.third.vpn.utils.ConnectionQuality
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.countries

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Binds one Server per row; a reused row's background is cleared before it is highlighted again.
 */
class CountryAdapter(val context: Context) : BaseBindingAdapter<Server>() {

    /**
     * Drawable names are the lowercase country code, but "do" is a Java keyword and cannot be a
     * resource name, so that flag is stored as "dom".
     */
    override fun onConvert(holder: BaseViewHolder, server: Server, position: Int) {
        // fix drawable region code
        val imageId = context.resources.getIdentifier(
            if (server.countryShort.lowercase() == "do") "dom" else server.countryShort.lowercase(), "drawable",
            context.packageName
        )
        // getConnectIcon yields a drawable name, which getIdentifier turns into an id;
        // SIZE_ORIGINAL makes Glide load the icon at its own size.
        Glide.with(context)
            .load(imageId)
            .into(holder.itemView.findViewById<CircleImageView>(R.id.imageFlag))

        // quality
        Glide.with(context)
            .load(context.resources.getIdentifier(ConnectionQuality.getConnectIcon(server.quality), "drawable", context.packageName))
            .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
            .into(holder.itemView.findViewById<ImageView>(R.id.imageConnect))
        holder.itemView.findViewById<TextView>(R.id.textHostName).text = server.hostName
        // The country code is looked up in the countries map; only a code with no entry falls back
        // to the server's long name.
        holder.itemView.findViewById<TextView>(R.id.textCountry).text =
            countries[server.countryShort] ?: server.countryLong

        // active connection
        holder.itemView.findViewById<LinearLayout>(R.id.item).background = null
        if (app.connectedServer != null) {
            // Servers are matched by host name only, so any row sharing the connected server's
            // host name is highlighted.
            if (app.connectedServer!!.hostName == server.hostName) {
                holder.itemView.findViewById<LinearLayout>(R.id.item).setBackgroundColor(ContextCompat.getColor(context, R.color.activeServer))
            }
        }

        // additional server
        if (server.type == 1) {
            // This runs after the active color, so a connected server with type 1 shows the
            // additional-server color instead.
            holder.itemView.findViewById<LinearLayout>(R.id.item).setBackgroundColor(ContextCompat.getColor(context, R.color.additionalServer))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.country_vpn_row
    }
}
