/*
 * Maps identity-document names to numeric code strings and back, and supplies the names as a list
 * for selection.
 */
package com.altetro.app.util;

import java.util.ArrayList;
import java.util.List;

public class IDTypeUtil {

    public static List<String> getListIDName() {
        // The list puts the passport second, while its code is 164, so list positions do not line
        // up with code order.
        List<String> list = new ArrayList<>();
        list.add("身份证");
        list.add("护照");
        list.add("港澳通行证");
        list.add("台湾通行证");
        return list;
    }

    /**
     * 通过数字类型——>返回名字
     *
     * @param IDTypes 证件类型编号
     */
    public static String getIDTypeName(String IDTypes) {
        // Unknown codes and null return "" because each comparison calls equals on the constant,
        // e.g. "165" gives "".
        String TypesName = "";
        if ("160".equals(IDTypes)) {
            TypesName = "身份证";
        } else if ("162".equals(IDTypes)) {
            TypesName = "港澳通行证";
        } else if ("163".equals(IDTypes)) {
            TypesName = "台湾通行证";
        } else if ("164".equals(IDTypes)) {
            TypesName = "护照";
        }
        return TypesName;
    }

    /**
     * 通过名字——>返回数字类型
     *
     * @param IDTypesNames 证件类型名称
     */
    public static String getIDTypeNum(String IDTypesNames) {
        // Each name maps back to the code that getIDTypeName turns into it. Unmatched or null
        // names give "".
        String IDTypeNum = "";
        if ("身份证".equals(IDTypesNames)) {
            IDTypeNum = "160";
        } else if ("港澳通行证".equals(IDTypesNames)) {
            IDTypeNum = "162";
        } else if ("台湾通行证".equals(IDTypesNames)) {
            IDTypeNum = "163";
        } else if ("护照".equals(IDTypesNames)) {
            IDTypeNum = "164";
        }
        return IDTypeNum;
    }
}
