/*
 * Holds a province id and that province's schools as a list of UserSelectListInfo. The sample
 * above keys each school's name by an identifier. province has no accessor here, so only the list
 * can be reached through methods. The getter returns the stored list itself, not a copy.
 */
package cn.dravotia.almondWallet.bean.response;

import cn.dravotia.almondWallet.bean.UserSelectListInfo;

import java.util.List;

/**
 {"province":"91133ff3-0915-4f61-b11b-192141fb711e",
 "list":{"4548c76f-0b5b-463e-a78c-d1cb9cd084f3":"郑州美术学院","5dfd2607-de02-4511-984a-02ce4cb31abc":"河南农业大学","699a0fee-f66f-467c-a797-b302184e3e9c":"河南工业大学","a851d0e7-d866-428a-95d1-d46f4a716f2e":"河南师范大学","bea7ad8a-2ac7-421e-887c-5e99f21d0477":"郑州航空工业管理学院","d8cf5fb2-f929-4cb9-8e44-5932df49c507":"河南理工大学"}}
 **/



public class GetSchoolByCityResBean {

    private String province;
    private List<UserSelectListInfo> list;

    public List<UserSelectListInfo> getList() {
        return list;
    }

    public void setList(List<UserSelectListInfo> list) {
        this.list = list;
    }
}
