/*
 * Holds the date, title and description text views of one feed row, which ButterKnife looks up and
 * assigns from the row view when the holder is created.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class FeedViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtDate) TextView txtDate;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDescription) TextView txtDescription;

    FeedViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
