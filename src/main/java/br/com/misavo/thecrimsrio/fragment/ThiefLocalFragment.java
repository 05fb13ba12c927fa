/*
 * Lists the entries returned by the getThiefLocal endpoint. onCreateView inflates and binds the
 * list and titles the action bar. onViewCreated then injects ProfileManager and starts the
 * request, which shows a loading alert while Retrofit runs the call asynchronously. A successful
 * reply fills a new ThiefLocalAdapter with the response data and the last profile's name. Any
 * failure closes the loading alert and shows an error dialog whose button repeats the whole
 * request, and onResume logs a screen view on every resume.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.misavo.thecrimsrio.CustomApplication;
import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.adapter.ThiefLocalAdapter;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;
import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.model.ThiefLocalModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.request.ApiClient;
import br.com.misavo.thecrimsrio.util.Alert;
import br.com.misavo.thecrimsrio.util.Logg;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThiefLocalFragment extends Fragment {

    private View rootView;
    private ThiefLocalAdapter thiefLocalAdapter;

    @BindView(R.id.listThief)
    RecyclerView recyclerView;

    @Inject
    ProfileManager profileManager;

    public static ThiefLocalFragment newInstance() {
        return new ThiefLocalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_thief_local, container, false);
        ButterKnife.bind(this, rootView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // getActivity returns null when the fragment is not attached, and the host may have no
        // support action bar, so both are checked before the title is set.
        AppCompatActivity activity = (AppCompatActivity) this.getActivity();

        if(activity != null && activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setTitle("Roubar");

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens here, after onCreateView, but still before getThiefLocal, whose
        // success callback reads profileManager.
        CustomApplication.appComponent.inject(this);

        getThiefLocal();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.thiefScreenView();
    }

    /**
     * Each call creates a new ApiClient and sends the stored access token. The callbacks run
     * later, so the loading alert stays up until one of them closes it.
     */
    private void getThiefLocal() {
        Alert.loading(this.getContext(), "Calma apressadinho... estou dando uma olhada na região");

        ApiClient api = new ApiClient(this.getContext());
        Call<ThiefLocalModelRest> call = api.service.getThiefLocal(Preferences.getAccessToken(getContext()));
        call.enqueue(new Callback<ThiefLocalModelRest>() {
            @Override
            public void onResponse(Call<ThiefLocalModelRest> call, Response<ThiefLocalModelRest> response) {
                // Success needs both an HTTP 2xx status and the body's own success flag, so a 2xx
                // reply with the flag false takes the same path as a network failure. body() is
                // only read once isSuccessful is true, since Retrofit gives a null body for error
                // responses.
                if (response.isSuccessful() && response.body().getSuccess())
                {
                    thiefLocalAdapter = new ThiefLocalAdapter(getContext(), response.body().data, profileManager.getLastProfile().name);
                    recyclerView.setAdapter(thiefLocalAdapter);

                    Alert.loadingClose();
                }
                else
                    erroConnection();
            }

            @Override
            public void onFailure(Call<ThiefLocalModelRest> call, Throwable t) {
                Logg.e("teste", t.getMessage());
                erroConnection();
            }
        });
    }

    /**
     * Shared by the unsuccessful-response path and the transport-failure path. It closes the
     * loading alert first and then shows the error dialog. The dialog's click handler calls
     * getThiefLocal, which reopens the loading alert, so retries can repeat any number of times.
     */
    private void erroConnection() {
        Alert.loadingClose();

        Alert.erroConnection(this.getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getThiefLocal();
            }
        });
    }
}
