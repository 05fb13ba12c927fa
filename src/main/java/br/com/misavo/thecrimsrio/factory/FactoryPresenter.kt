/*
 * Loads the factory list from ApiService and buys a factory when its card is tapped. Dagger
 * injection in init fills apiService and profileManager before any request. Both requests
 * subscribe on a new thread and deliver on the main thread. Each shows the loading dialog first,
 * and every callback closes it. The last loaded list is cached in factories, and the tapped
 * position indexes into it. A successful purchase hands the returned profile to profileManager.
 * Before any purchase request is sent, canBuy checks the price against profileManager.lastProfile.
 */
package br.com.misavo.thecrimsrio.factory

import android.content.Context

import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.entity.Factory
import br.com.misavo.thecrimsrio.entity.Profile
import br.com.misavo.thecrimsrio.manager.ProfileManager
import br.com.misavo.thecrimsrio.preferences.Preferences
import br.com.misavo.thecrimsrio.request.ApiService

import javax.inject.Inject

import retrofit2.HttpException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FactoryPresenter(val view: FactoryContract.View, val context: Context) : FactoryContract.Presenter {
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var profileManager: ProfileManager

    /**
     * Null until the first successful load, so taps before then do nothing.
     */
    var factories : List<Factory>? = null

    init {
        // Must run before apiService or profileManager is touched, or the lateinit access throws.
        CustomApplication.appComponent.inject(this)
    }

    /**
     * Caches the same list given to the view, so clicked positions line up with the cached items.
     */
    val factorySuccess : (List<Factory>) -> Unit = {factories ->
        view.buildList(factories)
        this@FactoryPresenter.factories = factories
        view.closeLoading()
    }

    val factoryFailure : (Throwable) -> Unit = {error ->
        view.closeLoading()
        view.errorConnection()
    }

    /**
     * Passes the updated profile returned by the purchase to profileManager before reporting
     * success.
     */
    val factoryBuySuccess : (Profile) -> Unit = {profile ->
        profileManager.publish(profile)
        view.closeLoading()
        view.successBuy()
    }

    // HTTP 412 means the player lacks the money for the purchase
    val factoryBuyFailure : (Throwable) -> Unit = {error ->
        view.closeLoading()
        if(error is HttpException && error.code().equals(412))
        {
            view.failureBuy()
        }
        else{
            // Any other error, including non-HTTP failures, opens the connection dialog, whose
            // confirm reloads the list rather than retrying the purchase.
            view.errorConnection()
        }
    }

    override fun clickCard(position: Int) {
        buyFactory(position)
    }

    fun buyFactory(position: Int){
        if(factories != null){
            // Checks locally before calling the network. For example, with 500 in money and a
            // price of 800, failureBuy is shown without a request, while a price of exactly 500
            // passes because the test is >=.
            if(canBuy(factories!![position]) ){
                var id = factories!![position].id
                view.showLoading()
                apiService.postBuyFactory(Preferences.getAccessToken(context), id)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(factoryBuySuccess, factoryBuyFailure)
            }
            else{
                view.failureBuy()
            }
        }
    }

    override fun confirmDialog() {
        // Both load and purchase errors lead here through the error dialog, and both simply reload
        // the list.
        loadFactories()
    }

    override fun show() {
        loadFactories()
    }

    fun loadFactories(){
        view.showLoading()
        apiService.getFactories(Preferences.getAccessToken(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(factorySuccess, factoryFailure)
    }

    fun canBuy(factory: Factory): Boolean{
        return profileManager.lastProfile.attr_grana >= factory.price
    }
}
