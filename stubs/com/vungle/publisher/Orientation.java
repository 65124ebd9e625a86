// Stand-in for Vungle's Orientation (vungle publisher SDK, not served).
package com.vungle.publisher;

public enum Orientation {
    autoRotate,
    matchVideo
}
