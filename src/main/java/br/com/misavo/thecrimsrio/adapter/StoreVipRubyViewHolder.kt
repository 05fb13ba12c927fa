/*
 * Binds one ruby card: positions 0, 1 and 2 load the ruby_80, ruby_200 and ruby_500 drawables
 * through Picasso. A tap calls clickCard with the card's position, so the caller receives 0 to 2
 * in the same order as the images.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import br.com.misavo.thecrimsrio.R

import com.squareup.picasso.Picasso

class StoreVipRubyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindStoreVipRuby(context: Context, clickCard: (Int) -> Unit){

        // Picture
        when(adapterPosition){
            0 -> Picasso.with(context).load(R.drawable.ruby_80).into(itemView.findViewById<ImageView>(R.id.picture))
            1 -> Picasso.with(context).load(R.drawable.ruby_200).into(itemView.findViewById<ImageView>(R.id.picture))
            2 -> Picasso.with(context).load(R.drawable.ruby_500).into(itemView.findViewById<ImageView>(R.id.picture))
        }


        // Click Card
        itemView.findViewById<CardView>(R.id.card).setOnClickListener {
            // Read on each tap, so the index matches the image chosen above for the same position.
            clickCard(adapterPosition)
        }
    }

}
