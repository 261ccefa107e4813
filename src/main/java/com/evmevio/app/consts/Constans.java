/*
 * Supplies fixed lists of strings. Each static getter builds a new ArrayList on every call, so a
 * caller may change its copy without affecting what later calls return.
 */
package com.evmevio.app.consts;

import java.util.ArrayList;
import java.util.List;

public class Constans {
    public static List<String > getList(){
        List<String>list=new ArrayList<>();
        list.add("");
        list.add("");
        return list;
    }

    public static List<String > getGzz(){
        List<String>gzz=new ArrayList<>();
        gzz.add("水电");
        gzz.add("挖掘机");
        return gzz;
    }
    public static List<String > getStatus(){
        List<String>list=new ArrayList<>();
        list.add("正常");
        list.add("异常");
        return list;
    }
}
