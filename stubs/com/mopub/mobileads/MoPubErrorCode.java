// Stand-in for MoPub's MoPubErrorCode (mopub-sdk, not served whole).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * Only NO_FILL exists in this stub, where MoPub's enum has many more codes.
     */
    NO_FILL
}
