/*
 * Drives a screen that lists Hooker offers and buys one. Both show and confirmDialog fetch the
 * list from apiService with the stored access token on a new thread, and the handlers run on the
 * Android main thread; a successful load is rendered and cached in hookers. clickCard finds the
 * cached entry by position, checks the last profile's attr_grana against its price locally, and
 * only then posts the purchase. A successful buy returns a Profile that is handed to
 * profileManager, and each request path ends by closing the loading indicator.
 */
package br.com.misavo.thecrimsrio.hooker

import android.annotation.SuppressLint
import android.content.Context
import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.entity.Hooker
import br.com.misavo.thecrimsrio.entity.Profile
import br.com.misavo.thecrimsrio.manager.ProfileManager
import br.com.misavo.thecrimsrio.preferences.Preferences
import br.com.misavo.thecrimsrio.request.ApiService
import javax.inject.Inject
import retrofit2.HttpException
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The Subscription returned by each subscribe call is not kept, which is what this lint
 * suppression covers.
 */
@SuppressLint("CheckResult")
class HookerPresenter(val view: HookerContract.View, val context: Context) : HookerContract.Presenter {

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var profileManager: ProfileManager

    var hookers: List<Hooker>? = null

    init {
        // Fills apiService and profileManager; touching either lateinit field before this runs
        // throws UninitializedPropertyAccessException.
        CustomApplication.appComponent.inject(this)
    }

    override fun show() {
        getHookers()
    }

    /**
     * Retry from the connection-error dialog reloads the whole list.
     */
    override fun confirmDialog() {
        getHookers()
    }

    override fun clickCard(position: Int) {
        buyHooker(position)
    }

    /**
     * The cache is replaced only on a successful load, so buyHooker indexes the same list the view
     * was built from.
     */
    val hookerSuccess: (List<Hooker>) -> Unit = { hookers ->
        view.buildList(hookers)
        this.hookers = hookers
        view.closeLoading()
    }

    val hookerFailure: (Throwable) -> Unit = {
        view.closeLoading()
        view.errorConnection()
    }

    val hookerBuySuccess: (Profile) -> Unit = { profile ->
        profileManager.publish(profile)
        view.closeLoading()
        view.successBuy()
    }

    // HTTP 412 means the purchase was refused; anything else is treated as a connection error
    val hookerBuyFailure: (Throwable) -> Unit = { error ->
        view.closeLoading()
        val err = error as? HttpException
        if(err?.code() == 412){
            view.failureBuy()
        }else{
            view.errorConnection()
        }
    }

    fun getHookers(){
        apiService.getHookers(Preferences.getAccessToken(context))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(hookerSuccess,hookerFailure)

        view.showLoading()
    }

    fun buyHooker(position: Int){
        // With no cached list (not loaded yet, or the load failed) a card click does nothing.
        hookers?.let {
            // Example: attr_grana 100 and price 100 sends the request; price 150 shows failureBuy
            // without any network call.
            if(canBuy(it[position])) {
                val id = it[position].id
                view.showLoading()

                apiService.postBuyHooker(Preferences.getAccessToken(context),id)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(hookerBuySuccess, hookerBuyFailure)
            }else{
                view.failureBuy()
            }
        }
    }

    fun canBuy(hooker: Hooker): Boolean {
        // Uses the locally held profile, so the server can still refuse the buy, which reaches the
        // 412 branch.
        return profileManager.lastProfile.attr_grana >= hooker.price
    }
}
