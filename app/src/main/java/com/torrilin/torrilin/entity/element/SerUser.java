/*
 * Describes a user by name, enterprise, job and userCode, and defines equality by userCode alone.
 * As a result, hash-based collections treat two instances with the same code as one.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class SerUser implements Serializable {

    private String chineseName; // 中文姓名
    private String enterpriseCode; // 企业code
    private String enterpriseName; // 企业名称
    private String job; // 职务
    private String userCode;  // 用户Code

    public void setChineseName(String chineseName){
        this.chineseName = chineseName;
    }
    public void setEnterpriseCode(String enterpriseCode){
        this.enterpriseCode = enterpriseCode;
    }
    public void setEnterpriseName(String enterpriseName){
        this.enterpriseName = enterpriseName;
    }
    public void setJob(String job){
        this.job = job;
    }
    public void setUserCode(String userCode){
       this.userCode = userCode;
    }
    public String getChineseName(){
        return chineseName;
    }
    public String getEnterpriseCode(){
        return enterpriseCode;
    }
    public String getEnterpriseName(){
        return enterpriseName;
    }
    public String getJob(){
        return job;
    }
    public String getUserCode(){
        return userCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // SerUser.
        if (o == null || getClass() != o.getClass()) return false;

        SerUser that = (SerUser) o;

        // Two users with a null userCode are equal, and other fields such as chineseName are
        // ignored.
        return userCode != null ? userCode.equals(that.userCode) : that.userCode == null;

    }

    @Override
    public int hashCode() {
        // A null userCode hashes to 0, matching equals, which treats all null codes as equal.
        return userCode != null ? userCode.hashCode() : 0;
    }
}
