/*
 * Holds a region list for city selection as an ArrayList of UserSelectListInfo. The sample
 * response above is a single JSON object that pairs each region name with an identifier string.
 * This class exposes those pairs as list entries instead. How a name and an identifier sit inside
 * each entry is decided by UserSelectListInfo, not here. The bean does no lookup, sorting or
 * checking of its own. It only stores and returns the list.
 */
package cn.dravotia.almondWallet.bean.response;

import cn.dravotia.almondWallet.bean.UserSelectListInfo;

import java.util.ArrayList;

/**
 {"list":{"北京":"2ec2d9be-3c12-44a4-8a1a-877a6c8b6725","天津":"545f051f-223b-4e6b-8068-13b29947a577","河北":"0826abf7-936e-4ba2-85f9-71db6956bca0","山西":"9c0a3c18-446d-4ab8-a528-d01e9f4fd6c3","内蒙古":"34ee2fb2-e8fd-4f9f-95ce-69cec415e82e","辽宁":"d73adb7f-61d3-4778-b0bc-5adb881f5e0a","吉林":"f4680e5b-60d1-4ae0-92d8-28bb1413263e","黑龙江":"4404aa76-4129-49a9-a7b2-1d3103627b95","上海":"cc02b623-ead7-42a4-8164-eca0770ca880","江苏":"2604a667-ca80-43b1-8e10-98e05f6ec7a2","浙江":"7fc1a137-be2d-4cc1-8a51-63e03c692ba7","安徽":"eceaeb18-2e80-4e9f-bd34-49984f85e8b8","福建":"d46fc0a0-7a13-4e20-958f-8c7c5fd1eeef","江西":"96b25a9e-37ed-4ffb-8ab4-c51a140f9aa9","山东":"b33bb25b-d8ec-45c5-8857-a055d4e99a58","河南":"00587db0-5e8f-40cf-b9c8-7a9751f369c2","湖北":"d51e6e96-044b-4476-9a41-c0483c0e44e6","湖南":"a7b6ee9b-ab37-4894-8b45-392211d4de29","广东":"9a22bc43-c807-42f1-926c-865f7700ebe0","广西":"0af0107a-124d-4205-8791-63454764c28c","海南":"968c081a-e807-402b-9420-c74efd4fe832","重庆":"10b52424-d48c-4a96-9b9d-15ae5fb58af7","四川":"99a0b33b-60af-4e2b-92a8-d1b85ab1f6fb","贵州":"6114021a-17e7-441a-ac19-545630e0df72","云南":"00ab3161-c238-437c-86d6-aefa0a4ed569","西藏":"e143249a-037f-4414-ba47-6e32b76b3aa9","陕西":"2164b65e-18ff-4cfa-8f17-c5df5c652500","甘肃":"442ec314-023a-4ffe-8a4b-917bebb7458e","青海":"68869eb9-3bc5-4cb7-9847-bd70992de879","宁夏":"4cfc3eaa-beee-4ff9-84bc-4b4d82f515c9","新疆":"7baef20b-0e28-4594-bd9d-d237917cf793","香港特别行政区":"61b82e08-c8d6-4daf-a5d1-0d3d092d8289","澳门特别行政区":"7724fc59-f3d9-43bd-8433-ae3fce34c91a","台湾省":"b169air7-932f-59eb-8873-20b71a16609a"}}
 */


public class GetCityResBean {
    /**
     * list : {"北京":"2ec2d9be-3c12-44a4-8a1a-877a6c8b6725","天津":"545f051f-223b-4e6b-8068-13b29947a577","河北":"0826abf7-936e-4ba2-85f9-71db6956bca0","山西":"9c0a3c18-446d-4ab8-a528-d01e9f4fd6c3","内蒙古":"34ee2fb2-e8fd-4f9f-95ce-69cec415e82e","辽宁":"d73adb7f-61d3-4778-b0bc-5adb881f5e0a","吉林":"f4680e5b-60d1-4ae0-92d8-28bb1413263e","黑龙江":"4404aa76-4129-49a9-a7b2-1d3103627b95","上海":"cc02b623-ead7-42a4-8164-eca0770ca880","江苏":"2604a667-ca80-43b1-8e10-98e05f6ec7a2","浙江":"7fc1a137-be2d-4cc1-8a51-63e03c692ba7","安徽":"eceaeb18-2e80-4e9f-bd34-49984f85e8b8","福建":"d46fc0a0-7a13-4e20-958f-8c7c5fd1eeef","江西":"96b25a9e-37ed-4ffb-8ab4-c51a140f9aa9","山东":"b33bb25b-d8ec-45c5-8857-a055d4e99a58","河南":"00587db0-5e8f-40cf-b9c8-7a9751f369c2","湖北":"d51e6e96-044b-4476-9a41-c0483c0e44e6","湖南":"a7b6ee9b-ab37-4894-8b45-392211d4de29","广东":"9a22bc43-c807-42f1-926c-865f7700ebe0","广西":"0af0107a-124d-4205-8791-63454764c28c","海南":"968c081a-e807-402b-9420-c74efd4fe832","重庆":"10b52424-d48c-4a96-9b9d-15ae5fb58af7","四川":"99a0b33b-60af-4e2b-92a8-d1b85ab1f6fb","贵州":"6114021a-17e7-441a-ac19-545630e0df72","云南":"00ab3161-c238-437c-86d6-aefa0a4ed569","西藏":"e143249a-037f-4414-ba47-6e32b76b3aa9","陕西":"2164b65e-18ff-4cfa-8f17-c5df5c652500","甘肃":"442ec314-023a-4ffe-8a4b-917bebb7458e","青海":"68869eb9-3bc5-4cb7-9847-bd70992de879","宁夏":"4cfc3eaa-beee-4ff9-84bc-4b4d82f515c9","新疆":"7baef20b-0e28-4594-bd9d-d237917cf793","香港特别行政区":"61b82e08-c8d6-4daf-a5d1-0d3d092d8289","澳门特别行政区":"7724fc59-f3d9-43bd-8433-ae3fce34c91a","台湾省":"b169air7-932f-59eb-8873-20b71a16609a"}
     */

    private ArrayList<UserSelectListInfo> list;

    /**
     * Returns the stored ArrayList itself, not a copy. Adding, removing or reordering entries
     * through the returned list changes this bean directly. The method returns null until setList
     * has been called.
     */
    public ArrayList<UserSelectListInfo> getList() {
        return list;
    }

    /**
     * Takes the concrete ArrayList type rather than List, so a caller holding another List
     * implementation must copy it into an ArrayList first. The list is kept by reference, so later
     * changes made by the caller to the same list show through getList.
     */
    public void setList(ArrayList<UserSelectListInfo> list) {
        this.list = list;
    }
}
