/*
 * Holds one material as text fields plus a nullable Long keyID, readable and writable both
 * directly and through getters and setters. It is built empty or with a constructor taking all
 * thirteen fields in declaration order. Media links are separate fields per kind, imageUrl,
 * coverUrl, audioUrl and videoUrl, so one material may fill any mix of them; nothing here checks
 * which are set.
 */
package com.zh.wuye.model.entity.supervisorX;

/**
 * 督导素材 (a photo, audio or video material of a plan; isNative "1" while only on the device)
 */
public class Material {

    public Long keyID;
    /**
     * A text id held apart from keyID; this class never keeps the two in step.
     */
    public String id;
    public String planId;
    public String userId;
    public String title;
    public String locationCode;
    /**
     * Kept as text, so ordering by time needs parsing unless the text format sorts by itself.
     */
    public String createTime;
    public String imageUrl;
    public String coverUrl;
    public String audioUrl;
    /**
     * Audio length as text, not a number; convert before doing arithmetic on it.
     */
    public String audioTime;
    public String videoUrl;
    /**
     * Text, so checks must use equals with "1"; == compares references and can fail for equal
     * text.
     */
    public String isNative;

    /**
     * Twelve of the thirteen parameters are Strings in a row, so swapped arguments compile; keep
     * the order identical to the fields.
     */
    public Material(Long keyID, String id, String planId, String userId, String title, String locationCode, String createTime, String imageUrl, String coverUrl, String audioUrl, String audioTime, String videoUrl, String isNative) {
        this.keyID = keyID;
        this.id = id;
        this.planId = planId;
        this.userId = userId;
        this.title = title;
        this.locationCode = locationCode;
        this.createTime = createTime;
        this.imageUrl = imageUrl;
        this.coverUrl = coverUrl;
        this.audioUrl = audioUrl;
        this.audioTime = audioTime;
        this.videoUrl = videoUrl;
        this.isNative = isNative;
    }

    /**
     * Leaves every field null.
     */
    public Material() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanId() {
        return this.planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocationCode() {
        return this.locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioTime() {
        return this.audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getIsNative() {
        return this.isNative;
    }

    public void setIsNative(String isNative) {
        this.isNative = isNative;
    }

}
