/*
 * Shows the shop ("Loja") as tabbed pages of equipment. newInstance stores a permanent flag in the
 * arguments, and initView reads it back into a field. The fetch then sends that flag with the
 * access token and a fixed value of 1. On success, the fetched data feeds a PageItemEquipAdapter,
 * and the tabs are linked to the pager. On any failure, the loading dialog closes and a retry
 * dialog appears; its button calls getEquips again.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.adapter.PageItemEquipAdapter;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;
import br.com.misavo.thecrimsrio.model.EquipModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.request.ApiClient;
import br.com.misavo.thecrimsrio.util.Alert;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipFragment extends Fragment {

	private View view;
	private static final String ARG_PARAM1 = "param1";
	@BindView(R.id.viewpager)
	ViewPager viewPager;
	@BindView(R.id.tabs)
	TabLayout tabLayout;

	private PageItemEquipAdapter adapter;
	private int permanent;

	public EquipFragment() {
		// Required empty public constructor
	}

	/**
	 * Build the fragment through this method, because initView reads the flag from the arguments,
	 * and those survive when the fragment is recreated.
	 */
	public static EquipFragment newInstance(int permanent) {

		EquipFragment fragment = new EquipFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_PARAM1,permanent);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.fragment_equip, container, false);
		ButterKnife.bind(this, view);
		// This must run before getEquips, which sends the permanent field in the request.
		initView(view);

		getEquips();

		AppCompatActivity activity = ((AppCompatActivity) getActivity());

		if ((activity != null) && (activity.getSupportActionBar() != null)) {
			activity.getSupportActionBar().setTitle("Loja");
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsHelper.equipScreenView();
	}

	private void initView(View v) {
		// If the key is absent, the flag falls back to 0.
		permanent = getArguments().getInt(ARG_PARAM1, 0);
	}

	private void getEquips() {
		Alert.loading(getContext(), "Calma apressadinho... estou dando uma olhada na região");
		ApiClient apiClient = new ApiClient(getContext());

		Call<EquipModelRest> call = apiClient.service.getEquips(Preferences.getAccessToken(getContext()),1,permanent);
		call.enqueue(new Callback<EquipModelRest>() {
			@Override
			public void onResponse(Call<EquipModelRest> call, Response<EquipModelRest> response) {
				if(response.isSuccessful() && response.body().getSuccess()){
					// An exception while building or attaching the adapter is sent to the same
					// retry dialog as a network error.
					try{
						adapter = new PageItemEquipAdapter(getChildFragmentManager(),getContext(),response.body().data,permanent);
						viewPager.setAdapter(adapter);
						tabLayout.setupWithViewPager(viewPager);
					}catch (Exception e){
						erroConnection();
					}finally {
						// On the exception path the loading dialog is closed here and again in
						// erroConnection.
						Alert.loadingClose();
					}
				}else{
					// This covers non-2xx replies and replies whose success flag is false.
					erroConnection();
				}
			}
			@Override
			public void onFailure(Call<EquipModelRest> call, Throwable t) {
				erroConnection();
			}
		});

	}
	private void erroConnection() {
		Alert.loadingClose();
		Alert.erroConnection(getContext(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Each retry repeats the whole request, showing a new loading dialog.
				getEquips();
			}
		});
	}
}
