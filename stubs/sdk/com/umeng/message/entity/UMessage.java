// Stand-in for Umeng push's UMessage (not served): the fields of a push message the app reads.
// A field the push does not carry is an empty string, as the app's handlers read them unchecked.
package com.umeng.message.entity;

public class UMessage {
    public String title = "";
    public String url = "";
    public String activity = "";
}
