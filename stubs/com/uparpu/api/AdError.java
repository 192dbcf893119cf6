/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.api;

/**
 * Why a load or a play failed.
 */
public class AdError {

    private final String mDesc;

    public AdError(String desc) {
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * @return the error as one line of text, for a log
     */
    public String printStackTrace() {
        return "AdError: " + mDesc;
    }
}
