/*
 * Holds the latest published Profile and replays it to stream subscribers through a
 * BehaviorSubject.
 */
package br.com.misavo.thecrimsrio.manager

import br.com.misavo.thecrimsrio.entity.Profile
import rx.Observable
import rx.lang.kotlin.BehaviorSubject
import rx.subjects.BehaviorSubject

class ProfileManager {

    var profile: Profile = Profile()

    /**
     * Starts empty, so streams emit nothing before the first publish.
     */
    val subject: BehaviorSubject<Profile> = BehaviorSubject()

    val lastProfile: Profile
        get() = profile

    fun publish(p: Profile) {
        profile = p
        subject.onNext(profile)
    }

    fun stream(): Observable<Profile> {
        return subject
    }
}
