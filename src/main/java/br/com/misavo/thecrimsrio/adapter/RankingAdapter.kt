/*
 * Lists Ranking entries in item_ranking rows, in list order. Every row is bound with the same mode
 * given at construction, so all rows share one RankingMode for the adapter's lifetime.
 */
package br.com.misavo.thecrimsrio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.Ranking
import br.com.misavo.thecrimsrio.entity.RankingMode

/**
 * This adapter takes no click callback, so nothing here forwards taps on ranking rows.
 */
class RankingAdapter(val context: Context, val rankings: List<Ranking>, val mode: RankingMode) : RecyclerView.Adapter<RankingViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ranking, parent, false)

        return RankingViewHolder(v)
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        val ranking = rankings[position]

        holder.bindRanking(context, ranking, mode)
    }

    override fun getItemCount(): Int {
        return rankings.size
    }
}
