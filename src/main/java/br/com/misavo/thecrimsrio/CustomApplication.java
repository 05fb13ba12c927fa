/*
 * Sets up the app at startup: it installs MultiDex, starts Crashlytics and Answers through Fabric,
 * builds the Dagger component from AppModule and ApiModule using the BASE_URL resource, and
 * injects ApiService and ProfileManager into itself. A Timer then calls updateProfile at once and
 * every minute after that. Each call fetches the profile with the stored access token and passes
 * the user data to ProfileManager when the response reports success. startTimerForUpdateProfile
 * must run before stopTimerForUpdateProfile, because stop dereferences the timer field.
 */
package br.com.misavo.thecrimsrio;

import android.app.Activity;
import android.app.Application;
import android.support.multidex.MultiDex;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.di.component.AppComponent;
import br.com.misavo.thecrimsrio.di.component.DaggerAppComponent;
import br.com.misavo.thecrimsrio.di.module.ApiModule;
import br.com.misavo.thecrimsrio.di.module.AppModule;
import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.model.ProfileModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.request.ApiService;
import br.com.misavo.thecrimsrio.util.Logg;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import io.fabric.sdk.android.Fabric;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomApplication extends Application {

    private static CustomApplication instance;

    private Timer timer;

    public static AppComponent appComponent;

    /**
     * Period in milliseconds: 1000*60 = 60000, one minute.
     */
    public static final int TIMER_UPDATE_PROFILE = 1000*60;

    public static CustomApplication getInstance() {
        return instance;
    }

    @Inject
    ApiService apiService;

    public MainActivity mainActivity;

    @Override
    public void onCreate() {
        // MultiDex goes in before super.onCreate so classes in secondary dex files can load during
        // the rest of setup.
        MultiDex.install( this );
        super.onCreate();
        Fabric.with( this, new Crashlytics(), new Answers() );
        // The component is kept static so other classes can reach it, and it is built before
        // inject(this) fills the @Inject fields.
        appComponent = DaggerAppComponent.builder()
                .appModule( new AppModule( this ) )
                .apiModule( new ApiModule( getString( R.string.BASE_URL ) ) )
                .build();
        appComponent.inject( this );
        Logg.active = true;
        // The instance is set only once, so getInstance returns null until onCreate has run.
        if (instance == null) instance = this;
    }

    public void startTimerForUpdateProfile(Activity activity) {
        timer = new Timer();
        // A delay of 0 runs the first update immediately, then repeats every TIMER_UPDATE_PROFILE
        // ms on the Timer's own background thread.
        timer.schedule( new TimerTask() {
            @Override
            public void run() {
                updateProfile();
            }
        }, 0, TIMER_UPDATE_PROFILE );
    }

    public void stopTimerForUpdateProfile() {
        timer.cancel();
        // cancel stops future runs, and purge then removes the cancelled task from the Timer's
        // queue.
        timer.purge();
    }

    @Inject
    ProfileManager profileManager;

    public void updateProfile() {
        // The request runs on a new thread and results are delivered on the main thread;
        // completion and errors are ignored.
        apiService.getProfile( Preferences.getAccessToken( getApplicationContext() ) )
                .subscribeOn( Schedulers.newThread() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Subscriber<ProfileModelRest>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ProfileModelRest profileModelRest) {
                        // Only responses whose success flag is true reach ProfileManager.
                        if ( profileModelRest.getSuccess() ) {
                            profileManager.publish( profileModelRest.data.user );
                        }
                    }
                } );
    }


}
