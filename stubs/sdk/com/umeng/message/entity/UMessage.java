// Stand-in for Umeng push's UMessage (not served): the fields of a push message the app reads.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String url;
    public String activity;
}
