/*
 * Shows the player's four attributes as a two-column grid. When its view is created, the fragment
 * first receives its ProfileManager by injection, then inflates and binds the layout and
 * configures the RecyclerView. It then builds one ProfileAttribute per attribute from the last
 * stored profile and hands that list to a fresh adapter. Injection has to run before getData,
 * because getData reads profileManager.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.misavo.thecrimsrio.CustomApplication;
import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.adapter.ProfileAttributesAdapter;
import br.com.misavo.thecrimsrio.entity.ProfileAttribute;
import br.com.misavo.thecrimsrio.manager.ProfileManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

public class ProfileAttributesFragment extends Fragment {

    private View rootView;
    private ArrayList<ProfileAttribute> profileAttributes;
    private ProfileAttributesAdapter profileAttributesAdapter;

    @BindView(R.id.rv_profile_attributes)
    RecyclerView recyclerView;

    @Inject
    ProfileManager profileManager;

    public static ProfileAttributesFragment newInstance() {
        return new ProfileAttributesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before initView, because getData dereferences profileManager and the field
        // stays null until this injection fills it.
        CustomApplication.appComponent.inject(this);

        rootView = inflater.inflate(R.layout.fragment_profile_attributes, container, false);
        // Binding fills recyclerView, so calling initView before this line would use a null view.
        ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        recyclerView.setHasFixedSize(true);
        // A span count of 2 turns the four attributes into a 2x2 grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        getData();
    }

    /**
     * Each call rebuilds the list and the adapter from scratch, so a repeat call replaces what is
     * shown instead of appending to it. getLastProfile is called once per attribute, and each
     * value comes from whatever that call returns. The order of the adds sets the grid order:
     * Força and Inteligência fill the first row, and Carisma and Resistência fill the second.
     */
    public void getData() {
        profileAttributes = new ArrayList<>();
        profileAttributes.add(new ProfileAttribute(R.drawable.ic_att_strong, "Força", profileManager.getLastProfile().attr_forca));
        profileAttributes.add(new ProfileAttribute(R.drawable.ic_att_intelligence, "Inteligência", profileManager.getLastProfile().attr_inteligencia));
        profileAttributes.add(new ProfileAttribute(R.drawable.ic_att_charisma, "Carisma", profileManager.getLastProfile().attr_carisma));
        profileAttributes.add(new ProfileAttribute(R.drawable.ic_att_resistence, "Resistência", profileManager.getLastProfile().attr_resistencia));

        profileAttributesAdapter = new ProfileAttributesAdapter(getContext(), profileAttributes);
        recyclerView.setAdapter(profileAttributesAdapter);
    }
}
