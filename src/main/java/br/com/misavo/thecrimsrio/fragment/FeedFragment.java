/*
 * Shows the news feed ("Noticias") as a vertical list. onCreateView binds the RecyclerView, sets
 * its layout, and starts an asynchronous fetch with the stored access token. A successful reply
 * sets a new FeedAdapter over the returned data and closes the loading dialog. A failed call or an
 * unsuccessful reply closes the dialog and offers a retry, which calls getFeed again.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.adapter.FeedAdapter;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;
import br.com.misavo.thecrimsrio.model.FeedModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.request.ApiClient;
import br.com.misavo.thecrimsrio.util.Alert;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedFragment extends Fragment {

	private View v;
	@BindView(R.id.listFeed)
	RecyclerView listFeed;

	public FeedFragment() {
		// Required empty public constructor
	}

	public static FeedFragment newInstance() {
		return new FeedFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_feed, container, false);
		ButterKnife.bind(this, v);
		// The layout manager is set here, before getFeed starts the request whose reply attaches
		// the adapter.
		initView();
		getFeed();

		AppCompatActivity activity = ((AppCompatActivity) getActivity());

		if ((activity != null) && (activity.getSupportActionBar() != null)) {
			activity.getSupportActionBar().setTitle("Noticias");
		}

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsHelper.feedScreenView();
	}

	private void initView() {
		listFeed.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		// The list's own size is treated as fixed, so changes to its items do not make it
		// re-measure itself.
		listFeed.setHasFixedSize(true);
	}

	private void getFeed() {
		Alert.loading(getContext(), "Calma apressadinho... estou dando uma olhada na região");
		ApiClient apiClient = new ApiClient(getContext());
		Call<FeedModelRest> call = apiClient.service.getFeeds(Preferences.getAccessToken(getContext()));
		call.enqueue(new Callback<FeedModelRest>() {
			@Override
			public void onResponse(Call<FeedModelRest> call, Response<FeedModelRest> response) {
				if (response.isSuccessful() && response.body().getSuccess()) {
					// Each successful load replaces the adapter instead of updating the old one.
					listFeed.setAdapter(new FeedAdapter(getContext(), response.body().data));
					// The dialog is closed only on success here; the error path closes it in
					// erroConnection.
					Alert.loadingClose();
				} else {
					erroConnection();
				}
			}

			@Override
			public void onFailure(Call<FeedModelRest> call, Throwable t) {
				erroConnection();
			}
		});

	}

	private void erroConnection() {
		Alert.loadingClose();
		Alert.erroConnection(getContext(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A retry repeats the request from scratch, showing a new loading dialog.
				getFeed();
			}
		});
	}
}
