/*
 * Binds one VIP package card: position 0 gets the weekly plan image and position 1 the monthly
 * one. A tap on the card calls clickCard with the card's position.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import br.com.misavo.thecrimsrio.R

import com.squareup.picasso.Picasso

class StoreVipPackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindStoreVipPackage(context: Context, clickCard: (Int) -> Unit){

        // Picture
        when(adapterPosition){
            0 -> Picasso.with(context).load(R.drawable.plan_week).into(itemView.findViewById<ImageView>(R.id.picture))
            1 -> Picasso.with(context).load(R.drawable.plan_month).into(itemView.findViewById<ImageView>(R.id.picture))
        }


        // Click Card
        itemView.findViewById<CardView>(R.id.card).setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so the callback gets
            // the card's position at the moment it is clicked.
            clickCard(adapterPosition)
        }
    }

}
