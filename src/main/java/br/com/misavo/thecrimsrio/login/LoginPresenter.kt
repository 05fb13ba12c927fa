/*
 * Logs the user in through Facebook and the app's server, then picks the next screen. If a token
 * is saved, init fetches the profile at once. Otherwise the Facebook result is exchanged for a
 * server token, which is prefixed with "Token " and used to fetch the profile. Requests run on a
 * new thread and their results come back on the main thread to the three lambda fields. These show
 * errors, publish the profile to ProfileManager and save the token. init must run first, because
 * it injects the services the requests need.
 */
package br.com.misavo.thecrimsrio.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.activity.MainActivity
import br.com.misavo.thecrimsrio.entity.Profile
import br.com.misavo.thecrimsrio.hospital.HospitalActivity
import br.com.misavo.thecrimsrio.manager.ProfileManager
import br.com.misavo.thecrimsrio.model.ProfileModelRest
import br.com.misavo.thecrimsrio.model.TokenModelRest
import br.com.misavo.thecrimsrio.preferences.Preferences
import br.com.misavo.thecrimsrio.request.ApiService
import br.com.misavo.thecrimsrio.tutorial.TutorialActivity
import br.com.misavo.thecrimsrio.util.Alert
import br.com.misavo.thecrimsrio.util.Logg
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.util.Arrays
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoginPresenter(val view: LoginContract.View, val context: Context) : LoginContract.Presenter, FacebookCallback<LoginResult> {

    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var profileManager: ProfileManager

    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Holds the formatted token between the token request and the profile request.
     * successGetProfile then copies it into the user and into Preferences.
     */
    var accessToken: String? = ""


    val successGetTokenProfile: (TokenModelRest) -> Unit = {
        if (it.success) {
            // The server token becomes "Token <value>". A null token gives "Token null".
            accessToken = formatAccessToken(it.data?.token)
            getProfile(accessToken)
        } else {
            view.hideLoading()
            view.errorLogin()
        }
    }

    val successGetProfile: (ProfileModelRest) -> Unit = { result: ProfileModelRest ->
        view.hideLoading()
        if (result.success) {
            // A missing user or ban flag counts as not banned. A banned user gets only an alert
            // and no next screen.
            val ban = result.data?.user?.ban ?: false
            if (ban) {
                Alert.ban(context)
            } else {
                result.data?.user?.acessToken = accessToken
                // Saved so that init can skip Facebook on the next launch.
                saveToken(accessToken)
                result.data?.let {
                    profileManager.publish(it.user)
                }

                controlNextActivity(result.data.user)
            }
        } else
            view.errorLogin()
    }

    /**
     * Request failures hide the dialog too.
     */
    val failureRequest: (Throwable) -> Unit = { _: Throwable ->
        view.errorLogin()
        view.hideLoading()
    }


    override fun init() {
        CustomApplication.appComponent.inject(this)
        // An empty saved token leaves the screen idle until loginFacebook is called.
        if (haveToken()) {
            view.showLoading()
            accessToken = Preferences.getAccessToken(context)
            getProfile(accessToken)
        }
    }

    override fun loginFacebook(activity: Activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"))
        // The callback is registered again on each call, and results reach it only through
        // returnFacebook.
        LoginManager.getInstance().registerCallback(callbackManager, this)
    }

    override fun returnFacebook(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSuccess(result: LoginResult?) {
        Logg.d("teste", "logou! ")
        Logg.d("teste", "token: " + result?.accessToken)
        view.showLoading()
        getTokenProfile(result?.accessToken?.token)
    }

    /**
     * Cancel and error only log. No dialog is open yet, since showLoading runs only in onSuccess.
     */
    override fun onCancel() {
        Log.d("teste", "cancelou")
    }

    override fun onError(error: FacebookException?) {
        Log.d("teste", "erro: $error")
    }

    fun haveToken(): Boolean {
        return Preferences.getAccessToken(context).isNotEmpty()
    }

    fun getTokenProfile(token: String?) {
        apiService.getToken(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successGetTokenProfile, failureRequest)
    }

    fun getProfile(accessToken: String?) {
        apiService.getProfile(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successGetProfile, failureRequest)
    }

    fun controlNextActivity(profile: Profile) {
        // The tutorial comes first. A profile with a hospital value still goes to the tutorial
        // while the tutorial has not been viewed.
        val intent = when {
            showTutorial() -> Intent(context, TutorialActivity::class.java)
            isHospital(profile) -> Intent(context, HospitalActivity::class.java)
            else -> Intent(context, MainActivity::class.java)
        }
        view.callNextActivity(intent)
        view.closeActivity()
    }

    fun isHospital(profile: Profile): Boolean = profile.hospital != null

    fun showTutorial(): Boolean = !Preferences.getViewTutorial(context)


    fun saveToken(accessToken: String?) {
        Preferences.setAccessToken(context, accessToken)
    }

    fun formatAccessToken(accessToken: String?): String = "Token $accessToken"


}
