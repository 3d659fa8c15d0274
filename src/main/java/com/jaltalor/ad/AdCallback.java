package com.jaltalor.ad;

/**
 * What one ad position reports to AdManager.
 */
public interface AdCallback {
    void onReqSucceed();

    void onReqFailed(int code, String msg);

    void onShowSucceed();

    void onShowFailed(int code, String msg);

    void onClosed();

    void onClicked();

    void onExpired();
}
