/*
 * Shows one item_factory card per entry of factories, in list order; binding passes the Factory,
 * the held Context and clickCard to FactoryViewHolder, which fills the card and reports taps by
 * position.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.Factory

class FactoryAdapter(val context: Context, val factories: List<Factory>, val clickCard: (Int) -> Unit) : RecyclerView.Adapter<FactoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FactoryViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself; parent only
        // supplies the layout params.
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_factory, parent, false)

        return FactoryViewHolder(v)
    }

    override fun onBindViewHolder(holder: FactoryViewHolder, position: Int) {
        val factory = factories[position]

        holder.bindFactory(context, factory, clickCard)
    }

    override fun getItemCount(): Int {
        return factories.size
    }
}
