package com.torrilin.torrilin.repair.dto;

import java.util.List;

/**
 * 验机检查项: one check item of a machine check, its options and the option chosen.
 */
public class ChangeCheckContent {

    private String name;            //  检查项名称
    private String value;           //  检查结果(选中的选项)
    private List<String> optList;   //  可选项

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getOptList() {
        return optList;
    }

    public void setOptList(List<String> optList) {
        this.optList = optList;
    }
}
