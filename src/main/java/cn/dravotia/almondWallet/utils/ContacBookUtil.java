package cn.dravotia.almondWallet.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 通讯录：从选择联系人的返回结果里取电话号码；读出整个通讯录
 */
public class ContacBookUtil {

    private static final ContacBookUtil INSTANCE = new ContacBookUtil();

    public static ContacBookUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @param data ACTION_PICK（Contacts.CONTENT_URI）返回的 Intent
     * @return 该联系人的第一个号码，没有则为 ""
     */
    public String getPhoneNumByUri(Context context, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return "";
        }
        String contactId = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.Contacts._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getString(0);
            }
        }
        if (contactId == null) {
            return "";
        }
        try (Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
            if (phones != null && phones.moveToFirst()) {
                return phones.getString(0);
            }
        }
        return "";
    }

    /**
     * @return 通讯录里每个号码一项 [{"name":..,"phone":..}] 的 JSON；没有号码的联系人不在其中
     */
    public String getContactList(Context context) {
        JSONArray list = new JSONArray();
        try (Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (phones != null && phones.moveToNext()) {
                JSONObject one = new JSONObject();
                one.put("name", phones.getString(0));
                one.put("phone", phones.getString(1));
                list.add(one);
            }
        }
        return list.toJSONString();
    }
}
