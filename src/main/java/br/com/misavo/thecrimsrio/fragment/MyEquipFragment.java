/*
 * Shows the user's equipment in a vertical RecyclerView. onCreateView inflates and binds the
 * layout, sets fixed size and a LinearLayoutManager, attaches a MyEquipAdapter built from the
 * context alone, and sets the action bar title. onResume logs a screen view.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.adapter.MyEquipAdapter;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MyEquipFragment extends Fragment{

    private View view;

    @BindView(R.id.listMyEquip)
    RecyclerView listMyEquip;

    public MyEquipFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MyEquipFragment.
     */
    public static MyEquipFragment newInstance() {
        return new MyEquipFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_equip, container, false);

        // Binding must come before initView and getMyEquips, which both use listMyEquip.
        ButterKnife.bind(this, view);

        initView();
        getMyEquips();

        // The cast assumes an AppCompatActivity host; the check only skips the title when there is
        // no activity or no support action bar.
        AppCompatActivity appCompatActivity = ((AppCompatActivity) getActivity());
        if (appCompatActivity != null && appCompatActivity.getSupportActionBar() != null){
            appCompatActivity.getSupportActionBar().setTitle("Meus Itens");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.myEquipScreenView();
    }

    private void initView(){
        // Fixed size tells the RecyclerView that adapter content changes don't change its own
        // size, so it can skip a full relayout.
        listMyEquip.setHasFixedSize(true);
        listMyEquip.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void getMyEquips(){
        // Only a context is passed in; the list is set up once per created view.
        MyEquipAdapter adapter = new MyEquipAdapter(getContext());
        listMyEquip.setAdapter(adapter);
    }
}
