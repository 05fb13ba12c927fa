/*
 * Sells ruby packs through Google Play in-app billing and activates weekly or monthly VIP packages
 * through the app's API, reporting progress to the store view. Construction injects the
 * dependencies, fills both lists in the view and starts a BillingProcessor with this presenter as
 * its handler. The activity must forward onActivityResult so the library can finish a purchase. A
 * ruby click records the amount and product id and launches the purchase. On success the purchase
 * is consumed and the recorded amount is posted to the server. Server calls run on a new thread,
 * deliver on the main thread and publish the returned Profile, and destroy cancels pending calls
 * and releases billing.
 */
package br.com.misavo.thecrimsrio.storevip

import android.app.Activity
import android.content.Intent
import android.util.Log

import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.entity.Profile
import br.com.misavo.thecrimsrio.manager.ProfileManager
import br.com.misavo.thecrimsrio.preferences.Preferences
import br.com.misavo.thecrimsrio.request.ApiService

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class StoreVipPresenter(val view: StoreVipContract.View, val activity: Activity) : StoreVipContract.Presenter, BillingProcessor.IBillingHandler {

    @Inject lateinit var apiService: ApiService
    @Inject lateinit var profileManager: ProfileManager
    /**
     * Holds the last selected pack. onProductPurchased posts this stored amount rather than
     * deriving it from the product id it receives, so clickListRuby must run before a purchase
     * completes.
     */
    var rubyAmount = 0
    var productId = ""
    lateinit var bp: BillingProcessor
    val subscriptions = CompositeSubscription()
    // Google Play licensing public key handed to the billing library
    val api_key = "YOUR_GOOGLE_PLAY_LICENSE_KEY"

    init {
        CustomApplication.appComponent.inject(this)
        view.showListRuby()
        view.showListPackage()
        bp = BillingProcessor.newBillingProcessor(activity, api_key, this)
        bp.initialize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = bp.handleActivityResult(requestCode, resultCode, data)

    /**
     * Position 1, for example, sets rubyAmount to 200 and productId to "ruby_200" before the
     * purchase flow opens.
     */
    override fun clickListRuby(position: Int) {
        when(position) {
            0 -> {
                rubyAmount = 80
                productId = "ruby_80"
            }
            1 -> {
                rubyAmount = 200
                productId = "ruby_200"
            }
            2 -> {
                rubyAmount = 500
                productId = "ruby_500"
            }
        }

        bp.purchase(activity, productId)
    }

    override fun clickListPackage(position: Int) {

        when (position) {
            0 -> activePackageWeek()
            1 -> activePackageMonth()
        }
    }

    override fun onBillingInitialized() {
        Log.d("Compras", "inicializou")
    }

    override fun onPurchaseHistoryRestored() {
        Log.d("Compras", "historico de compras")
    }

    override fun onProductPurchased(productId: String?, details: TransactionDetails?) {

        // Consuming the product lets the same ruby pack be bought again.
        bp.consumePurchase(productId)

        view.showLoading()
        // The stored access token authenticates the recharge. Adding the call to subscriptions
        // lets destroy cancel it if it is still pending.
        subscriptions.add(apiService.postRechargeRuby(Preferences.getAccessToken(activity), rubyAmount)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rechargeSuccess, rechargeFailure))
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        view.failureRecharge()
    }

    /**
     * Runs on the main thread and passes the server's updated profile to profileManager before
     * closing the loading view.
     */
    val rechargeSuccess: (Profile) -> Unit = {
        profileManager.publish(it)
        view.closeLoading()
        view.successRecharge()
    }

    val rechargeFailure: (Throwable) -> Unit = {
        view.closeLoading()
        view.failureRecharge()
    }


    /**
     * Differs from activePackageWeek only in the endpoint. Both share the VIP success and failure
     * callbacks.
     */
    fun activePackageMonth() {
        view.showLoading()
        subscriptions.add(apiService.postPackageVipMonth(Preferences.getAccessToken(activity))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activePackageVIPSuccess, activePackageVIPFailure))
    }

    fun activePackageWeek() {
        view.showLoading()
        subscriptions.add(apiService.postPackageVipWeek(Preferences.getAccessToken(activity))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activePackageVIPSuccess, activePackageVIPFailure))
    }

    val activePackageVIPSuccess: (Profile) -> Unit = {
        profileManager.publish(it)
        view.closeLoading()
        view.successActivePackageVip()
    }

    val activePackageVIPFailure: (Throwable) -> Unit = {
        view.closeLoading()
        view.failureActivePackageVip()
    }

    /**
     * Clearing unsubscribes pending requests, so their callbacks no longer reach the view. Release
     * then frees the billing processor.
     */
    override fun destroy() {
        subscriptions.clear()
        bp.release()
    }
}
