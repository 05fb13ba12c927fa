/*
 * Declares the app-wide Dagger graph built from AppModule and ApiModule. Each inject overload
 * fills the @Inject fields of an object that was created elsewhere. Those objects call it on
 * themselves, as ChatPresenter does from its init block through CustomApplication.appComponent.
 * Fields resolved this way draw from this single component. Scoped bindings such as ProfileManager
 * are therefore shared by every injected class.
 */
package br.com.misavo.thecrimsrio.di.component

import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.activity.MainActivity
import br.com.misavo.thecrimsrio.adapter.EquipAdapter
import br.com.misavo.thecrimsrio.adapter.MyEquipAdapter
import br.com.misavo.thecrimsrio.adapter.ThiefLocalAdapter
import br.com.misavo.thecrimsrio.chat.ChatPresenter
import br.com.misavo.thecrimsrio.di.module.ApiModule
import br.com.misavo.thecrimsrio.di.module.AppModule
import br.com.misavo.thecrimsrio.factory.FactoryPresenter
import br.com.misavo.thecrimsrio.factory.MyFactoryPresenter
import br.com.misavo.thecrimsrio.fragment.FightFragment
import br.com.misavo.thecrimsrio.fragment.ProfileAttributesFragment
import br.com.misavo.thecrimsrio.fragment.ThiefLocalFragment
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper
import br.com.misavo.thecrimsrio.hooker.HookerPresenter
import br.com.misavo.thecrimsrio.hospital.HospitalPresenter
import br.com.misavo.thecrimsrio.login.LoginPresenter
import br.com.misavo.thecrimsrio.myhooker.MyHookerPresenter
import br.com.misavo.thecrimsrio.ranking.RankingPresenter
import br.com.misavo.thecrimsrio.splash.SplashPresenter
import br.com.misavo.thecrimsrio.storevip.StoreVipPresenter
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AppModule::class, ApiModule::class))
interface AppComponent {

    // Application
    fun inject(app: CustomApplication)

    // Activity
    fun inject(mainActivity: MainActivity)

    // Adapter
    fun inject(equipAdapter: EquipAdapter)
    /**
     * Dagger picks the overload by the exact parameter type, so each injectable class needs its
     * own method. A subclass passed to a supertype's overload gets only the supertype's fields.
     */
    fun inject(myEquipAdapter: MyEquipAdapter)
    fun inject(thiefLocalAdapter: ThiefLocalAdapter)

    // Presenter
    fun inject(chatPresenter: ChatPresenter)
    fun inject(factoryPresenter: FactoryPresenter)
    fun inject(myFactoryPresenter: MyFactoryPresenter)

    // Fragment
    fun inject(fightFragment: FightFragment)
    /**
     * Only the parameter's type matters to Dagger, so the differing parameter names have no
     * effect.
     */
    fun inject(fragment: ProfileAttributesFragment)
    fun inject(thiefLocalFragment: ThiefLocalFragment)

    // Helper
    fun inject(analyticsHelper: AnalyticsHelper)

    // Presenter
    fun inject(hookerPresenter: HookerPresenter)
    fun inject(hospitalPresenter: HospitalPresenter)
    fun inject(loginPresenter: LoginPresenter)
    fun inject(myHookerPresenter: MyHookerPresenter)
    fun inject(rankingPresenter: RankingPresenter)
    fun inject(splashPresenter: SplashPresenter)
    fun inject(storeVipPresenter: StoreVipPresenter)
}
