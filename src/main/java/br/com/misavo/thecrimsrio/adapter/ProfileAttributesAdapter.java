/*
 * Shows a list of profile attributes, one item_profile_attributes row per entry. Rows are inflated
 * once per holder and rebound as they scroll, copying the icon resource, title and value of the
 * entry at that position.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.entity.ProfileAttribute;

import java.util.List;

public class ProfileAttributesAdapter extends RecyclerView.Adapter<ProfileAttributeViewHolder> {

    private List<ProfileAttribute> profileAttribute;
    private Context context;

    public ProfileAttributesAdapter(Context context, List<ProfileAttribute> profileAttribute) {
        this.profileAttribute = profileAttribute;
        this.context = context;
    }

    @Override
    public ProfileAttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_attributes, parent, false);
        return new ProfileAttributeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProfileAttributeViewHolder holder, int position) {
        ProfileAttribute pa = this.profileAttribute.get(position);

        holder.ic.setImageResource(pa.ic);
        holder.title.setText(pa.title);
        holder.value.setText(String.valueOf(pa.value));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, not copied, so its current size is what the RecyclerView
        // sees.
        return this.profileAttribute.size();
    }


}
