/*
 * Pairs what the hospital screen can do with the lifecycle calls its presenter gets from the
 * activity.
 */
package br.com.misavo.thecrimsrio.hospital

import android.content.Intent

interface HospitalContract {

    interface View {
        fun exitHospital(intent: Intent)
        fun setMessageHospital( message:String)

    }

    interface Presenter {
        fun resume()
        fun pause()
        fun destroy()
    }

}
