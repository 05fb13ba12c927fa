package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.Hooker

/**
 * One card per hooker in hookers. clickCard gets the tapped card's position, used as an index
 * into that list.
 */
class HookerAdapter(val context: Context, val hookers: List<Hooker>, val clickCard: (Int) -> Unit) : RecyclerView.Adapter<HookerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HookerViewHolder {
        // attachToRoot is false; RecyclerView adds the item view to the parent itself.
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hooker, parent, false)

        return HookerViewHolder(v)
    }

    override fun onBindViewHolder(holder: HookerViewHolder, position: Int) {
        val hooker = hookers[position]

        holder.bindHooker(context, hooker, clickCard)
    }

    override fun getItemCount(): Int {
        return hookers.size
    }
}
