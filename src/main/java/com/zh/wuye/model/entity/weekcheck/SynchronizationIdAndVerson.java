package com.zh.wuye.model.entity.weekcheck;

/**
 * A plan id with the standards version held locally, sent with a sync so that the server knows
 * which plans' standards are already stored. Kept in a HashSet, so equal pairs are sent once.
 */
public class SynchronizationIdAndVerson {
    public String planId;
    public String pVersion;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SynchronizationIdAndVerson that = (SynchronizationIdAndVerson) o;
        return (planId != null ? planId.equals(that.planId) : that.planId == null)
                && (pVersion != null ? pVersion.equals(that.pVersion) : that.pVersion == null);
    }

    @Override
    public int hashCode() {
        return 31 * (planId != null ? planId.hashCode() : 0) + (pVersion != null ? pVersion.hashCode() : 0);
    }
}
