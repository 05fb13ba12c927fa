/*
 * Fills one ranking row with a 1-based rank, an avatar, the nickname and a description line. The
 * avatar is loaded by Picasso from the BASE_URL string resource joined with the entry's picture
 * path. The metric in the description depends on the RankingMode, and numbers are grouped with
 * pt-BR separators by the two format helpers.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.Ranking
import br.com.misavo.thecrimsrio.entity.RankingMode

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class RankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The rank comes from adapterPosition, not from ranking, so list order sets the displayed
     * rank: position 0 shows 1.
     */
    fun bindRanking(context: Context, ranking: Ranking, mode: RankingMode) {

        // Position
        itemView.findViewById<TextView>(R.id.position).text = (adapterPosition + 1).toString()

        // Picture
        Picasso.with(context)
                .load(context.getString(R.string.BASE_URL)+ranking.picture)
                .into(itemView.findViewById<CircleImageView>(R.id.picture))

        // Name
        itemView.findViewById<TextView>(R.id.nickname).text = ranking.nickname

        // Description
        when (mode) {
            // Each branch picks one Ranking field and a suffix, e.g. respect 1234567 shows as
            // 1.234.567 respeito.
            RankingMode.RESPECT -> itemView.findViewById<TextView>(R.id.description).text = formatDefault(ranking.respect) + " respeito"
            RankingMode.THEFT -> itemView.findViewById<TextView>(R.id.description).text = formatDefault(ranking.victoryTheft) + " roubos"
            RankingMode.FIGHT -> itemView.findViewById<TextView>(R.id.description).text = formatDefault(ranking.victoryFight) + " vitorias"
            RankingMode.MONEY -> itemView.findViewById<TextView>(R.id.description).text = "R$ " + formatMoney(ranking.money)
        }

    }

    /**
     * Pattern #,##0 shows no decimals and groups thousands with the pt-BR dot, so 2500 becomes
     * 2.500 and appears as R$ 2.500.
     */
    fun formatMoney(money: Int): String {
        val df = DecimalFormat("#,##0", DecimalFormatSymbols(Locale("pt", "BR")))
        val value = BigDecimal(money)
        return df.format(value)
    }

    fun formatDefault(number: Int): String {
        val df = DecimalFormat("#,##0", DecimalFormatSymbols(Locale("pt", "BR")))
        val value = BigDecimal(number)
        return df.format(value)
    }
}
