/*
 * Pairs a plan id and a version string with value equality over both fields, so equal pairs
 * collapse into one entry in hash sets and maps.
 */
package com.zh.wuye.model.entity.weekcheck;

/**
 * A stored plan and its version, sent with a sync request.
 */
public class SynchronizationIdAndVerson {

    public String planId;
    public String pVersion;

    public SynchronizationIdAndVerson() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SynchronizationIdAndVerson that = (SynchronizationIdAndVerson) obj;
        return (planId != null ? planId.equals(that.planId) : that.planId == null)
                && (pVersion != null ? pVersion.equals(that.pVersion) : that.pVersion == null);
    }

    @Override
    public int hashCode() {
        // A null field hashes to 0. For example, planId "a" (hash 97) with a null pVersion gives
        // 31*97 + 0 = 3007.
        return 31 * (planId != null ? planId.hashCode() : 0) + (pVersion != null ? pVersion.hashCode() : 0);
    }

}
