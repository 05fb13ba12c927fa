/*
 * Runs the main game screen: a navigation drawer whose header shows the player's money, rubies,
 * stamina and addiction bars, and a content frame that menu picks fill with game fragments.
 * onCreate injects the API service and profile manager, starts loading a rewarded video ad, and
 * subscribes to the profile stream. Each profile that arrives refreshes the header, may offer a
 * watch-an-ad recharge, and moves to the hospital screen when the profile has a hospital entry.
 * When the ad pays out, onRewarded posts a recharge request and publishes the returned user back
 * into that same stream.
 */
package br.com.misavo.thecrimsrio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.misavo.thecrimsrio.CustomApplication;
import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.chat.ChatFragment;
import br.com.misavo.thecrimsrio.entity.Profile;
import br.com.misavo.thecrimsrio.factory.FactoryFragment;
import br.com.misavo.thecrimsrio.factory.MyFactoryFragment;
import br.com.misavo.thecrimsrio.fcm.RegistrationFcmIntentService;
import br.com.misavo.thecrimsrio.fragment.EquipFragment;
import br.com.misavo.thecrimsrio.fragment.FeedFragment;
import br.com.misavo.thecrimsrio.fragment.FightFragment;
import br.com.misavo.thecrimsrio.fragment.MyEquipFragment;
import br.com.misavo.thecrimsrio.fragment.ProfileAttributesFragment;
import br.com.misavo.thecrimsrio.fragment.ThiefLocalFragment;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;
import br.com.misavo.thecrimsrio.hooker.HookerFragment;
import br.com.misavo.thecrimsrio.hooker.MyHookerFragment;
import br.com.misavo.thecrimsrio.hospital.HospitalActivity;
import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.model.ProfileModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.ranking.RankingFragment;
import br.com.misavo.thecrimsrio.request.ApiClient;
import br.com.misavo.thecrimsrio.request.ApiService;
import br.com.misavo.thecrimsrio.storevip.StoreVipFragment;
import br.com.misavo.thecrimsrio.util.Alert;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Registered as the drawer's item listener in initView and as the rewarded ad's listener in
 * loadAds, so menu taps and all ad callbacks below arrive on this instance.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {

    public static final String TAG = "MainActivity";
    /**
     * Request code handed to the Play Services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Application id passed to MobileAds.initialize in onCreate.
     */
    private static final String APP_UNIT = "ca-app-pub-0000000000000000~0000000000";
    /**
     * Rewarded video unit requested by loadAds.
     */
    private static final String AD_UNIT = "ca-app-pub-0000000000000000/0000000000";

    @Inject
    ApiService apiService;

    @Inject
    ProfileManager profileManager;

    /**
     * Kept so onDestroy can unsubscribe; the anonymous Action1 holds a reference to this activity
     * for as long as the subscription lives.
     */
    Subscription profileSubscribe;
    /**
     * Flips on every blink tick while the drawer is open and picks which of the two addiction
     * colors tints the bar next.
     */
    private boolean isAddictAnimateOddEven;
    private RewardedVideoAd mAd;
    /**
     * Turned off when the player declines the recharge dialog, after which checkGetBonusMoney
     * never offers it again for this activity instance.
     */
    private boolean rechargeMoneyActive = true;
    /**
     * Counts menu taps while the player is addicted, cycling through 1, 2 and 3 and then back to 0
     * to rotate the three warning toasts.
     */
    private int addict_text_for_user = 0;
    private ImageView imgProfile;
    public ImageView imgVip;
    private TextView txtNickName;
    private TextView txtEmail;
    public TextView txtMoney;
    public TextView txtRubyAmount;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    public ProgressBar progressEstamina;
    public ProgressBar progressVicio;
    public TextView txtProgressEstamina;
    public TextView txtProgressVicio;
    /**
     * Created in onCreate and asked to reload through getData on every updateLayoutProfile.
     */
    public ProfileAttributesFragment profile_attributes;
    public MediaPlayer mpintro;
    /**
     * Built once and reused on every store menu pick, so the same instance receives the forwarded
     * onActivityResult calls.
     */
    private StoreVipFragment storeVipFragment = StoreVipFragment.Companion.newInstance();
    /**
     * Non-null only while the addiction blink runs; isAddictAnimateStop cancels it and sets it
     * back to null.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding fills navigationView before initView reads its header, and injection must come
        // before the profileManager subscription below.
        ButterKnife.bind(this);
        CustomApplication.appComponent.inject(this);

        // mAd is created here, before the subscription, because checkGetBonusMoney inside the
        // subscriber calls mAd.isLoaded.
        MobileAds.initialize(this, APP_UNIT);
        loadAds();

        // Exposes this activity through the application singleton; onDestroy clears it only while
        // it still points here, so a newer instance stays registered.
        CustomApplication.getInstance().mainActivity = this;
        Log.d(TAG, "onCreate");


        // The callback runs for every profile pushed into the stream, including the one onRewarded
        // publishes after a recharge.
        profileSubscribe = profileManager.stream().subscribe(new Action1<Profile>() {
            @Override
            public void call(Profile profile) {
                updateLayoutProfile();

                // Re-offers the recharge on each profile update while the ad is loaded and the
                // player has not declined.
                checkGetBonusMoney();

                // A hospital entry sends the player to HospitalActivity and finishes this screen;
                // CLEAR_TOP removes activities stacked above an existing HospitalActivity in the
                // task.
                if (profile.hospital != null) {
                    Intent intent = new Intent(MainActivity.this, HospitalActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                if (profile.ban) {
                    Alert.ban(MainActivity.this);
                }
            }
        });

        // The FCM registration service starts only on success; on failure checkPlayServices has
        // already shown a dialog or finished the activity.
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationFcmIntentService.class);
            startService(intent);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Opening the drawer refreshes the header and starts the addiction blink, and closing it
        // stops the blink, so the timer runs only while the header can be seen.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                updateLayoutProfile();
                isAddictAnimatePlay();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                isAddictAnimateStop();
            }
        };
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        initView();

        // The feed is the first content; menu picks later replace it in the same frame.
        Fragment f = FeedFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, f).commit();

        // Profile attributes view
        profile_attributes = ProfileAttributesFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameProfileAttributes, profile_attributes).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The VIP store fragment sees every result first, and the superclass handler runs only
        // when activityResult returns true.
        if (storeVipFragment.activityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is resumed and the application's profile refresh timer started on every return to
        // the foreground; onPause undoes both in the same order.
        mAd.resume(this);
        CustomApplication.getInstance().startTimerForUpdateProfile(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAd.pause(this);
        CustomApplication.getInstance().stopTimerForUpdateProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the newest sound player is stopped and released here; playSound releases the
        // earlier ones itself.
        if (mpintro != null) {
            mpintro.stop();
            mpintro.release();
        }
        isAddictAnimateStop();
        if (CustomApplication.getInstance().mainActivity == this) {
            CustomApplication.getInstance().mainActivity = null;
        }

        // Unsubscribing keeps the profile stream from calling back into a destroyed activity.
        if (!profileSubscribe.isUnsubscribed()) {
            profileSubscribe.unsubscribe();
        }
    }

    /**
     * Does nothing when no blink timer exists; otherwise drops pending ticks and clears the field
     * so isAddictAnimatePlay can build a new timer.
     */
    private void isAddictAnimateStop() {
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Acts only for an addicted player: starts a timer that fires at once and then every 1000 ms,
     * each tick swapping the addiction bar between its light and normal tint. Tinting needs API 21
     * (Lollipop); on older versions the flag still flips but the bar keeps its color.
     */
    private void isAddictAnimatePlay() {
        if (profileManager.getProfile().viciado) {
            mTimer = new Timer();
            TimerTask myTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer threads may not touch views, so the tint change is posted to the UI
                    // thread.
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            if (isAddictAnimateOddEven) {
                                isAddictAnimateOddEven = false;
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    progressVicio.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.color_vicio_light)));
                                }
                            } else {
                                isAddictAnimateOddEven = true;
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    progressVicio.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(MainActivity.this, R.color.color_vicio)));
                                }
                            }
                        }
                    });
                }
            };
            mTimer.schedule(myTimerTask, 0, 1000);
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-resolvable error shows the Play
     * Services fix-up dialog, any other error logs and finishes the activity, and both failure
     * paths return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Looks up the header views once and fills them from getLastProfile. A null picture loads the
     * local placeholder; otherwise the picture path is appended to ApiClient.BASE_URL, with the
     * placeholder shown until it loads. The addiction value is cast to int for the progress bar.
     */
    private void initView() {
        navigationView.setNavigationItemSelectedListener(this);

        imgProfile = navigationView.getHeaderView(0).findViewById(R.id.imgProfile);
        imgVip = navigationView.getHeaderView(0).findViewById(R.id.imgVip);
        txtNickName = navigationView.getHeaderView(0).findViewById(R.id.txtNickname);
        txtEmail = navigationView.getHeaderView(0).findViewById(R.id.txtEmail);
        txtMoney = navigationView.getHeaderView(0).findViewById(R.id.txtMoney);
        txtRubyAmount = navigationView.getHeaderView(0).findViewById(R.id.txtRubyAmount);
        progressEstamina = navigationView.getHeaderView(0).findViewById(R.id.progressEstamina);
        progressVicio = navigationView.getHeaderView(0).findViewById(R.id.progressVicio);
        txtProgressEstamina = navigationView.getHeaderView(0).findViewById(R.id.txtProgressEstamina);
        txtProgressVicio = navigationView.getHeaderView(0).findViewById(R.id.txtProgressVicio);

        if (profileManager.getLastProfile().picture != null) {
            Picasso.with(getApplicationContext()).load(ApiClient.BASE_URL + profileManager.getLastProfile().picture)
                    .placeholder(R.drawable.placeholder_profile).into(imgProfile);
        } else {
            Picasso.with(getApplicationContext()).load(R.drawable.placeholder_profile).into(imgProfile);
        }

        txtNickName.setText(profileManager.getLastProfile().nickname);
        txtEmail.setText(profileManager.getLastProfile().email);

        txtMoney.setText(String.format(getResources().getString(R.string.template_money_generic), String.valueOf(profileManager.getLastProfile().attr_grana)));
        txtRubyAmount.setText(String.valueOf(profileManager.getLastProfile().ruby));

        txtNickName.setText(String.valueOf(profileManager.getLastProfile().nickname));

        progressEstamina.setProgress(profileManager.getLastProfile().attr_estamina);
        progressVicio.setProgress((int) profileManager.getLastProfile().attr_vicio);
        txtProgressEstamina.setText(String.format(getResources().getString(R.string.template_estamina_generic),
                String.valueOf(profileManager.getLastProfile().attr_estamina)));
        txtProgressVicio.setText(String.format(getResources().getString(R.string.template_estamina_generic),
                String.valueOf(profileManager.getLastProfile().attr_vicio)));
        // GONE rather than INVISIBLE, so the badge takes no space for players without VIP.
        if (profileManager.getLastProfile().is_vip)
            imgVip.setVisibility(View.VISIBLE);
        else
            imgVip.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does the activity handle
        // back as usual.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // An addicted player cannot navigate and the drawer stays open. Each tap shows the next
        // warning: taps 1, 2 and 3 show texts 1, 2 and 3 and the third resets the counter, so tap
        // 4 shows text 1 again.
        if (profileManager.getProfile().viciado) {
            addict_text_for_user++;
            if (addict_text_for_user == 1) {
                Toast.makeText(this, R.string.addict_text_for_user1, Toast.LENGTH_LONG).show();
            } else if (addict_text_for_user == 2) {
                Toast.makeText(this, R.string.addict_text_for_user2, Toast.LENGTH_LONG).show();
            } else if (addict_text_for_user == 3) {
                Toast.makeText(this, R.string.addict_text_for_user3, Toast.LENGTH_LONG).show();
                addict_text_for_user = 0;
            }
        } else {
            // Each menu id puts a new fragment into the content frame, except the VIP store, which
            // reuses storeVipFragment. The two EquipFragment entries differ only by the argument 0
            // or 1. An unknown id changes nothing but still closes the drawer.
            if (id == R.id.nav_feed) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, FeedFragment.newInstance()).commit();
            } else if (id == R.id.nav_fight) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, FightFragment.newInstance()).commit();
            } else if (id == R.id.nav_steal) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, ThiefLocalFragment.newInstance()).commit();
            } else if (id == R.id.nav_drugs) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, EquipFragment.newInstance(0)).commit();
            } else if (id == R.id.nav_factory) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, FactoryFragment.Companion.newInstance()).commit();
            } else if (id == R.id.nav_hooker) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, HookerFragment.Companion.newInstance()).commit();
            } else if (id == R.id.nav_my_equip) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, MyEquipFragment.newInstance()).commit();
            } else if (id == R.id.nav_my_factory) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, MyFactoryFragment.Companion.newInstance()).commit();
            } else if (id == R.id.nav_my_hooker) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, MyHookerFragment.Companion.newInstance()).commit();
            } else if (id == R.id.nav_equip) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, EquipFragment.newInstance(1)).commit();
            } else if (id == R.id.nav_ranking) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, RankingFragment.Companion.newInstance()).commit();
            } else if (id == R.id.nav_store_vip) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, storeVipFragment).commit();
            } else if (id == R.id.nav_chat) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, ChatFragment.Companion.newInstance()).commit();
            }

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }
        // Returning true marks the item selected whether or not navigation happened.
        return true;
    }

    /**
     * Offers the recharge only while the player has not declined and the rewarded ad has already
     * loaded. It is called on profile updates and when the ad finishes loading, so the offer
     * appears once both have happened, in either order.
     */
    private void checkGetBonusMoney() {
        if (rechargeMoneyActive) {
            if (mAd.isLoaded()) {
                requestGetBonusMoney();
            }
        }
    }

    /**
     * Logs the request and shows the recharge dialog: accepting plays the ad, declining turns
     * rechargeMoneyActive off. Nothing is credited here; the credit comes later in onRewarded.
     */
    private void requestGetBonusMoney() {
        AnalyticsHelper.eventRequestRechargeMoney(profileManager.getLastProfile().name);
        Alert.showMsgRechargeMoney(MainActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // showAds checks isLoaded again, so accepting does nothing if the ad is no longer
                // ready.
                showAds();
                AnalyticsHelper.eventRequestRechargeMoneySuccess(profileManager.getLastProfile().name);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AnalyticsHelper.eventRequestRechargeMoneyFailure(profileManager.getLastProfile().name);
                rechargeMoneyActive = false;
            }
        });
    }

    /**
     * Each call releases the previous player and creates a new non-looping one. onDestroy stops
     * and releases the one most recently created.
     */
    public void playSound() {
        if (mpintro != null) {
            mpintro.release();
        }
        // MediaPlayer.create returns a prepared player, so start can follow at once.
        mpintro = MediaPlayer.create(this, R.raw.bir);
        mpintro.setLooping(false);
        mpintro.start();
    }

    /**
     * Rewrites money, rubies and both bars from getLastProfile, asks the attributes fragment to
     * reload and sets the VIP badge. Any exception thrown along the way is swallowed, leaving the
     * steps before it applied and the rest skipped.
     */
    public void updateLayoutProfile() {
        try {
            txtMoney.setText(String.format(getString(R.string.template_money_generic), String.valueOf(profileManager.getLastProfile().attr_grana)));
            txtRubyAmount.setText(String.valueOf(profileManager.getLastProfile().ruby));

            progressEstamina.setProgress(profileManager.getLastProfile().attr_estamina);
            txtProgressEstamina
                    .setText(String.format(getString(R.string.template_estamina_generic), String.valueOf(
                            profileManager.getLastProfile().attr_estamina)));

            progressVicio.setProgress((int) profileManager.getLastProfile().attr_vicio);
            txtProgressVicio.setText(
                    String.format(getString(R.string.template_estamina_generic), String.valueOf(profileManager.getLastProfile().attr_vicio)));

            profile_attributes.getData();

            if (profileManager.getLastProfile().is_vip)
                imgVip.setVisibility(View.VISIBLE);
            else
                imgVip.setVisibility(View.GONE);

        } catch (Exception e) {
        }
    }

    /**
     * Gets the rewarded ad instance, makes this activity its listener and starts the load, passing
     * _noRefresh to the AdMob adapter through the extras bundle. Completion arrives in
     * onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
     */
    private void loadAds() {
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        Bundle extras = new Bundle();
        extras.putBoolean("_noRefresh", true);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAd.loadAd(AD_UNIT, adRequest);
    }

    /**
     * Shows the ad only if it is still loaded.
     */
    private void showAds() {
        if (mAd.isLoaded()) {
            mAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("Teste", "onRewardedVideoAdLoaded");
        // If a profile arrived before the ad finished loading, this is where the offer first
        // appears.
        checkGetBonusMoney();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("Teste", "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("Teste", "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("Teste", "onRewardedVideoAdClosed");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d("Teste", "onRewarded: " + rewardItem.toString());

        Alert.loading(MainActivity.this, "Creditando bonus");
        AnalyticsHelper.watchVideoPromoRechargeMoney(profileManager.getLastProfile().name);

        // Shows a loading dialog, then sends the stored access token to the ruby recharge endpoint
        // asynchronously. Retrofit on Android delivers these callbacks on the main thread, which
        // lets them close dialogs and show toasts.
        apiService.postProfileRechargeRuby(Preferences.getAccessToken(getApplicationContext())).enqueue(new Callback<ProfileModelRest>() {
            @Override
            public void onResponse(Call<ProfileModelRest> call, Response<ProfileModelRest> response) {
                boolean credited = false;
                try {

                    // Publishing the returned user feeds the profile stream, which refreshes the
                    // header through the onCreate subscription. A response without a body or data
                    // throws here and counts as not credited.
                    profileManager.publish(response.body().data.user);
                    credited = true;

                } catch (Exception e) {
                }

                Alert.loadingClose();

                // Success or failure, the loading dialog closes first and a toast then reports the
                // outcome from credited.
                Toast.makeText(MainActivity.this, credited ? "Você ganhou seus rubys" : "Houve um problema no rolô, tenta de novo mais tarde", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ProfileModelRest> call, Throwable t) {
                // A transport failure only closes the loading dialog and shows no message.
                Alert.loadingClose();
            }
        });
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

        Log.d("Teste", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // Only logs the error code; no new load is requested here, so checkGetBonusMoney keeps
        // finding the ad not loaded.
        Log.d("Teste", "onRewardedVideoAdFailedToLoad: " + i);
    }
}
