/*
 * Immutable triple of a count, a status and a secondary status, all strings fixed by the
 * constructor. There are no setters, so changing any value needs a new object.
 */
package com.sydevel.uniware.presenter.model;

public class HomeListings {
    private String count;
    private String status;
    private String secondaryStatus;

    public HomeListings(String count, String status, String secondaryStatus) {
        this.count =  count;
        this.status = status;
        this.secondaryStatus = secondaryStatus;
    }

    public String getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public String getSecondaryStatus() {
        return secondaryStatus;
    }
}
