package uk.co.tellelio.android.model.disqus;

import java.io.Serializable;

/**
 * The author of a Disqus post; Gson fills it from the post's author object.
 */
public class Author implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
