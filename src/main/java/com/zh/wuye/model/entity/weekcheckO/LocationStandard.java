/*
 * Links a location, by location_info_id, to a user id under its own keyID, as a plain record whose
 * public fields are mirrored by getters and setters, with an empty constructor beside the full
 * one.
 */
package com.zh.wuye.model.entity.weekcheckO;

/**
 * 地点标准 (a standard of a location)
 */
public class LocationStandard {

    public Long keyID;
    /**
     * The underscore name is also used by the accessors getLocation_info_id and
     * setLocation_info_id.
     */
    public Long location_info_id;
    public String userId;

    public LocationStandard(Long keyID, Long location_info_id, String userId) {
        this.keyID = keyID;
        this.location_info_id = location_info_id;
        this.userId = userId;
    }

    public LocationStandard() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public Long getLocation_info_id() {
        return this.location_info_id;
    }

    public void setLocation_info_id(Long location_info_id) {
        this.location_info_id = location_info_id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
