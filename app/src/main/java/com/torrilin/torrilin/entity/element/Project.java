/*
 * Describes one project as a flat set of nullable fields covering location, codes with their
 * display text, follow-up dates, contact details, counts and audit data, each with a plain setter
 * and getter. The class extends BaseIndexPinyinBean and overrides getTarget to hand back the
 * project name, which ties the record to that base type. Values pass through unchanged: there is
 * no conversion, validation or syncing between related fields, so a code and its matching CN or
 * CNS text agree only if the caller sets both.
 */
package com.torrilin.torrilin.entity.element;

import com.torrilin.torrilin.util.index.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * Serializable covers this class's own fields. Inherited fields are written only if
 * BaseIndexPinyinBean is Serializable too, and if it is not, it needs an accessible no-arg
 * constructor for reading back. No serialVersionUID is declared, so changing members breaks
 * reading older serialized copies.
 */
public class Project extends BaseIndexPinyinBean implements Serializable{
    private String address;
    /**
     * amount and buildAreaPrec are boxed Float and Double, and the Integer fields below are boxed
     * too, so each can be null; unboxing one into a float, double or int throws
     * NullPointerException.
     */
    private Float amount;
    private String area;
    private Double buildAreaPrec;
    private String buildCycle;
    private String businessPolicy;
    private String chineseName;
    /**
     * city is a number while cityCN holds separate text, and the setters never derive one from the
     * other; the same holds for province/provinceCN, infoSources/infoSourcesCN,
     * projectStatus/projectStatusCN, projectFollowStage/projectFollowStageCNS,
     * workType/workTypeCN, projectType/projectTypeCN, constructionStage/constructionStageCNS,
     * contractStructure/contractStructureCNS and stateEngineering/stateEngineeringCNS.
     */
    private Integer city;
    private String cityCN;
    private String constructionStage;
    private String constructionStageCNS;
    private String contractStructure;
    private String contractStructureCNS;
    /**
     * counts is a String, unlike Integer count fields such as curvedArmCount, so arithmetic on it
     * needs parsing first.
     */
    private String counts;
    private String createBy;
    private String createName;
    /**
     * createTime and the other time and date fields (followTime, nextFollowTime, updateTime,
     * useDate) are kept as unparsed strings, so ordering or comparing them depends on whatever
     * text format the caller supplies.
     */
    private String createTime;
    private Integer curvedArmCount;
    /**
     * delFlag is only stored; nothing in this class filters or hides a project because of its
     * value.
     */
    private Integer delFlag;
    private String deptName;
    private String followTime;
    private String generalContract;
    private Integer id;
    private Integer infoSources;
    private String infoSourcesCN;
    /**
     * isred is a primitive boolean, so unlike the boxed fields it defaults to false rather than
     * null; its getter follows the is-prefix bean pattern, which gives the name isIsred.
     */
    private boolean isred;
    private String job;
    private String keyPerson;
    /**
     * latitude and longitude are strings; Double.parseDouble throws NullPointerException on them
     * when unset and NumberFormatException on non-numeric text.
     */
    private String latitude;
    private String levelHeight;
    private Integer levelNum;
    private String longitude;
    private String nextFollowTime;
    private String opponent;
    private String phone;
    private String projectCode;
    private Integer projectFollowStage;
    private String projectFollowStageCNS;
    /**
     * projectName is also what getTarget returns, so setting it changes the value exposed through
     * the base-class method.
     */
    private String projectName;
    private Integer projectStatus;
    private String projectStatusCN;
    private String projectType;
    private String projectTypeCN;
    private Integer province;
    private String provinceCN;
    private Integer shearForkCount;
    private String staffName;
    private String stateEngineering;
    private String stateEngineeringCNS;
    private String storeCode;
    private Integer straightArmCount;
    private String updateBy;
    private String updateTime;
    private String useCycle;
    private String useDate;
    private String workType;
    private String workTypeCN;

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Setters assign directly, accepting null and keeping no history; each call overwrites the
     * previous value.
     */
    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuildAreaPrec(Double buildAreaPrec) {
        this.buildAreaPrec = buildAreaPrec;
    }

    public void setBuildCycle(String buildCycle) {
        this.buildCycle = buildCycle;
    }

