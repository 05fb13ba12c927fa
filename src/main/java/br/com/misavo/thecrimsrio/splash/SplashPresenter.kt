/*
 * Runs the startup check behind the splash screen: two API requests run on their own threads, zip
 * waits for both, and the version number in the first response picks one of three outcomes. A
 * version above the fixed threshold opens the store page, zero shows a maintenance message whose
 * button closes the screen, and anything else opens login. The subscription is kept so destroy can
 * cancel it, and apiService is only injected inside init, so init must run before either request
 * method.
 */
package br.com.misavo.thecrimsrio.splash

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log

import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.login.LoginActivity
import br.com.misavo.thecrimsrio.model.AvcModelRest
import br.com.misavo.thecrimsrio.model.RoundModelRest
import br.com.misavo.thecrimsrio.request.ApiService
import br.com.misavo.thecrimsrio.util.Alert

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SplashPresenter(val context: Context, val view: SplashContract.View): SplashContract.Presenter{

    /**
     * Filled by the injection in init; reading it earlier throws because it is lateinit.
     */
    @Inject lateinit var apiService: ApiService
    var subscription: Subscription? = null

    override fun init(){
        CustomApplication.appComponent.inject(this)

        val avcRequest = this.avcRequest()
        val roundRequest = this.roundRequest()

        // zip calls the combiner only after both requests emit. If either fails, no branch runs
        // and the connection error dialog offers to run the check again.
        subscription = Observable.zip(avcRequest,roundRequest,completeRequestAvcRound)
                .subscribe(
                        {
                            Log.d("Test", "onNext")
                        },
                        {
                            Log.d("Test", "onError")
                            Alert.erroConnection(context, DialogInterface.OnClickListener { _, _ -> init() })
                        },
                        {
                            Log.d("Test", "onCompleted")
                        }
                )
    }

    /**
     * Order matters: the new-version test runs first, so 38 opens the store, 0 fails that test and
     * reaches the maintenance branch, and 37 falls through to login. The round response is not
     * read here, but zip still waits for it.
     */
    val completeRequestAvcRound : (AvcModelRest, RoundModelRest) -> Unit = {

        avc : AvcModelRest, round: RoundModelRest ->

        when{
            existNewVersion(avc.data.version.toInt())->{
                callPlayStore()
            }

            serverHasManutence(avc.data.version.toInt())->{
                view.showMessage(DialogInterface.OnClickListener { dialog, which ->
                    view.close()
                })
            }

            else-> {
                val intent = Intent(context, LoginActivity::class.java)
                view.gotoNextActivity(intent)
            }
        }
    }

    fun avcRequest() : Observable<AvcModelRest>{
        return apiService.getAvc()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {  }
    }

    fun roundRequest() : Observable<RoundModelRest>{
        return apiService.getRound()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {  }
    }

    override fun destroy() {
        // subscription stays null until init subscribes, hence the null check.
        subscription?.unsubscribe()
    }

    fun existNewVersion(versionAvc: Int): Boolean{
        return 37<versionAvc
    }

    fun serverHasManutence(versionAvc: Int) : Boolean{
        return versionAvc == 0
    }

    fun callPlayStore() {
        val appPackageName = context.getPackageName()
        // Tries the store app's market scheme first; if no app handles it, startActivity throws
        // ActivityNotFoundException and the web page for the same package opens instead.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }
}
