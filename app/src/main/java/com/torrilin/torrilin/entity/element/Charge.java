/*
 * Holds one payment-request record as mutable fields with paired getters and setters that store
 * and return values unchanged. Amounts, times and codes are mostly strings and statuses are boxed
 * Integers, so nothing here does arithmetic, date handling or status checks. Attachments are kept
 * in three forms that the class never links: a list of address strings, a list of FilePath
 * objects, and a single absolutePath/relativePath pair on the record itself. The nested FilePath
 * is a non-static inner class, so each instance is tied to an enclosing Charge.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class Charge implements Serializable{
    private Long id;
    private String payreqCode;//收费申请编号
    private String storeCode;//仓库ID
    private String storeName;//仓库名称
    private String customerCode;//客户ID
    private String customerName; //客户名称
    private String orderCode;//订单编号
    private String projectCode;//项目ID
    private String projectName;//项目名称
    /**
     * devCount is a boxed Integer stored as given, not computed from any list in this class.
     */
    private Integer devCount;  //设备数量
    private String signTime;//合同签收时间
    private String paymentTime;//回款时间
    /**
     * reportAmount and verifiedAmount are strings, so callers must parse them before comparing or
     * summing; nothing here relates the two.
     */
    private String reportAmount;//定金/其他费用金额/回款金额
    private Integer payType;//回款类型
    private String bondType; //应收保证金名称
    private String paymentImg;//回款材料
    private String paymentImgUrl;//回款材料图片地址
    /**
     * payreqImgId, paymentImg and paymentImgUrl are three independent strings; setting one does
     * not derive or clear the others.
     */
    private String payreqImgId;//收款材料Id
    private List<String> filePath;//回款资料传网络地址
    private List<FilePath> filePathList;//仓库回显传相对地址材料id 绝对地址网络图片
    private String applyRemark;//申请备注
    /**
     * Both status fields accept any Integer or null; the class does not restrict them to the codes
     * listed in these comments.
     */
    private Integer approveStatus;  //审批状态： 1：待提交审批，2：审批中，3：审批未通过，4：审批通过
    private Integer serviceStatus;  //业务状态：1-待录入；2-待回款；3-完结
    private String createBy;//创建人id
    private String createName;  //创建人名称
    private String createDate;  //创建时间
    private String updateBy;  //修改人id
    private String updateTime;  //修改时间
    /**
     * This field is boxed, so an unset delFlag is null rather than 0, and unboxing it in an int
     * context throws NullPointerException.
     */
    private Integer delFlag;   // 是否可用（0：不可用；1：可用）
    private String verifiedAmount;//已经核实成功的回款
    /**
     * This field is a primitive int, so source reads 0 when never set, a value outside the two
     * listed in the comment.
     */
    private int source;//来源：1=正常流程，2=租赁回签生成有合同。

    /**
     * These two top-level path fields are separate from the ones inside each FilePath; setting one
     * pair never updates the other.
     */
    private String absolutePath;//绝对路径
    private String relativePath;//相对路径


    /**
     * As a non-static inner class, a FilePath can only be created through an existing Charge
     * (charge.new FilePath()), and Java serialization of a FilePath also writes that enclosing
     * Charge.
     */
    public class FilePath implements Serializable{
        private String absolutePath;//绝对路径
        private String relativePath;//相对路径

        public void setAbsolutePath(String absolutePath) {
            this.absolutePath = absolutePath;
        }

        public void setRelativePath(String relativePath) {
            this.relativePath = relativePath;
        }

        public String getRelativePath() {
            return relativePath;
        }

        public String getAbsolutePath() {
            return absolutePath;
        }
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }


    public String getPayreqImgId() {
        return payreqImgId;
    }

    public void setPayreqImgId(String payreqImgId) {
        this.payreqImgId = payreqImgId;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    /**
     * Returns the stored list itself, so edits made through it change this Charge's attachment
     * entries directly.
     */
    public List<FilePath> getFilePathList() {
        return filePathList;
    }

    /**
     * Stores the caller's list reference; each FilePath element keeps its own enclosing Charge,
     * which need not be this one.
     */
    public void setFilePathList(List<FilePath> filePathList) {
        this.filePathList = filePathList;
    }

    public String getPaymentImgUrl() {
        return paymentImgUrl;
    }

    public void setPaymentImgUrl(String paymentImgUrl) {
        this.paymentImgUrl = paymentImgUrl;
    }

    public Long getId() {
        return id;
    }

    public String getPayreqCode() {
        return payreqCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public Integer getDevCount() {
        return devCount;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getReportAmount() {
        return reportAmount;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getBondType() {
        return bondType;
    }

    public String getPaymentImg() {
        return paymentImg;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public Integer getServiceStatus() {
        return serviceStatus;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public String getVerifiedAmount() {
        return verifiedAmount;
    }

    /**
     * Returns the primitive, so callers never see null here, unlike the boxed status and flag
     * getters.
     */
    public int getSource() {
        return source;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPayreqCode(String payreqCode) {
        this.payreqCode = payreqCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setDevCount(Integer devCount) {
        this.devCount = devCount;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setReportAmount(String reportAmount) {
        this.reportAmount = reportAmount;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setBondType(String bondType) {
        this.bondType = bondType;
    }

    public void setPaymentImg(String paymentImg) {
        this.paymentImg = paymentImg;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setServiceStatus(Integer serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public void setVerifiedAmount(String verifiedAmount) {
        this.verifiedAmount = verifiedAmount;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * filePath holds plain strings and is independent of filePathList; filling one leaves the
     * other as it was.
     */
    public List<String> getFilePath() {
        return filePath;
    }

    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
    }
}
