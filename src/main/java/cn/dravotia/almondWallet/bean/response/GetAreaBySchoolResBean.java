/*
 * Holds a school id and a list of UserSelectListInfo entries built from the area map shown below.
 * Only the list has accessors, so schoolId cannot be read or set through any method of this class.
 */
package cn.dravotia.almondWallet.bean.response;

import cn.dravotia.almondWallet.bean.UserSelectListInfo;

import java.util.List;

/**
 {"schoolId":"58ffb8fd-1351-4ad8-9c2f-8d4efec8746b",
 "list":{"1":"高新技术处理区","2":"北园","3":"东园","4":"南园","5":"西园","6":"文化路校区","7":"西班牙","8":"菜地"}}
 **/



public class GetAreaBySchoolResBean {

    private String schoolId;
    private List<UserSelectListInfo> list;

    public List<UserSelectListInfo> getList() {
        return list;
    }

    public void setList(List<UserSelectListInfo> list) {
        this.list = list;
    }


}
