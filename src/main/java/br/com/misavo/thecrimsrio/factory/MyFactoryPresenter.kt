/*
 * Loads the player's factories from the API and lets the view withdraw money from one of them by
 * its list position. getFactories shows loading, runs the request on a new thread and delivers the
 * result on the main thread, where factorySuccess builds the list, caches it in myFactories and
 * closes loading. withdrawFactory works only from that cache, so nothing happens until a load has
 * succeeded. A successful withdraw publishes the returned profile and reloads the list, while
 * every failure closes loading before telling the view.
 */
package br.com.misavo.thecrimsrio.factory

import android.content.Context
import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.entity.MyFactory
import br.com.misavo.thecrimsrio.entity.Profile
import br.com.misavo.thecrimsrio.manager.ProfileManager
import br.com.misavo.thecrimsrio.preferences.Preferences
import br.com.misavo.thecrimsrio.request.ApiService
import javax.inject.Inject
import retrofit2.HttpException
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyFactoryPresenter(val view: MyFactoryContract.View, val context: Context) : MyFactoryContract.Presenter {

    @Inject lateinit var apiService: ApiService
    @Inject lateinit var profileManager: ProfileManager
    /**
     * Null until the first successful load, and replaced on each later load; withdrawFactory
     * ignores clicks while it is null.
     */
    var myFactories: List<MyFactory>? = null

    init {
        // Must run in init so the lateinit services are set before any call uses them.
        CustomApplication.appComponent.inject(this)
    }

    val factorySuccess = { factories: List<MyFactory> ->
        view.buildList(factories)
        myFactories = factories
        view.closeLoading()
    }

    val factoryFailure = { error: Throwable ->
        view.closeLoading()
        view.errorConnection()
    }

    /**
     * Loading is not closed here; the reload started by getFactories closes it in its own
     * callbacks.
     */
    val factoryWithdrawSuccess = { profile: Profile ->
        profileManager.publish(profile)
        getFactories()
        view.successWithdraw()
    }

    val factoryWithdrawFailure = { error: Throwable ->
        view.closeLoading()
        val errorResponse = (error as? HttpException)?.code()
        // HTTP 412 means the server refused the withdraw
        when (errorResponse) {
            412 -> view.failureWithdraw()
            else -> view.errorConnection()
        }
    }

    fun getFactories() {
        view.showLoading()
        apiService.getMyFactories(Preferences.getAccessToken(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(factorySuccess, factoryFailure)
    }

    fun withdrawFactory(position: Int) {
        // A position outside the cached list makes it[position] throw.
        myFactories?.let { it ->
            if (canWithdraw(it[position])) {
                val id = it[position].id
                view.showLoading()
                apiService.postWithdrawMyFactory(Preferences.getAccessToken(context), id)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(factoryWithdrawSuccess, factoryWithdrawFailure)
            } else {
                view.failureWithdraw()
            }
        }
    }

    fun canWithdraw(myFactory: MyFactory): Boolean {
        // Zero or negative money is rejected locally without calling the API, for example money 0
        // goes straight to failureWithdraw.
        return myFactory.money > 0
    }

    override fun show() {
        getFactories()
    }

    override fun confirmDialog() {
        getFactories()
    }

    override fun clickCard(position: Int) {
        withdrawFactory(position)
    }
}
