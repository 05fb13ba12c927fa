/*
 * Response wrapper for a list of Feed entries. The constructor sets only success and msg, so data
 * stays null until something assigns the public field.
 */
package br.com.misavo.thecrimsrio.model;

import br.com.misavo.thecrimsrio.entity.Feed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedModelRest extends DefaultModelRest {

    public List<Feed> data;

    public FeedModelRest(boolean success, @NotNull String msg) {
        super(success, msg);
    }

    @Override
    public String toString() {
        return "FeedModelRest{" +
                "data=" + data +
                '}';
    }
}
