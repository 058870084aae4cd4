/*
 * Bundles what is known about one user for listing or picking: the User record, the department,
 * the user's roles, the stores those roles cover, a selection mark and a trial-department flag.
 * Department is a nested Serializable holder for a name only, so the whole bundle can be
 * serialized.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable{

    /**
     *  部门信息
     */
    private Department department;

    /**
     *  用户信息
     */
    private User user;

    /**
     *  角色列表
     */
    private List<SysRoleDTO> sysRoleDTOList;

    /**
     *  角色权限内的门店
     */
    private List<Store> storeList;

    /**
     *  选中标识
     */
    private Boolean isSelected = false;

    /*试用部门*/
    private boolean tryDepart;

    public void setDepartment(Department department) {
        this.department = department;
    }

    /**
     * isSelected starts as false, but as a Boolean it can be set to null. getIsSelected then
     * returns null, and using that in a condition throws on unboxing.
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The given list reference is stored as is, so later changes the caller makes to that list
     * show through getStoreList.
     */
    public void setStoreList(List<Store> storeList) {
        this.storeList = storeList;
    }

    public void setSysRoleDTOList(List<SysRoleDTO> sysRoleDTOList) {
        this.sysRoleDTOList = sysRoleDTOList;
    }

    /**
     * This is a primitive, so it reads false until set and can never be null.
     */
    public void setTryDepart(boolean tryDepart) {
        this.tryDepart = tryDepart;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Department getDepartment() {
        return department;
    }

    public User getUser() {
        return user;
    }

    public List<SysRoleDTO> getSysRoleDTOList() {
        return sysRoleDTOList;
    }

    public List<Store> getStoreList() {
        return storeList;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public boolean isTryDepart() {
        return tryDepart;
    }

    /**
     *  部门信息
     */
    public static class Department implements Serializable{

        private String deptName;


        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
