package io.dcloud.ads.core.entry;

/**
 * What the app asks an ad for: the provider's slot id, and an optional user id and extra.
 */
public class DCloudAdSlot {
    /**
     * BDRewardAd fails its load with "ad place id is empty" when this is empty.
     */
    private String slotId;
    /**
     * BDRewardAd treats an empty user id the same as none.
     */
    private String userId;
    private String extra;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
