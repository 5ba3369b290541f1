/*
 * Generic RecyclerView adapter that keeps its own copy of the items and inflates one layout for
 * every row. Subclasses fill each row through onConvert, and row clicks go to one optional
 * listener.
 */
package com.prirara.fast.third.vpn.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<T> : RecyclerView.Adapter<BaseBindingAdapter.BaseViewHolder>() {
    private val items = ArrayList<T>()
    private var listener: ((T) -> Unit)? = null

    class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    abstract fun onConvert(holder: BaseViewHolder, server: T, position: Int)

    abstract fun getLayoutId(): Int

    /**
     * Replaces the whole list and redraws every row; the given list is copied, so later changes to
     * it are not seen.
     */
    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (T) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // The lambda reads the listener at click time, so a listener set after binding still
        // fires, with the item bound at that time.
        holder.itemView.setOnClickListener { listener?.invoke(item) }
        onConvert(holder, item, position)
    }
}
