package com.zalrevo.ego.entities.facebook;

/**
 * This interface defines access to the user's Facebook data
 *
 */
public interface UserData 
{
    /**
     * Requests the user's data with the given permission and runs onCompletion when done
     */
    void fetchData(String permission, Runnable onCompletion);
    
    /**
     * The facebook email of the user, this method may return null if the data hasn't been fetched yet
     */
    String getEmail();

    /**
     * The facebook id of the user, this method may return null if the data hasn't been fetched yet
     */
    String getId();

    /**
     * URL to the user image used by facebook, this method may return null if the data hasn't been fetched yet
     */
    String getImage();

    /**
     * The facebook name of the user, this method may return null if the data hasn't been fetched yet
     */
    String getName();
}
