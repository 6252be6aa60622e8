/*
 * Mutable holder for one notification: an int id, title and message text, a long created value, a
 * read flag, a string-to-string payload map and a redirect URL, each with a plain getter and
 * setter.
 */
package com.sydevel.uniware.domain.entity;

import java.util.Map;

public class NotificationDO {

    private int id;
    private String title;
    private String message;
    private long created;
    /**
     * Stays false until setReadAlready(true) is called; nothing in this class sets it on its own.
     */
    private boolean readAlready;
    /**
     * Null until set. The setter keeps the caller's map reference, so later changes to that map
     * show through getPayload.
     */
    private Map<String, String> payload;
    private String redirectUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public boolean isReadAlready() {
        return readAlready;
    }

    public void setReadAlready(boolean readAlready) {
        this.readAlready = readAlready;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, String> payload) {
        this.payload = payload;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
