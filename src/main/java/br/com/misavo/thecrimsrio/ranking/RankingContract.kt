/*
 * Pairs a ranking view, which shows lists, errors and a loading state, with a presenter that
 * fetches one of four rankings.
 */
package br.com.misavo.thecrimsrio.ranking

import br.com.misavo.thecrimsrio.entity.Ranking

interface RankingContract {

    interface View {

        fun buildList(rankings: List<Ranking>)

        fun erroConnection()

        fun showLoading()

        fun closeLoading()

    }


    interface Presenter {

        fun getRankingRespect()

        fun getRankingTheft()

        fun getRankingFight()

        fun getRankingMoney()


    }


}
