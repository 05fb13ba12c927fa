/*
 * Presenter that loads the user's hookers from the API and withdraws money from the one chosen by
 * card position. Each request runs on a new thread and delivers to the main thread, where the
 * callback lambdas update the view. A successful withdrawal publishes the returned Profile to the
 * shared ProfileManager and then reloads the list. Dependencies are injected in init, before any
 * method uses them.
 */
package br.com.misavo.thecrimsrio.myhooker

import android.content.Context

import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.entity.MyHooker
import br.com.misavo.thecrimsrio.entity.Profile
import br.com.misavo.thecrimsrio.hooker.MyHookerContract
import br.com.misavo.thecrimsrio.manager.ProfileManager
import br.com.misavo.thecrimsrio.preferences.Preferences
import br.com.misavo.thecrimsrio.request.ApiService

import javax.inject.Inject

import retrofit2.HttpException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyHookerPresenter(val view: MyHookerContract.View, val context: Context) : MyHookerContract.Presenter {

    @Inject lateinit var apiService: ApiService
    @Inject lateinit var profileManager: ProfileManager

    /**
     * Null until the first successful load; while it is null, withdrawHooker does nothing.
     */
    var myHookers: List<MyHooker>? = null

    init {
        CustomApplication.appComponent.inject(this)
    }

    override fun show() {
        getMyHookers()
    }

    /**
     * The position must index the cached list. A hooker whose money is zero or negative gets
     * failureWithdraw with no request sent.
     */
    fun withdrawHooker(position: Int) {
        myHookers?.apply {
            if (canWithdraw(this[position])) {
                val id = this[position].id
                view.showLoading()
                apiService
                        .postWithdrawMyHooker(Preferences.getAccessToken(context), id)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(hookerWithdrawSuccess, hookerWithdrawFailure)
            } else {
                view.failureWithdraw()
            }
        }
    }

    override fun clickCard(position: Int) {
        withdrawHooker(position)
    }

    fun getMyHookers() {
        view.showLoading()
        apiService
                .getMyHookers(Preferences.getAccessToken(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hookerSuccess, hookerFailure)
    }

    val hookerSuccess: (MutableList<MyHooker>) -> Unit = { hookers ->
        with(view) {
            buildList(hookers)
            // Cached after buildList, so later clicks index the same list the view shows.
            myHookers = hookers
            closeLoading()
        }
    }

    val hookerFailure: (Throwable) -> Unit = {
        with(view) {
            closeLoading()
            errorConnection()
        }
    }

    /**
     * Only a positive balance qualifies, so a money value of 0 is refused before any request.
     */
    fun canWithdraw(myHooker: MyHooker) = myHooker.money > 0

    /**
     * Confirming the dialog refreshes the list from the server.
     */
    override fun confirmDialog() {
        getMyHookers()
    }

    /**
     * Loading is not closed here: the getMyHookers reload reopens it and closes it on success or
     * failure.
     */
    val hookerWithdrawSuccess: (Profile) -> Unit = {
        profileManager.publish(it)
        getMyHookers()
        view.successWithdraw()
    }

    val hookerWithdrawFailure: (Throwable) -> Unit = {
        with(view) {
            closeLoading()
            // HTTP 412 means the withdrawal was refused; anything else is a connection error
            if ((it as? HttpException)?.code() == 412)
                failureWithdraw()
            else
                errorConnection()
        }
    }
}
