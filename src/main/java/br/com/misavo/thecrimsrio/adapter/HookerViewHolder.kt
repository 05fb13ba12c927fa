/*
 * Fills one hooker card from a Hooker: picture, name, description, hourly reward and price. Both
 * amounts pass through formatMoney, so they show as whole reais with pt-BR digit grouping. A tap
 * anywhere on the card sends the holder's current position to clickCard.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.Hooker

import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class HookerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindHooker(context: Context, hooker: Hooker, clickCard: (Int) -> Unit) {
        // The URL is plain concatenation with nothing inserted between, so BASE_URL and picture
        // must join into a full address.
        Picasso.with(context)
                .load("${context.getString(R.string.BASE_URL)}${hooker.picture}")
                .into(itemView.findViewById<ImageView>(R.id.picture))

        itemView.findViewById<TextView>(R.id.txtName).text = hooker.name
        itemView.findViewById<TextView>(R.id.txtDescription).text = hooker.description
        itemView.findViewById<TextView>(R.id.txtRewardPerHour).text = "Rende por hora R$ ${formatMoney(hooker.rewardByPeriod)}"
        itemView.findViewById<TextView>(R.id.txtPrice).text = "R$ ${formatMoney(hooker.price)}"

        // Setting the listener on each bind replaces the one from a recycled item, so taps never
        // stack.
        itemView.findViewById<CardView>(R.id.card).setOnClickListener { clickCard.invoke(adapterPosition) }
    }

    fun formatMoney(money: Int): String {
        // A new formatter is built per call; -1500 gives "-1.500" and 999 gives "999".
        val df = DecimalFormat("#,##0", DecimalFormatSymbols(Locale("pt", "BR")))

        val big = BigDecimal(money)

        return df.format(big)
    }
}
