package br.com.misavo.thecrimsrio.entity;

/**
 * One news item of the feed: FeedViewHolder shows its date, title and description.
 */
public class Feed {

    public String date;
    public String title;
    public String description;

    public Feed() {
    }

    @Override
    public String toString() {
        return "Feed{" +
                "date='" + date + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
