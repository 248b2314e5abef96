package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK (not rebuilt): what the opened handler receives.
 */
public class OSNotificationOpenResult {

    public OSNotification notification;
}
