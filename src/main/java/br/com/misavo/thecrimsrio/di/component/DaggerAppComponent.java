/*
 * Builds the app's object graph from an ApiModule and an AppModule. Builder collects the two
 * modules and build() rejects a missing one. The constructor's initialize() then chains providers:
 * the logging interceptor feeds the OkHttp client, which with the RxJava and Gson factories feeds
 * Retrofit, which feeds ApiService. The ApiService and ProfileManager providers are cached and
 * shared by every members injector. Each inject method hands its argument to the matching
 * injector, except AnalyticsHelper, which gets a no-op.
 */
package br.com.misavo.thecrimsrio.di.component;

import br.com.misavo.thecrimsrio.CustomApplication;
import br.com.misavo.thecrimsrio.CustomApplication_MembersInjector;
import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.activity.MainActivity_MembersInjector;
import br.com.misavo.thecrimsrio.adapter.EquipAdapter;
import br.com.misavo.thecrimsrio.adapter.EquipAdapter_MembersInjector;
import br.com.misavo.thecrimsrio.adapter.MyEquipAdapter;
import br.com.misavo.thecrimsrio.adapter.MyEquipAdapter_MembersInjector;
import br.com.misavo.thecrimsrio.adapter.ThiefLocalAdapter;
import br.com.misavo.thecrimsrio.adapter.ThiefLocalAdapter_MembersInjector;
import br.com.misavo.thecrimsrio.chat.ChatPresenter;
import br.com.misavo.thecrimsrio.chat.ChatPresenter_MembersInjector;
import br.com.misavo.thecrimsrio.di.module.ApiModule;
import br.com.misavo.thecrimsrio.di.module.ApiModule_ProvideApiServiceFactory;
import br.com.misavo.thecrimsrio.di.module.ApiModule_ProvideGsonConverterFactoryFactory;
import br.com.misavo.thecrimsrio.di.module.ApiModule_ProvideLoggingInterceptorFactory;
import br.com.misavo.thecrimsrio.di.module.ApiModule_ProvideOkHttpCacheFactory;
import br.com.misavo.thecrimsrio.di.module.ApiModule_ProvideRetrofitFactory;
import br.com.misavo.thecrimsrio.di.module.ApiModule_ProvideRxJavaCallAdapterFactoryFactory;
import br.com.misavo.thecrimsrio.di.module.AppModule;
import br.com.misavo.thecrimsrio.di.module.AppModule_ProvideProfileManagerFactory;
import br.com.misavo.thecrimsrio.factory.FactoryPresenter;
import br.com.misavo.thecrimsrio.factory.FactoryPresenter_MembersInjector;
import br.com.misavo.thecrimsrio.factory.MyFactoryPresenter;
import br.com.misavo.thecrimsrio.factory.MyFactoryPresenter_MembersInjector;
import br.com.misavo.thecrimsrio.fragment.FightFragment;
import br.com.misavo.thecrimsrio.fragment.FightFragment_MembersInjector;
import br.com.misavo.thecrimsrio.fragment.ProfileAttributesFragment;
import br.com.misavo.thecrimsrio.fragment.ProfileAttributesFragment_MembersInjector;
import br.com.misavo.thecrimsrio.fragment.ThiefLocalFragment;
import br.com.misavo.thecrimsrio.fragment.ThiefLocalFragment_MembersInjector;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;
import br.com.misavo.thecrimsrio.hooker.HookerPresenter;
import br.com.misavo.thecrimsrio.hooker.HookerPresenter_MembersInjector;
import br.com.misavo.thecrimsrio.hospital.HospitalPresenter;
import br.com.misavo.thecrimsrio.hospital.HospitalPresenter_MembersInjector;
import br.com.misavo.thecrimsrio.login.LoginPresenter;
import br.com.misavo.thecrimsrio.login.LoginPresenter_MembersInjector;
import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.myhooker.MyHookerPresenter;
import br.com.misavo.thecrimsrio.myhooker.MyHookerPresenter_MembersInjector;
import br.com.misavo.thecrimsrio.ranking.RankingPresenter;
import br.com.misavo.thecrimsrio.ranking.RankingPresenter_MembersInjector;
import br.com.misavo.thecrimsrio.request.ApiService;
import br.com.misavo.thecrimsrio.request.LoggingInterceptor;
import br.com.misavo.thecrimsrio.splash.SplashPresenter;
import br.com.misavo.thecrimsrio.splash.SplashPresenter_MembersInjector;
import br.com.misavo.thecrimsrio.storevip.StoreVipPresenter;
import br.com.misavo.thecrimsrio.storevip.StoreVipPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Of the HTTP-stack providers, only provideApiServiceProvider is wrapped in a cache; the others
   * are the bare module factories.
   */
  private Provider<RxJavaCallAdapterFactory> provideRxJavaCallAdapterFactoryProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<LoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpCacheProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so every injector reading it hands out one
   * ProfileManager for this component's lifetime.
   */
  private Provider<ProfileManager> provideProfileManagerProvider;

  /**
   * Injector fields are assigned once in initialize and reused by every inject call; they hold the
   * shared providers, not instances, so values are fetched at injection time.
   */
  private MembersInjector<CustomApplication> customApplicationMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  private MembersInjector<FightFragment> fightFragmentMembersInjector;

  private MembersInjector<ThiefLocalAdapter> thiefLocalAdapterMembersInjector;

  private MembersInjector<ProfileAttributesFragment> profileAttributesFragmentMembersInjector;

  private MembersInjector<ThiefLocalFragment> thiefLocalFragmentMembersInjector;

  private MembersInjector<EquipAdapter> equipAdapterMembersInjector;

  private MembersInjector<MyEquipAdapter> myEquipAdapterMembersInjector;

  private MembersInjector<HospitalPresenter> hospitalPresenterMembersInjector;

  private MembersInjector<RankingPresenter> rankingPresenterMembersInjector;

  private MembersInjector<FactoryPresenter> factoryPresenterMembersInjector;

  private MembersInjector<MyFactoryPresenter> myFactoryPresenterMembersInjector;

  private MembersInjector<HookerPresenter> hookerPresenterMembersInjector;

  private MembersInjector<MyHookerPresenter> myHookerPresenterMembersInjector;

  private MembersInjector<StoreVipPresenter> storeVipPresenterMembersInjector;

  /**
   * Only reachable through Builder.build, which has already refused a missing module, so
   * initialize can read both modules directly.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a Builder with no modules set; both setters must be called before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: each create call receives provider fields that must
   * already be set, or it would receive null instead of a provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideRxJavaCallAdapterFactoryProvider =
        ApiModule_ProvideRxJavaCallAdapterFactoryFactory.create(builder.apiModule);

    this.provideGsonConverterFactoryProvider =
        ApiModule_ProvideGsonConverterFactoryFactory.create(builder.apiModule);

    this.provideLoggingInterceptorProvider =
        ApiModule_ProvideLoggingInterceptorFactory.create(builder.apiModule);

    // The OkHttpClient factory takes the logging interceptor provider, which is why that one is
    // assigned just above.
    this.provideOkHttpCacheProvider =
        ApiModule_ProvideOkHttpCacheFactory.create(
            builder.apiModule, provideLoggingInterceptorProvider);

    // Retrofit is built from the three providers assigned above, so this statement must come after
    // all of them.
    this.provideRetrofitProvider =
        ApiModule_ProvideRetrofitFactory.create(
            builder.apiModule,
            provideRxJavaCallAdapterFactoryProvider,
            provideGsonConverterFactoryProvider,
            provideOkHttpCacheProvider);

    // SingleCheck memoizes the first ApiService without locking, so later injections share it;
    // only racing first calls from several threads can run the factory more than once.
    this.provideApiServiceProvider =
        SingleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    // DoubleCheck adds locking, so even concurrent first requests yield a single ProfileManager.
    this.provideProfileManagerProvider =
        DoubleCheck.provider(AppModule_ProvideProfileManagerFactory.create(builder.appModule));

    // Every injector receives these same provider objects, so all injected classes share the
    // cached ApiService and ProfileManager rather than building their own.
    this.customApplicationMembersInjector =
        CustomApplication_MembersInjector.create(
            provideApiServiceProvider, provideProfileManagerProvider);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(provideApiServiceProvider, provideProfileManagerProvider);

    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(provideApiServiceProvider, provideProfileManagerProvider);

    // SplashPresenter and RankingPresenter receive only the ApiService provider; ChatPresenter and
    // the adapter, fragment and hospital injectors receive only the ProfileManager provider.
    this.splashPresenterMembersInjector =
        SplashPresenter_MembersInjector.create(provideApiServiceProvider);

    this.chatPresenterMembersInjector =
        ChatPresenter_MembersInjector.create(provideProfileManagerProvider);

    this.fightFragmentMembersInjector =
        FightFragment_MembersInjector.create(provideApiServiceProvider, provideProfileManagerProvider);

    this.thiefLocalAdapterMembersInjector =
        ThiefLocalAdapter_MembersInjector.create(provideProfileManagerProvider);

    this.profileAttributesFragmentMembersInjector =
        ProfileAttributesFragment_MembersInjector.create(provideProfileManagerProvider);

    this.thiefLocalFragmentMembersInjector =
        ThiefLocalFragment_MembersInjector.create(provideProfileManagerProvider);

    this.equipAdapterMembersInjector =
        EquipAdapter_MembersInjector.create(provideProfileManagerProvider);

    this.myEquipAdapterMembersInjector =
        MyEquipAdapter_MembersInjector.create(provideProfileManagerProvider);

    this.hospitalPresenterMembersInjector =
        HospitalPresenter_MembersInjector.create(provideProfileManagerProvider);

    this.rankingPresenterMembersInjector =
        RankingPresenter_MembersInjector.create(provideApiServiceProvider);

    this.factoryPresenterMembersInjector =
        FactoryPresenter_MembersInjector.create(provideApiServiceProvider, provideProfileManagerProvider);

    this.myFactoryPresenterMembersInjector =
        MyFactoryPresenter_MembersInjector.create(provideApiServiceProvider, provideProfileManagerProvider);

    this.hookerPresenterMembersInjector =
        HookerPresenter_MembersInjector.create(provideApiServiceProvider, provideProfileManagerProvider);

    this.myHookerPresenterMembersInjector =
        MyHookerPresenter_MembersInjector.create(provideApiServiceProvider, provideProfileManagerProvider);

    this.storeVipPresenterMembersInjector =
        StoreVipPresenter_MembersInjector.create(provideApiServiceProvider, provideProfileManagerProvider);
  }

  /**
   * Delegates to the injector built in initialize; the component only exists once initialize has
   * run, so the field is already set.
   */
  @Override
  public void inject(CustomApplication customApplication) {
    customApplicationMembersInjector.injectMembers(customApplication);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    loginPresenterMembersInjector.injectMembers(loginPresenter);
  }

  @Override
  public void inject(SplashPresenter splashPresenter) {
    splashPresenterMembersInjector.injectMembers(splashPresenter);
  }

  /**
   * ChatPresenter_MembersInjector throws NullPointerException for a null presenter before reading
   * its provider.
   */
  @Override
  public void inject(ChatPresenter chatPresenter) {
    chatPresenterMembersInjector.injectMembers(chatPresenter);
  }

  @Override
  public void inject(FightFragment fightFragment) {
    fightFragmentMembersInjector.injectMembers(fightFragment);
  }

  @Override
  public void inject(ThiefLocalAdapter thiefLocalAdapter) {
    thiefLocalAdapterMembersInjector.injectMembers(thiefLocalAdapter);
  }

  @Override
  public void inject(ProfileAttributesFragment profileAttributesFragment) {
    profileAttributesFragmentMembersInjector.injectMembers(profileAttributesFragment);
  }

  /**
   * AnalyticsHelper has no injector field; Dagger's no-op injector leaves the object unchanged, so
   * this call only fulfils the interface method.
   */
  @Override
  public void inject(AnalyticsHelper analyticsHelper) {
    MembersInjectors.<AnalyticsHelper>noOp().injectMembers(analyticsHelper);
  }

  @Override
  public void inject(ThiefLocalFragment thiefLocalFragment) {
    thiefLocalFragmentMembersInjector.injectMembers(thiefLocalFragment);
  }

  @Override
  public void inject(EquipAdapter equipAdapter) {
    equipAdapterMembersInjector.injectMembers(equipAdapter);
  }

  @Override
  public void inject(MyEquipAdapter myEquipAdapter) {
    myEquipAdapterMembersInjector.injectMembers(myEquipAdapter);
  }

  @Override
  public void inject(HospitalPresenter hospitalPresenter) {
    hospitalPresenterMembersInjector.injectMembers(hospitalPresenter);
  }

  @Override
  public void inject(RankingPresenter rankingPresenter) {
    rankingPresenterMembersInjector.injectMembers(rankingPresenter);
  }

  @Override
  public void inject(FactoryPresenter factoryPresenter) {
    factoryPresenterMembersInjector.injectMembers(factoryPresenter);
  }

  @Override
  public void inject(MyFactoryPresenter myFactoryPresenter) {
    myFactoryPresenterMembersInjector.injectMembers(myFactoryPresenter);
  }

  @Override
  public void inject(HookerPresenter hookerPresenter) {
    hookerPresenterMembersInjector.injectMembers(hookerPresenter);
  }

  @Override
  public void inject(MyHookerPresenter myHookerPresenter) {
    myHookerPresenterMembersInjector.injectMembers(myHookerPresenter);
  }

  @Override
  public void inject(StoreVipPresenter storeVipPresenter) {
    storeVipPresenterMembersInjector.injectMembers(storeVipPresenter);
  }

  /**
   * Setters return this for chaining and may be called in any order; a later call replaces an
   * earlier module of the same type.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing module class; apiModule is checked first, so
     * with both missing only ApiModule is reported.
     */
    public AppComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null here with NullPointerException, so a null module
     * fails at the setter rather than at build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null check as appModule; the stored module is read by every ApiModule factory in
     * initialize.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
