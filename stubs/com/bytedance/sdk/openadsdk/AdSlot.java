// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), serving one plain splash ad.
package com.bytedance.sdk.openadsdk;

/**
 * The request for one ad: its slot id. The plain ad fills its container, so the sizes are not kept.
 */
public class AdSlot {
    private final String mCodeId;

    private AdSlot(String codeId) {
        mCodeId = codeId;
    }

    public String getCodeId() {
        return mCodeId;
    }

    public static class Builder {
        private String mCodeId;

        public Builder setCodeId(String codeId) {
            mCodeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(mCodeId);
        }
    }
}
