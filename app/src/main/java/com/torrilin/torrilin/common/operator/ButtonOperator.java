package com.torrilin.torrilin.common.operator;

/**
 * One workflow action the server allows on a record: its code, its label, and where it is shown
 * (position "1" = the title's more menu, otherwise the bottom bar).
 */
public class ButtonOperator {

    private String buttonCode;
    private String buttonName;
    private String position;

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
