/*
 * Keeps the user on the hospital screen until a newer profile arrives, then sends them to
 * MainActivity. On construction it injects ProfileManager, subscribes to the profile stream and
 * writes a message with the name and discharge time from the last profile. The activity must call
 * resume and pause, so the app's profile update timer runs only while the screen is shown. It must
 * also call destroy to end the subscription.
 */
package br.com.misavo.thecrimsrio.hospital

import android.app.Activity
import android.content.Intent
import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.activity.MainActivity
import br.com.misavo.thecrimsrio.manager.ProfileManager
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import rx.Subscription

class HospitalPresenter(val view: HospitalContract.View, val activity: Activity) : HospitalContract.Presenter {

    @Inject
    lateinit var profileManager: ProfileManager

    var profileSubscribe: Subscription? = null


    init {
        CustomApplication.appComponent.inject(this)

        subscribeProfile()

        view.setMessageHospital(getMessageHospital())
    }

    override fun resume() {
        CustomApplication.getInstance().startTimerForUpdateProfile(activity)
    }

    override fun pause() {
        CustomApplication.getInstance().stopTimerForUpdateProfile()
    }

    override fun destroy() {
        unsubscribeProfile()
    }


    fun subscribeProfile() {
        // Any published profile, whatever it contains, leaves the hospital for MainActivity.
        // The stream replays the profile that sent the user here; only a newer one leaves.
        profileSubscribe = profileManager.stream().skip(if (profileManager.subject.hasValue()) 1 else 0).subscribe({
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            view.exitHospital(intent)

        })

    }

    fun unsubscribeProfile() {
        // Only a live subscription is ended, so a second destroy does nothing.
        if (profileSubscribe != null && !profileSubscribe!!.isUnsubscribed)
            profileSubscribe!!.unsubscribe()
    }


    /**
     * Reads the hospital end time from the last profile's hospital text.
     */
    fun calculateDateEndHospital(): Date {
        var date = Date()
        try {
            // The pattern has no time zone, so the text is read in the device's default zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            // If the value is null or does not match the pattern, the exception is caught and date
            // keeps the current time. The message then shows now as the end time.
            date = sdf.parse(profileManager.lastProfile.hospital)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return date
    }


    fun getMessageHospital(): String {

        val sdfLocal = SimpleDateFormat("dd/MM/yyyy HH:mm")
        val date = calculateDateEndHospital()

        return String.format(activity.getString(R.string.hospital_message), profileManager.lastProfile.name, sdfLocal.format(date))
    }
}
