/*
 * Stored notification message with a Long key, a message id, title and content, a type code,
 * receive time, an extras string, a watched flag and the owning user id. The full constructor sets
 * every field in declaration order; the empty one leaves defaults: keyID and strings null, numbers
 * 0, watched false. Fields are public and also exposed through getters and setters, so both paths
 * read and write the same state.
 */
package com.zh.wuye.model.entity.main;

public class NotifyMessage {

    /**
     * Boxed, so it can be null, unlike messageId; unboxing a null getKeyID result throws
     * NullPointerException.
     */
    public Long keyID;

    public long messageId;

    public String title;

    public String content;

    public int type;

    public long receiveTime;

    public String extras;

    public boolean watched;

    public String userId;


    public String getExtras() {
        return this.extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }


    public long getReceiveTime() {
        return this.receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public boolean getWatched() {
        return this.watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Takes messageId and receiveTime as primitive long, so callers cannot pass null for them,
     * unlike keyID.
     */
    public NotifyMessage(Long keyID, long messageId, String title, String content,
            int type, long receiveTime, String extras, boolean watched,
            String userId) {
        this.keyID = keyID;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.type = type;
        this.receiveTime = receiveTime;
        this.extras = extras;
        this.watched = watched;
        this.userId = userId;
    }

    public NotifyMessage() {
    }
}
