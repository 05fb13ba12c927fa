/*
 * Backs the owned-factory list: RecyclerView sizes it from myFactories, creates rows from
 * item_my_factory, and each bind hands one MyFactory, the Context and clickCard to
 * MyFactoryViewHolder.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.MyFactory

class MyFactoryAdapter(val context: Context, val myFactories: List<MyFactory>, val clickCard: (Int) -> Unit) : RecyclerView.Adapter<MyFactoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyFactoryViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_my_factory, parent, false)

        return MyFactoryViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyFactoryViewHolder, position: Int) {
        val myFactory = myFactories[position]

        holder.bindMyFactory(context, myFactory, clickCard)
    }

    override fun getItemCount(): Int {
        // An empty myFactories gives zero rows, so no bind runs and clickCard is never called.
        return myFactories.size
    }
}
