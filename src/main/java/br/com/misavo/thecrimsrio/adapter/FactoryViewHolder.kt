/*
 * Fills one factory card. It loads the picture from the BASE_URL string resource joined to the
 * Factory's picture path, writes name, description, hourly reward and price, and sends card taps
 * to the callback. Money goes through formatMoney, which shows whole reais with pt-BR grouping.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.Factory

import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class FactoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindFactory(context: Context, factory: Factory, clickCard: (Int) -> Unit) {
        Picasso.with(context)
                .load("${context.getString(R.string.BASE_URL)}${factory.picture}")
                .into(itemView.findViewById<ImageView>(R.id.picture))

        itemView.findViewById<TextView>(R.id.txtName).text = factory.name
        itemView.findViewById<TextView>(R.id.txtDescription).text = factory.description
        itemView.findViewById<TextView>(R.id.txtRewardPerHour).text = "Rende por hora R$ ${formatMoney(factory.rewardByPeriod)}"
        itemView.findViewById<TextView>(R.id.txtPrice).text = "R$ ${formatMoney(factory.price)}"

        // adapterPosition is read at tap time, not bind time, so it follows later moves; it is -1
        // (NO_POSITION) if the holder has no position then.
        itemView.findViewById<CardView>(R.id.card).setOnClickListener { clickCard.invoke(adapterPosition) }
    }

    fun formatMoney(money: Int): String {
        // No decimals and '.' for grouping: 1234567 prints as "1.234.567", and 0 prints as "0"
        // because of the trailing 0 in the pattern.
        val df = DecimalFormat("#,##0", DecimalFormatSymbols(Locale("pt", "BR")))

        val big = BigDecimal(money)

        return df.format(big)
    }
}
