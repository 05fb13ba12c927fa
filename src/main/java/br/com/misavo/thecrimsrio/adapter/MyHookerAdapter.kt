/*
 * Backs the owned-hooker list: RecyclerView sizes it with getItemCount, creates rows from
 * item_my_hooker, and onBindViewHolder hands each MyHooker, the Context and the callback to
 * MyHookerViewHolder.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.MyHooker

/**
 * One row per owned hooker in myHookers. clickCard gets the row's position when its withdraw
 * button is tapped.
 */
class MyHookerAdapter(val context: Context, val myHookers: List<MyHooker>, val clickCard: (Int) -> Unit) : RecyclerView.Adapter<MyHookerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHookerViewHolder {
        // parent is passed only for its layout params; with attachToRoot false, RecyclerView adds
        // the row itself.
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_my_hooker, parent, false)

        return MyHookerViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyHookerViewHolder, position: Int) {
        val myHooker = myHookers[position]

        holder.bindMyHooker(context, myHooker, clickCard)
    }

    override fun getItemCount(): Int {
        return myHookers.size
    }
}
