package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK (not rebuilt): the fields of a notification the app reads.
 */
public class OSNotificationPayload {

    public String launchURL;
    public String smallIcon;
}
