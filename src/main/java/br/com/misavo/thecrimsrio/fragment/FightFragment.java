/*
 * Shows other players on a Google Map, read from the Firebase Realtime Database under "users", and
 * lets the user attack one of them through the REST API. onCreateView and onViewCreated set up the
 * database references, the root listener that feeds the online count, and the async map.
 * onMapReady wires map and marker taps and then goes through location permission. The first
 * location fix writes the user's own profile to its node and attaches the "users" listener, whose
 * added and removed events keep the markers and users lists in step with the map. onPause deletes
 * the own node and clears the map, and onResume writes the node again.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.misavo.thecrimsrio.CustomApplication;
import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.entity.Profile;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;
import br.com.misavo.thecrimsrio.hospital.HospitalActivity;
import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.model.FightModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.request.ApiClient;
import br.com.misavo.thecrimsrio.request.ApiService;
import br.com.misavo.thecrimsrio.util.Alert;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FightFragment extends Fragment implements OnMapReadyCallback {

    private final static String TAG = "FightFragment";
    /**
     * The activity is this instance's own. The database references are static, so they are
     * shared by every instance and hold whatever the last created view assigned.
     */
    private FragmentActivity mActivity;
    private static DatabaseReference mRootRef;
    private static DatabaseReference mUsersRef;
    private static DatabaseReference mUserRef;
    private ChildEventListener mUsersRefListener;
    private ChildEventListener mRootRefListener;
    private GoogleMap map;
    /**
     * Request code checked in onRequestPermissionsResult; any other code is passed to the
     * superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSION = 1;
    /**
     * Markers and profiles currently on the map, matched by nickname rather than by index: if
     * addMarker throws in putOnMap, the profile is listed without a marker.
     */
    private ArrayList<Marker> markers = new ArrayList<Marker>();
    private ArrayList<Profile> users = new ArrayList<Profile>();
    /**
     * Profile whose popup is open, or null when it is hidden; the users listener reads it to close
     * the popup when that player's node is removed.
     */
    private Profile fightPopUpProfile;
    /**
     * Null until the first non-null location fix; once it is set, later fixes are ignored, so
     * coordinates are written and the users listener is attached from there only once per fragment
     * instance.
     */
    private Location myLocation;
    private View v;

    /**
     * Field injection happens in onViewCreated, so these are null during onCreateView.
     */
    @Inject
    ApiService apiService;

    @Inject
    ProfileManager profileManager;

    /**
     * These views are assigned by ButterKnife.bind in onCreateView and are only valid while that
     * view exists.
     */
    @BindView(R.id.popupProfileFight)
    LinearLayout popupFight;
    @BindView(R.id.txtNumberOnline)
    TextView users_online;
    @BindView(R.id.imgProfileFight)
    CircleImageView circleImageView;
    @BindView(R.id.txtProfileRespectFight)
    TextView txtProfileRespectFight;
    @BindView(R.id.fight)
    Button bt_fight;

    public FightFragment() {

    }

    public static FightFragment newInstance() {
        return new FightFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the Retrofit and Firebase callbacks can reach the activity without calling
        // getActivity again later.
        mActivity = getActivity();
        v = inflater.inflate(R.layout.fragment_fight, container, false);
        ButterKnife.bind(this, v);

        // Must be set here, before onViewCreated derives the "users" and own-node references from
        // it.
        mRootRef = FirebaseDatabase.getInstance().getReference();

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the next lines, which read profileManager.
        CustomApplication.appComponent.inject(this);

        mUsersRef = mRootRef.child("users");

        // The key is the nickname after removeSpecialChars, so two nicknames that differ only in
        // stripped characters share one node.
        mUserRef = mUsersRef.child(removeSpecialChars(profileManager.getLastProfile().nickname));

        // getMapAsync here makes onMapReady run later, after the references and injection above
        // are in place.
        initView();

        //set action bar config
        AppCompatActivity appCompatActivity = ((AppCompatActivity) getActivity());
        if (appCompatActivity != null && appCompatActivity.getSupportActionBar() != null){
            appCompatActivity.getSupportActionBar().setTitle("Mundo do Crime");
        }
    }

    private void initView() {
        SupportMapFragment map;

        // Below API 21 the map fragment is looked up in the activity's fragment manager, from API
        // 21 on in this fragment's child manager; if none is found, getMapAsync is never called,
        // so neither location nor the users listener is ever set up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            map = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
        } else {
            map = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        }
        if (map != null) {
            map.getMapAsync(this);
        }

        // This listens on the database root, not on "users". Each callback passes the child count
        // of the top-level node that fired, so the label shows the size of whichever root node
        // changed last. onDestroyView removes it.
        mRootRefListener = mRootRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                updateUserOnline(dataSnapshot.getChildrenCount());
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String prevKey) {
                updateUserOnline(dataSnapshot.getChildrenCount());
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                updateUserOnline(dataSnapshot.getChildrenCount());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String prevKey) {
                updateUserOnline(dataSnapshot.getChildrenCount());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, databaseError.toString());
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so that putOnMap, removeFromMap and onResume can test it for null.
        map = googleMap;

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener(){
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map area closes any open popup.
                hideFightPopUp();
            }
        });

        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Opens the popup for the first profile whose nickname equals the marker's
                // snippet, skipping the user's own marker; returning true consumes the tap, so the
                // map's default info window and camera move don't happen.
                for (final Profile p : users) {
                    if (p.nickname.equals(marker.getSnippet())
                            && !p.nickname.equals(profileManager.getLastProfile().nickname)) { //remove meu nome
                        showFightPopUp(p);
                        break;
                    }
                }
                return true;
            }
        });

        getMyLocation();
    }

    private void showFightPopUp(final Profile p) {
       // Remembered so the users listener can close this popup if the player leaves.
       fightPopUpProfile = p;

        txtProfileRespectFight.setText("Respeito: " + p.respeito);
        // The picture field is a path that is appended to ApiClient.BASE_URL.
        Picasso.with(getContext())
                .load(ApiClient.BASE_URL + p.picture)
                .into(circleImageView);

        ((TextView) v.findViewById(R.id.txtProfileNameFight)).setText(p.name);

        popupFight.setVisibility(View.VISIBLE);

        // Each showing installs a listener bound to this profile; hideFightPopUp sets it back to
        // null.
        bt_fight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alert.loading(getContext(), getString(R.string.fight_attack_message));
                // Sends the stored access token, the target's id and a fixed "1"; the loading
                // dialog opened above is closed on every response and failure path.
                apiService.postFight(Preferences.getAccessToken(getContext()), p.id, "1").enqueue(new Callback<FightModelRest>() {
                    @Override
                    public void onResponse(Call<FightModelRest> call, Response<FightModelRest> response) {
                        // Four outcomes: an HTTP error shows the internet_error text; a body with
                        // getSuccess false shows the server's message; a win plays a sound, shows
                        // the money gained and refreshes the profile; otherwise data.loser is
                        // published through profileManager.
                        if (response.isSuccessful()){
                            if (response.body().getSuccess()){
                                if (response.body().data.you_win) {
                                    //alert com o valor obtido e o adversário, e atualizar perfild e meu profileManager

                                    ((MainActivity)mActivity).playSound();
                                    Alert.messageGeneric(mActivity, "Vitória","Esta foi fácil, conseguiu R$ "+response.body().data.grana +" "+
                                            mActivity.getString(R.string.moeda)+" desse cara. Agora ele vai passar um tempo cuspindo sangue no hospital.", null);

                                    ((CustomApplication)mActivity.getApplication()).updateProfile();

                                } else {
                                    profileManager.publish(response.body().data.loser);
                                }
                            } else {
                                Alert.errorGeneric(mActivity, response.body().getMessage(), null);
                            }
                        } else {
                            Alert.errorGeneric(mActivity, mActivity.getResources().getString(R.string.internet_error), null);
                        }
                        // The popup is hidden after every response branch, including errors.
                        hideFightPopUp();
                        Alert.loadingClose();
                    }

                    @Override
                    public void onFailure(Call<FightModelRest> call, Throwable t) {
                        // A network failure shows no alert; the popup just closes and loading
                        // ends.
                        t.printStackTrace();
                        hideFightPopUp();
                        Alert.loadingClose();
                    }
                });
            }
        });
    }

    private void hideFightPopUp() {
        // Resets every field that showFightPopUp set; calling it while already hidden only resets
        // them again.
        fightPopUpProfile = null;

        popupFight.setVisibility(View.GONE);

        txtProfileRespectFight.setText("");

        ((TextView) v.findViewById(R.id.txtProfileNameFight)).setText("");

        bt_fight.setOnClickListener(null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSION: {
                // An empty grantResults array, which Android returns when the request is
                // interrupted, counts as a denial; a grant reruns getMyLocation, which then passes
                // the check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getMyLocation();
                } else {
                    Toast.makeText(getContext(), "Localização negada", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void getMyLocation() {
        // Continues only when fine or coarse location is granted. If neither rationale flag is
        // set, which is the case on the first request and after "don't ask again", an explanatory
        // dialog appears first and its OK button asks; otherwise it asks directly.
        if ((ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            if (!shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION) && !shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(getContext()).
                        setMessage("Você precisa permitir acesso a sua localização").
                        setNegativeButton("Cancelar", null).
                        setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_ASK_PERMISSION);
                            }
                        }).create().show();
                return;
            }
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_ASK_PERMISSION);
            return;
        }

        // Both callers run after onMapReady has stored the map.
        map.setMyLocationEnabled(true);

        map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    // Only the first fix is used: its coordinates go into the last profile, the
                    // profile is written to the own node, and the users listener starts.
                    if (myLocation == null) { //obtem minha localização
                        myLocation = location;
                        profileManager.getLastProfile().latitude = myLocation.getLatitude();
                        profileManager.getLastProfile().longitude = myLocation.getLongitude();
                        // Written before the listener is attached, so the own profile is among the
                        // children the listener reports and putOnMap moves the camera to it.
                        mUserRef.setValue(profileManager.getLastProfile());
                        addFirebaseListeners();
                    }
                }
            }
        });
    }

    private void putOnMap(Profile p) {
        // Nothing happens before the map is ready. A nickname already in users is skipped, so a
        // replayed or duplicate child adds no second marker. Only the own profile moves the
        // camera, to zoom 16.
        if (map != null) {
            for (Profile pp : users) {
                if (p.nickname.equals(pp.nickname)) {
                    return; //já adicionado
                }
            }
            // Added before the marker, so it stays listed even if addMarker throws.
            users.add(p);
            LatLng my = new LatLng(p.latitude, p.longitude);
            try {
                //somente tenta adicionar marker se não falhar
                markers.add(map.addMarker(new MarkerOptions()
                        .snippet(p.nickname)
                        .position(my).flat(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.placeholder_profile_map))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //camera só do dono
            if (p.nickname.equals(profileManager.getLastProfile().nickname)) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(my, 16));
            }
        }
    }

    private void removeFromMap(String nickname) {
        // Removes the first marker and the first profile with that nickname. Each loop breaks
        // right after its remove, which is needed: continuing a for-each over an ArrayList after
        // removing from it throws ConcurrentModificationException.
        if (map != null) {
            for (Marker m : markers) {
                if (m.getSnippet().equals(nickname)) {
                    m.remove();
                    markers.remove(m);
                    break;
                }
            }
            for (Profile p : users) {
                if (p.nickname.equals(nickname)) {
                    users.remove(p);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root listener writes to this view's online label, so it is detached together with
        // the view.
        mRootRef.removeEventListener(mRootRefListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsHelper.fightScreenView();

        // On the first resume the map isn't ready yet and the first location fix attaches the
        // listener; on later resumes it is attached again here after onPause removed it and
        // cleared the map.
        if (map != null) {
            addFirebaseListeners();
        }
        // Writes the own profile again, since onPause deleted the node.
        mUserRef.setValue(profileManager.getLastProfile());
    }

    private void addFirebaseListeners() {
        // Asks the database server to delete the own node if this client disconnects, so a dropped
        // player doesn't stay listed for the others.
        mUserRef.onDisconnect().removeValue();
        // The handle is kept for onPause; a listener still attached is removed before it is
        // replaced. onChildAdded fires first for every existing child, which fills the map.
        if (mUsersRefListener != null) {
            mUsersRef.removeEventListener(mUsersRefListener);
        }
        mUsersRefListener = mUsersRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Profile p = dataSnapshot.getValue(Profile.class);
                putOnMap(p);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Profile p = dataSnapshot.getValue(Profile.class);
                if (p != null) {
                    // When the own node is removed carrying a non-null hospital value, the phone
                    // vibrates for 200 ms, the profile is published, and HospitalActivity starts
                    // with CLEAR_TOP while this activity finishes.
                    if (p.hospital != null && p.id == profileManager.getLastProfile().id) {
                        Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(200);
                        profileManager.publish(p);
                        Intent intent = new Intent(mActivity, HospitalActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                }
                removeFromMap(p.nickname);
                // Closes the popup if it shows the player who just left.
                if (fightPopUpProfile != null && fightPopUpProfile.nickname.equals(p.nickname)){
                    hideFightPopUp();
                }
            }
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, databaseError.toString());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Deleting the own node hides the user from the others while paused; the listener handle
        // is kept, and addFirebaseListeners removes it again before adding a new one.
        mUserRef.removeValue();
        removeAllFromMap();
        if (mUsersRefListener != null) {
            mUsersRef.removeEventListener(mUsersRefListener);
        }
    }

    private void removeAllFromMap() {
        // Both lists must be emptied, or putOnMap's nickname check would skip every player when
        // the listener is attached again and reports the existing children.
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
        users.clear();
    }

    public void updateUserOnline(long total) {
        try {
            // For example, a total of 12 shows "12 Online"; any exception from setText is
            // swallowed.
            users_online.setText(total + " Online");
        } catch (Exception e) {

        }
    }

    private String removeSpecialChars(String nickname) {
        // Keeps only ASCII letters, digits and spaces: "Zé Mané!" becomes "Z Man".
        return nickname.replaceAll("[^a-zA-Z0-9 ]", "");
    }

}
