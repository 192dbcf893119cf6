/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.nativead.banner.api;

public enum UpArpuNaitveBannerSize {
    /** The banner's height follows its content. */
    BANNER_SIZE_AUTO
}
