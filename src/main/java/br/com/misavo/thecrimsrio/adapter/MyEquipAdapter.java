/*
 * Lists the items owned by the current profile, reading them from profileManager.getLastProfile()
 * on every bind and count rather than keeping a list of its own. Each row shows the picture and
 * six attributes. It also has an equip button labelled by the item's equipped state, and tapping
 * the picture opens a sell dialog. Equip and sell each post to the server and close the loading
 * dialog. On success they pass the returned user to profileManager.publish and call
 * notifyDataSetChanged, so every row is read again.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.misavo.thecrimsrio.CustomApplication;
import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.entity.ProfileItem;
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper;
import br.com.misavo.thecrimsrio.manager.ProfileManager;
import br.com.misavo.thecrimsrio.model.ProfileModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.request.ApiClient;
import br.com.misavo.thecrimsrio.util.Alert;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyEquipAdapter extends RecyclerView.Adapter<MyEquipViewHolder> {

    /**
     * Used for Picasso, the API client, the access token, toasts and the sell dialog.
     */
    private Context context;
    @Inject
    ProfileManager profileManager;

    public MyEquipAdapter(Context mContext) {
        this.context = mContext;
        // Fills profileManager. getItemCount and every bind depend on it, so this must run before
        // the adapter is attached.
        CustomApplication.appComponent.inject(this);
    }

    @Override
    public MyEquipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_equip, parent, false);
        return new MyEquipViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyEquipViewHolder holder, int position) {
        // The row's item is taken from the latest profile at bind time. The click handlers below
        // keep this object, not the position.
        final ProfileItem itemEquip = profileManager.getLastProfile().profileitens.get(position);

        Picasso.with(context).load(context.getString(R.string.BASE_URL)+itemEquip.item.picture).into(holder.imgEquip);

        holder.txtAttrStrong.setText(String.valueOf(itemEquip.item.attr_forca));
        holder.txtAttrIntelligence.setText(String.valueOf(itemEquip.item.attr_inteligencia));
        holder.txtAttrStamina.setText(String.valueOf(itemEquip.item.attr_estamina));
        holder.txtAttrResistence.setText(String.valueOf(itemEquip.item.attr_resistencia));
        holder.txtAttrCharisma.setText(String.valueOf(itemEquip.item.attr_carisma));
        holder.txtAttrVice.setText(String.valueOf(itemEquip.item.attr_vicio));

        // The label is set on both branches, so a recycled row never keeps another item's label.
        if(itemEquip.equiped){
            holder.btnEquiped.setText("Equipado");
        }else{
            holder.btnEquiped.setText("Equipar");
        }

        holder.btnEquiped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on an equipped item do nothing; only an unequipped one sends the equip
                // request with the item id.
                if(!itemEquip.equiped){
                    Alert.loading(context, "Colocando equipamento...");
                    new ApiClient(context).service.postEquipItem(Preferences.getAccessToken(context), itemEquip.item.id).enqueue(new Callback<ProfileModelRest>() {
                        @Override
                        public void onResponse(Call<ProfileModelRest> call, Response<ProfileModelRest> response) {
                            Alert.loadingClose();
                            // Success needs a 2xx status, a body and non-null data. The server's
                            // message is not shown on either branch.
                            if(response.isSuccessful() && response.body() != null && response.body().data != null){
                                profileManager.publish(response.body().data.user);
                                // Rebinding all rows re-reads getLastProfile, so labels and count
                                // follow whatever profile it returns after publish.
                                notifyDataSetChanged();
                                Toast.makeText(context, "Equipado!", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "Não foi possivel equipar o item...", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ProfileModelRest> call, Throwable t) {
                            Alert.loadingClose();
                            Toast.makeText(context, "Não foi possivel equipar o item...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // Tapping the picture asks for confirmation before selling; nothing is sent until the
        // positive button is pressed.
        holder.imgEquip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder d = new AlertDialog.Builder(context);
                d.setTitle("Se liga!");
                d.setMessage("Koé tio, aqui na quebrada esta maior correria meu! Vai vender essa parada ou não?");
                d.setPositiveButton("Demorô", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The sale is logged to analytics before the request, whatever its
                        // outcome.
                        AnalyticsHelper.eventSellItem(profileManager.getLastProfile().name, itemEquip.item.nome);
                        Alert.loading(context, "Conferindo o dinheiro...");
                        new ApiClient(context).service.postSellItem(Preferences.getAccessToken(context) ,itemEquip.item.id).enqueue(new Callback<ProfileModelRest>() {
                            @Override
                            public void onResponse(Call<ProfileModelRest> call, Response<ProfileModelRest> response) {
                                Alert.loadingClose();
                                // A 2xx with a body and non-null data counts as a completed sale.
                                // The returned profile is published and every row rebound.
                                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                                    profileManager.publish(response.body().data.user);
                                    notifyDataSetChanged();
                                    Toast.makeText(context, "O dinheiro ta certo, negócio fetio!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "O dinheiro estava errado, nada feito!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ProfileModelRest> call, Throwable t) {
                                Alert.loadingClose();
                                Toast.makeText(context, "Houve um problema no rolô, tenta de novo mais tarde", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                // The empty handler lets the dialog close on this button without sending a
                // request.
                d.setNeutralButton("Tô fora!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                d.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the size from the latest profile each time, so the count changes as soon as
        // getLastProfile returns a different list.
        return profileManager.getLastProfile().profileitens.size();
    }

}
