/*
 * Shows a list of Feed items in a RecyclerView: each row is inflated from item_feed into a
 * FeedViewHolder, then the item at the row's position is copied into the holder's three text
 * views.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.misavo.thecrimsrio.R;
import br.com.misavo.thecrimsrio.entity.Feed;

import java.util.List;

/**
 * One row per news item: date, title and description.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedViewHolder> {

    private List<Feed> feeds;
    private Context context;

    public FeedAdapter(Context context, List<Feed> feeds) {
        this.context = context;
        // The list is held as given, so it must not be null, and later edits to it appear only
        // after the adapter is notified.
        this.feeds = feeds;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row its layout params without attaching it;
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
        return new FeedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        Feed feed = feeds.get(position);

        holder.txtDate.setText(feed.date);
        holder.txtTitle.setText(feed.title);
        holder.txtDescription.setText(feed.description);
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }
}
