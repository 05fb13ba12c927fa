/*
 * Shows a fixed list of three ruby package cards. Binding hands each holder only the context and
 * the click callback, and the holder picks its image from its own adapter position and passes that
 * position to clickCard on tap.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.misavo.thecrimsrio.R

class StoreVipRubyAdapter(val context: Context, val clickCard: (Int) -> Unit) : RecyclerView.Adapter<StoreVipRubyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreVipRubyViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_store_vip_ruby, parent, false)
        return StoreVipRubyViewHolder(v)
    }

    override fun onBindViewHolder(holder: StoreVipRubyViewHolder, position: Int) {
        holder.bindStoreVipRuby(context, clickCard)
    }

    override fun getItemCount(): Int {
        return 3
    }

}
