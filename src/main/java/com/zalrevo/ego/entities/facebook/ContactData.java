/*
 * Plain holder for one contact's id, display name and picture URL.
 */
package com.zalrevo.ego.entities.facebook;

public class ContactData 
{
    public String uniqueId;
    public String name;
    public String imageUrl;
}
