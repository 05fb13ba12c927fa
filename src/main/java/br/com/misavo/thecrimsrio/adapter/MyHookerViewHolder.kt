/*
 * Fills one owned-hooker row from a MyHooker. Picture, name, description and hourly reward come
 * from the nested hooker, while the amount line shows myHooker.money held by this entry. Taps
 * reach clickCard only through btnWithdraw, and all amounts print as whole reais with pt-BR
 * grouping.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.MyHooker

import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MyHookerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindMyHooker(context: Context, myHooker: MyHooker, clickCard: (Int) -> Unit) {
        // The image URL is BASE_URL followed directly by hooker.picture, with no separator added.
        Picasso.with(context)
                .load("${context.getString(R.string.BASE_URL)}${myHooker.hooker.picture}")
                .into(itemView.findViewById<ImageView>(R.id.picture))

        itemView.findViewById<TextView>(R.id.txtName).text = myHooker.hooker.name
        itemView.findViewById<TextView>(R.id.txtDescription).text = myHooker.hooker.description
        itemView.findViewById<TextView>(R.id.txtRewardPerHour).text = "Rende por hora R$ ${formatMoney(myHooker.hooker.rewardByPeriod)}"
        itemView.findViewById<TextView>(R.id.txtPrice).text = "Sua puta tem R$ ${formatMoney(myHooker.money)}"

        // The position is read at tap time; while the row has no position, such as during removal,
        // it is -1 (NO_POSITION).
        itemView.findViewById<Button>(R.id.btnWithdraw).setOnClickListener { clickCard.invoke(adapterPosition) }
    }

    fun formatMoney(money: Int): String {
        val df = DecimalFormat("#,##0", DecimalFormatSymbols(Locale("pt", "BR")))

        val big = BigDecimal(money)

        return df.format(big)
    }
}
