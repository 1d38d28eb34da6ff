package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's GTNotificationMessage (plain stand-in, no content). */
public class GTNotificationMessage {
}
