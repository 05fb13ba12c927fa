/*
 * Fills one owned-factory row from a MyFactory. Image, name, description and hourly reward come
 * from its nested factory, while the amount line shows myFactory.money, the sum held by this
 * entry. Only the btnWithdraw button reports taps, passing the row's position to clickCard.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.MyFactory

import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MyFactoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindMyFactory(context: Context, myFactory: MyFactory, clickCard: (Int) -> Unit) {
        Picasso.with(context)
                .load("${context.getString(R.string.BASE_URL)}${myFactory.factory.picture}")
                .into(itemView.findViewById<ImageView>(R.id.picture))

        itemView.findViewById<TextView>(R.id.txtName).text = myFactory.factory.name
        itemView.findViewById<TextView>(R.id.txtDescription).text = myFactory.factory.description
        itemView.findViewById<TextView>(R.id.txtRewardPerHour).text = "Rende por hora R$ ${formatMoney(myFactory.factory.rewardByPeriod)}"
        // This shows money rather than factory.price; 2500 is displayed as "Sua fabrica tem R$
        // 2.500".
        itemView.findViewById<TextView>(R.id.txtPrice).text = "Sua fabrica tem R$ ${formatMoney(myFactory.money)}"

        // The whole card is not clickable here; only the button fires clickCard, with the position
        // read when it is pressed.
        itemView.findViewById<Button>(R.id.btnWithdraw).setOnClickListener { clickCard.invoke(adapterPosition) }
    }

    fun formatMoney(money: Int): String {
        // The pt-BR locale supplies '.' as the grouping separator, and the pattern drops any
        // fraction.
        val df = DecimalFormat("#,##0", DecimalFormatSymbols(Locale("pt", "BR")))

        val big = BigDecimal(money)

        return df.format(big)
    }
}
