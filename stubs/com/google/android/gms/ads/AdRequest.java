package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not rebuilt; no network): an ad request. It carries
 * nothing, since the stand-in ads never go to a server.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Test devices matter only to the ad server, so the id is not kept.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
