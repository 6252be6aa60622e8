/*
 * Notification value with text, an integer date and an id. Equality and hash code use only the id,
 * so two notifications with the same id but different text count as one in sets.
 */
package com.sydevel.uniware.presenter.model;

public class Notification {
    String primaryText;
    int date;
    int id;

    public Notification(String primaryText, int date, int id) {
        this.primaryText = primaryText;
        this.date = date;
        this.id = id;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public int getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return ((o instanceof Notification) && (this.id == ((Notification) o).id));
    }
}
