/*
 * Carries one store entry: a department code and name, its parent department code, an enterprise
 * code, an Integer id and two time strings, each behind an unchecked setter and getter.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class Store implements Serializable {

    private  String createTime;
    /**
     * deptCode and parentDeptCode are separate strings, and nothing here checks that the parent
     * code names an existing entry or differs from deptCode.
     */
    private  String deptCode;
    private  String deptName;
    private  String enterpriseCode;
    /**
     * id is Integer, so it is null until setId runs, and unboxing it before then throws
     * NullPointerException.
     */
    private  Integer id;
    private  String parentDeptCode;
    private  String updateTime;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setParentDeptCode(String parentDeptCode) {
        this.parentDeptCode = parentDeptCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getId() {
        return id;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getParentDeptCode() {
        return parentDeptCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
