/*
 * newInstance packs a category and an int named permanent into the arguments Bundle; onCreateView
 * inflates the layout, binds listEquip, reads both values back and hands the category's items with
 * that int to an EquipAdapter in a vertical list.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.adapter.EquipAdapter;
import br.com.misavo.thecrimsrio.entity.CategoriEquip;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * One shop tab: lists the items of the category given to newInstance.
 */
public class PageItemEquipFragment extends Fragment {

    private static final String ARG_CATEGORY = "category";
    private static final String ARG_PERMANENT = "permanent";

    @BindView(R.id.listEquip)
    RecyclerView listEquip;

    /**
     * Android recreates fragments through this no-argument constructor and restores the arguments
     * Bundle, which is why the data travels there and not in fields.
     */
    public PageItemEquipFragment() {
        // Required empty public constructor
    }

    public static PageItemEquipFragment newInstance(CategoriEquip categoriEquip, int permanent) {
        PageItemEquipFragment fragment = new PageItemEquipFragment();
        Bundle b = new Bundle();
        b.putSerializable(ARG_CATEGORY, categoriEquip);
        b.putInt(ARG_PERMANENT, permanent);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_item_equip, container, false);
        // Binding must come before listEquip is used; without it listEquip is null.
        ButterKnife.bind(this, view);

        // getArguments() is null for a fragment not made by newInstance, so this line would throw.
        CategoriEquip categoriEquip = (CategoriEquip) getArguments().getSerializable(ARG_CATEGORY);
        listEquip.setLayoutManager(new LinearLayoutManager(getContext()));
        listEquip.setAdapter(new EquipAdapter(getContext(), categoriEquip.itens, getArguments().getInt(ARG_PERMANENT)));
        return view;
    }
}
