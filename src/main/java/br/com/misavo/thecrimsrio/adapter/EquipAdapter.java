/*
 * Shows a list of buyable equipment items in a RecyclerView and lets the user buy an amount of
 * one. onCreateViewHolder inflates a row. onBindViewHolder fills it from the item at that
 * position: picture, name, description, six attribute values and price. It also wires the row's
 * clicks. Tapping the picture opens a quantity overlay, and tapping the overlay closes it. Plus
 * and minus change the amount and the shown total, and the buy button posts the amount to the
 * server. The injected profileManager must be set before any row is bound, since the buy click
 * reads it.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.misavo.thecrimsrio.CustomApplication;
import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.entity.ItemEquip;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;
import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.model.ProfileModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.request.ApiClient;
import br.com.misavo.thecrimsrio.util.Alert;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipAdapter extends RecyclerView.Adapter<EquipViewHolder> {

    /**
     * Items shown, stored as passed; row positions index straight into this list, so getItemCount
     * and get(position) follow its current contents.
     */
    private List<ItemEquip> equips;
    /**
     * Zero turns on the plus and minus buttons. Any other value hides both, so the amount stays at
     * the 1 set on bind unless the field is edited by hand.
     */
    private int permanent;
    private Context context;
    /**
     * Filled by the inject call in the constructor. The buy click uses it for the profile name and
     * to publish the returned user.
     */
    @Inject
    ProfileManager profileManager;

    public EquipAdapter(Context mContext, List<ItemEquip> mEquips, int mPermanent) {
        this.context = mContext;
        this.equips = mEquips;
        this.permanent = mPermanent;
        // Must run before rows are bound, because until then profileManager is null and the buy
        // click reads it through getLastProfile.
        CustomApplication.appComponent.inject(this);
    }

    @Override
    public EquipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equip, parent, false);
        return new EquipViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final EquipViewHolder holder, int position) {
        final ItemEquip itemEquip = equips.get(position);

        // The picture path is appended to the BASE_URL string resource, and Picasso loads the
        // result asynchronously into the image view.
        Picasso.with(context).load(context.getString(R.string.BASE_URL)+itemEquip.picture).into(holder.imgEquip);

        holder.txtTitle.setText(itemEquip.nome);
        holder.txtDescription.setText(itemEquip.descricao);

        holder.txtAttrStrong.setText(String.valueOf(itemEquip.attr_forca));
        holder.txtAttrIntelligence.setText(String.valueOf(itemEquip.attr_inteligencia));
        holder.txtAttrStamina.setText(String.valueOf(itemEquip.attr_estamina));
        holder.txtAttrResistence.setText(String.valueOf(itemEquip.attr_resistencia));
        holder.txtAttrCharisma.setText(String.valueOf(itemEquip.attr_carisma));
        holder.txtAttrVice.setText(String.valueOf(itemEquip.attr_vicio));

        // The first price shown is the unit price, matching the amount of 1 set just below.
        holder.txtPrice.setText(String.format(context.getResources().getString(R.string.template_money_generic), itemEquip.preco));
        // A recycled holder may come with the overlay open and another item's amount.
        holder.rlItemEquipSelected.setVisibility(View.GONE);
        holder.edtAmount.setText("1");

        holder.imgEquip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the overlay restarts the amount at 1 each time.
                holder.rlItemEquipSelected.setVisibility(View.VISIBLE);
                holder.edtAmount.setText("1");
            }
        });

        holder.rlItemEquipSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rlItemEquipSelected.setVisibility(View.GONE);
            }
        });

        if(permanent == 0){
            holder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Example: amount "2" and preco 150 give i = 3, so the field shows 3 and
                        // the price text formats 450. Text that fails to parse, such as an empty
                        // field, lands in the catch and resets both to one unit.
                        int i = Integer.parseInt(holder.edtAmount.getText().toString());
                        i++;
                        holder.edtAmount.setText(String.valueOf(i));
                        int preco = itemEquip.preco*i;
                        holder.txtPrice.setText(String.format(context.getResources().getString(R.string.template_money_generic), preco));
                    }catch (Exception e){
                        holder.edtAmount.setText("1");
                        holder.txtPrice.setText(String.format(context.getResources().getString(R.string.template_money_generic), itemEquip.preco));
                    }
                }
            });
            holder.btnLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        int i = Integer.parseInt(holder.edtAmount.getText().toString());
                        // Example: "3" with preco 150 becomes 2 and 300. "1" would become 0, so
                        // the field is set back to 1 with a toast and the price text is left as it
                        // was.
                        i--;
                        if(i > 0){
                            holder.edtAmount.setText(String.valueOf(i));
                            holder.txtPrice.setText(String.format(context.getResources().getString(R.string.template_money_generic), itemEquip.preco*i));
                        }else{
                            holder.edtAmount.setText("1");
                            Toast.makeText(context, "O valor minimo é 1", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        // A non-numeric field is reset to 1 without a message.
                        holder.edtAmount.setText("1");
                    }
                }
            });
        } else {
            // Hidden on every bind when permanent is nonzero, so in that mode the amount is not
            // changed through these buttons.
            holder.btnLess.setVisibility(View.GONE);
            holder.btnPlus.setVisibility(View.GONE);
        }

        holder.fabBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or non-numeric amount is reset to 1 at the unit price, as the plus
                // button does, and nothing is bought.
                final int amount;
                try {
                    amount = Integer.parseInt(holder.edtAmount.getText().toString());
                } catch (NumberFormatException e) {
                    holder.edtAmount.setText("1");
                    holder.txtPrice.setText(String.format(context.getResources().getString(R.string.template_money_generic), itemEquip.preco));
                    return;
                }
                Alert.loading(context, "Conferindo o dinheiro...");
                // The analytics event is sent before the request, so it is logged whether or not
                // the purchase goes through.
                AnalyticsHelper.eventBuyItem(profileManager.getLastProfile().name, itemEquip.nome);

                // The request carries the stored access token, the item id and the parsed amount.
                // The callback runs later and uses only context and profileManager, not the
                // holder.
                new ApiClient(context).service.postBuyItem(Preferences.getAccessToken(context) ,itemEquip.id, amount).enqueue(new Callback<ProfileModelRest>() {
                    @Override
                    public void onResponse(Call<ProfileModelRest> call, Response<ProfileModelRest> response) {
                        Alert.loadingClose();
                        // Success needs a 2xx status, a parsed body and the body's own success
                        // flag. Only then is the returned user passed to profileManager.publish.
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                            profileManager.publish(response.body().data.user);
                            Toast.makeText(context, "O dinheiro ta certo, negócio fetio!", Toast.LENGTH_SHORT).show();
                        } else if (response.body() != null) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Error responses carry no parsed body
                            Toast.makeText(context, "Houve um problema no rolô, tenta de novo mais tarde", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileModelRest> call, Throwable t) {
                        // Called on network or conversion errors. The loading dialog is closed
                        // here as well, so it does not stay on screen.
                        Alert.loadingClose();
                        Toast.makeText(context, "Houve um problema no rolô, tenta de novo mais tarde", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the list given at construction; the adapter itself never adds to it or removes
        // from it.
        return equips.size();
    }

}
