package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * The data of a nameCheck / project save answered with errCode 55555: the project that already
 * has this name and who created it.
 */
public class ProjectNameDuplication implements Serializable {

    private String projectCode;
    private String projectName;
    private String createByName;

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCreateByName() {
        return createByName;
    }
}
