/*
 * Stand-in for the SDK's quit dialog listener.
 */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onCancel();

    void onQuit();
}
