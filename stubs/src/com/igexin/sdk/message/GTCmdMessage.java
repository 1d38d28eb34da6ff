package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's GTCmdMessage (plain stand-in, no content). */
public class GTCmdMessage {
}
