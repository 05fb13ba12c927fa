/*
 * Fetches rankings for the ranking view and reports each outcome back to it. Construction injects
 * the API service, logs a screen view and starts the respect request, so the view must be ready to
 * show loading when the presenter is built. Every request shows loading, sends the stored access
 * token, runs on a new thread and delivers its result on the main thread to one shared pair of
 * callbacks.
 */
package br.com.misavo.thecrimsrio.ranking

import android.content.Context

import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.entity.Ranking
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper
import br.com.misavo.thecrimsrio.preferences.Preferences
import br.com.misavo.thecrimsrio.request.ApiService

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RankingPresenter(val view: RankingContract.View,
                       val context: Context) : RankingContract.Presenter {


    @Inject
    lateinit var apiService: ApiService

    /**
     * Shared by all four requests: the list is shown first and the loading dialog is closed after
     * it.
     */
    val rankingSuccess: (List<Ranking>) -> Unit = { rankings ->

        view.buildList(rankings)
        view.closeLoading()

    }

    /**
     * Closes loading before the view opens its error dialog.
     */
    val rankingFailure: (Throwable) -> Unit = {
        view.closeLoading()
        view.erroConnection()
    }

    init {
        // Must run before getRankingRespect below, which reads apiService; a lateinit property
        // throws if it is read before it is assigned.
        CustomApplication.appComponent.inject(this)
        AnalyticsHelper.rankingScreenView()
        getRankingRespect()
    }

    override fun getRankingRespect() {
        view.showLoading()

        // Each request gets its own new thread, while both callbacks run on the main thread, where
        // the view can touch its widgets.
        apiService.getRankingRespect(Preferences.getAccessToken(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    subscribe (rankingSuccess, rankingFailure)

                }

    }

    override fun getRankingTheft() {
        view.showLoading()

        apiService.getRankingTheft(Preferences.getAccessToken(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    subscribe (rankingSuccess, rankingFailure)

                }
    }

    override fun getRankingFight() {
        view.showLoading()

        apiService.getRankingFight(Preferences.getAccessToken(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    subscribe (rankingSuccess, rankingFailure)

                }
    }

    override fun getRankingMoney() {
        view.showLoading()

        apiService.getRankingMoney(Preferences.getAccessToken(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    subscribe (rankingSuccess, rankingFailure)

                }
    }


}