    public void setBusinessPolicy(String businessPolicy) {
        this.businessPolicy = businessPolicy;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setCityCN(String cityCN) {
        this.cityCN = cityCN;
    }

    public void setConstructionStage(String constructionStage) {
        this.constructionStage = constructionStage;
    }

    public void setConstructionStageCNS(String constructionStageCNS) {
        this.constructionStageCNS = constructionStageCNS;
    }

    public void setContractStructure(String contractStructure) {
        this.contractStructure = contractStructure;
    }

    public void setContractStructureCNS(String contractStructureCNS) {
        this.contractStructureCNS = contractStructureCNS;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurvedArmCount(Integer curvedArmCount) {
        this.curvedArmCount = curvedArmCount;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setGeneralContract(String generalContract) {
        this.generalContract = generalContract;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfoSources(Integer infoSources) {
        this.infoSources = infoSources;
    }

    public void setInfoSourcesCN(String infoSourcesCN) {
        this.infoSourcesCN = infoSourcesCN;
    }

    /**
     * Takes a primitive, so null cannot be passed; clearing the flag means setting false.
     */
    public void setIsred(boolean isred) {
        this.isred = isred;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setKeyPerson(String keyPerson) {
        this.keyPerson = keyPerson;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLevelHeight(String levelHeight) {
        this.levelHeight = levelHeight;
    }

    public void setLevelNum(Integer levelNum) {
        this.levelNum = levelNum;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNextFollowTime(String nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public void setOpponent(String opponent) {
        this.opponent = opponent;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectFollowStage(Integer projectFollowStage) {
        this.projectFollowStage = projectFollowStage;
    }

    public void setProjectFollowStageCNS(String projectFollowStageCNS) {
        this.projectFollowStageCNS = projectFollowStageCNS;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectStatus(Integer projectStatus) {
        this.projectStatus = projectStatus;
    }

    public void setProjectStatusCN(String projectStatusCN) {
        this.projectStatusCN = projectStatusCN;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setProjectTypeCN(String projectTypeCN) {
        this.projectTypeCN = projectTypeCN;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public void setProvinceCN(String provinceCN) {
        this.provinceCN = provinceCN;
    }

    public void setShearForkCount(Integer shearForkCount) {
        this.shearForkCount = shearForkCount;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStateEngineering(String stateEngineering) {
        this.stateEngineering = stateEngineering;
    }

    public void setStateEngineeringCNS(String stateEngineeringCNS) {
        this.stateEngineeringCNS = stateEngineeringCNS;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStraightArmCount(Integer straightArmCount) {
        this.straightArmCount = straightArmCount;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseCycle(String useCycle) {
        this.useCycle = useCycle;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeCN(String workTypeCN) {
        this.workTypeCN = workTypeCN;
    }

    /**
     * Count getters like this one return null rather than zero for an unset count, so totals
     * across straightArmCount, curvedArmCount and shearForkCount need null handling.
     */
    public Integer getStraightArmCount() {
        return straightArmCount;
    }

    public String getProjectTypeCN() {
        return projectTypeCN;
    }

    public Integer getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getCounts() {
        return counts;
    }

    public String getUseCycle() {
        return useCycle;
    }

    public String getProjectType() {
        return projectType;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public Integer getLevelNum() {
        return levelNum;
    }

    public String getWorkTypeCN() {
        return workTypeCN;
    }

    public Integer getProvince() {
        return province;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getInfoSourcesCN() {
        return infoSourcesCN;
    }

    public String getOpponent() {
        return opponent;
    }

    /**
     * Returns the boxed Integer, null until setId is called; comparing two ids with == compares
     * Integer objects, so equals is needed for values outside the small cached range of -128 to
     * 127.
     */
    public Integer getId() {
        return id;
    }

    public Integer getInfoSources() {
        return infoSources;
    }

    public String getProvinceCN() {
        return provinceCN;
    }

    public String getLevelHeight() {
        return levelHeight;
    }

    public String getGeneralContract() {
        return generalContract;
    }

    public Float getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }

    public Integer getShearForkCount() {
        return shearForkCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Double getBuildAreaPrec() {
        return buildAreaPrec;
    }

    public String getProjectStatusCN() {
        return projectStatusCN;
    }

    public Integer getCurvedArmCount() {
        return curvedArmCount;
    }

    public Integer getProjectStatus() {
        return projectStatus;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getUseDate() {
        return useDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBuildCycle() {
        return buildCycle;
    }

    public String getWorkType() {
        return workType;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getCityCN() {
        return cityCN;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getBusinessPolicy() {
        return businessPolicy;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getContractStructure() {
        return contractStructure;
    }

    public String getStateEngineering() {
        return stateEngineering;
    }

    public String getConstructionStage() {
        return constructionStage;
    }

    public String getKeyPerson() {
        return keyPerson;
    }

    public String getJob() {
        return job;
    }

    public String getPhone() {
        return phone;
    }

    public String getConstructionStageCNS() {
        return constructionStageCNS;
    }

    public String getStateEngineeringCNS() {
        return stateEngineeringCNS;
    }

    public String getContractStructureCNS() {
        return contractStructureCNS;
    }

    public Integer getProjectFollowStage() {
        return projectFollowStage;
    }

    public String getProjectFollowStageCNS() {
        return projectFollowStageCNS;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getFollowTime() {
        return followTime;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCreateName() {
        return createName;
    }

    public boolean isIsred() {
        return isred;
    }

    // Projects are indexed by their name
    @Override
    public String getTarget() {
        // Returns projectName exactly as stored: null before setProjectName is called, or an empty
        // string if one was set, with no trimming or fallback.
        return projectName;
    }
}
