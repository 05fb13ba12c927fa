/*
 * Shows a fixed list of two VIP package cards. Binding passes only the context and the click
 * callback, so each holder works out which package it is from its own adapter position and reports
 * that position back through clickCard.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.misavo.thecrimsrio.R

class StoreVipPackageAdapter(val context: Context, val clickCard: (Int) -> Unit) : RecyclerView.Adapter<StoreVipPackageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreVipPackageViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_store_vip_package, parent, false)
        return StoreVipPackageViewHolder(v)
    }

    override fun onBindViewHolder(holder: StoreVipPackageViewHolder, position: Int) {
        holder.bindStoreVipPackage(context, clickCard)
    }

    override fun getItemCount(): Int {
        return 2
    }

}
