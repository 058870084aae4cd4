package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * A role of the logged-in user: name and role number.
 */
public class SysRoleDTO implements Serializable {

    private String name;
    private String roleNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoleNo() {
        return roleNo;
    }

    public void setRoleNo(String roleNo) {
        this.roleNo = roleNo;
    }
}
