/*
 * Holds the actions that ButtonPermissionManager calls when a permitted button or menu item is
 * tapped. Every method body here is empty, so a tap does nothing unless an instance overrides that
 * method.
 */
package com.torrilin.torrilin.ui.main;

/**
 * @description: 按钮操作类
 */
public class ButtonClickHandler {

    public void common(String buttonCode) {

    }

    public void edit() {

    }

    public void approvalReject() {

    }

    public void approvalAccept() {
    }

    public void reject() {

    }

    public void accept() {
    }

    public void assign() {

    }

    public void selectLog() {

    }

    public void delete() {

    }

    public void undo() {
    }

}
