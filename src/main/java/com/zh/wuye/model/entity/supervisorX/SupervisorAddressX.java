/*
 * Mutable address record with a local Long key and twenty-three String attributes covering ids,
 * codes, names, paths, URLs, flags and a service type. Every field is public and has a plain
 * getter and setter. The 24-argument constructor assigns all of them in declaration order, and the
 * empty one leaves them null. There is no equals or hashCode override, so collections compare
 * instances by identity.
 */
package com.zh.wuye.model.entity.supervisorX;

public class SupervisorAddressX {
    //用户本地key值
    public Long keyID ;
    /**
     * This string id is independent of the numeric keyID; nothing here checks that either one is
     * unique or present.
     */
    public String id;
    // 项目id
    public String projectId;
    // 地址码
    public String addressCode;
    // 地址名
    public String addressName;
    // 地址格式
    public String addressPath;
    // 地址链接
    public String addressUrl;
    // 上级地址码
    public String higherAddress;
    // 地址说明
    public String addressInfo;
    // 地址照片
    public String addressPicture;
    // 地址排序码拼接
    public String orderCode;
    // 是否有效
    public String isValid;
    // 楼宇id
    public String buildingId;
    // 地址类型
    public String addressType;
    // 是否能添加楼宇
    public String canEdit;
    // 全地址名称
    public String fullpath;
    // 备注
    public String remark;
    // 平台编码
    public String platformCode;
    // 是否导入
    public String isImport;
    // 运营商
    public String runCompany;
    // 地址标识
    public String flag;
    // 地址类别
    public String addressCategory;
    // 同步状态
    public String isSyn;
    // 服务类型
    public String serviceType;

    /**
     * These accessors only read or write the public fields; none validates, trims or converts. For
     * example, setIsValid(null) simply stores null.
     */
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Flag-like values such as isSyn, isValid, canEdit and isImport are held as text, so callers
     * compare string values rather than booleans.
     */
    public String getIsSyn() {
        return isSyn;
    }

    public void setIsSyn(String isSyn) {
        this.isSyn = isSyn;
    }

    public String getAddressCategory() {
        return addressCategory;
    }

    public void setAddressCategory(String addressCategory) {
        this.addressCategory = addressCategory;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRunCompany() {
        return runCompany;
    }

    public void setRunCompany(String runCompany) {
        this.runCompany = runCompany;
    }

    public String getIsImport() {
        return isImport;
    }

    public void setIsImport(String isImport) {
        this.isImport = isImport;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getAddressPicture() {
        return addressPicture;
    }

    public void setAddressPicture(String addressPicture) {
        this.addressPicture = addressPicture;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getHigherAddress() {
        return higherAddress;
    }

    public void setHigherAddress(String higherAddress) {
        this.higherAddress = higherAddress;
    }

    public String getAddressUrl() {
        return addressUrl;
    }

    public void setAddressUrl(String addressUrl) {
        this.addressUrl = addressUrl;
    }

    public String getAddressPath() {
        return addressPath;
    }

    public void setAddressPath(String addressPath) {
        this.addressPath = addressPath;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This returns the boxed key, which is null until set by the constructor or setKeyID.
     */
    public Long getKeyID() {
        return keyID;
    }
    public void setKeyID(Long keyID) {
        this.keyID= keyID;
    }
    /**
     * Arguments follow the field declaration order from keyID to serviceType. Twenty-three of them
     * are String, so swapping neighbours such as addressCode and addressName compiles without
     * error and silently stores values in the wrong fields.
     */
    public SupervisorAddressX(Long keyID,String id,String ProjectId,String addressCode,String addressName,String addressPath
            ,String addressUrl,String higherAddress,String addressInfo,String addressPicture,String orderCode,String isValid
            ,String buildingId,String addressType,String canEdit,String fullpath,String remark,String platformCode,String isImport
            ,String runCompany,String flag,String addressCategory,String isSyn,String serviceType){
        this.keyID = keyID;
        this.id=id;
        // The parameter name ProjectId is capitalised and differs from the field name only in
        // case.
        this.projectId=ProjectId;
        this.addressCode=addressCode;
        this.addressName=addressName;
        this.addressPath=addressPath;
        this.addressUrl=addressUrl;
        this.higherAddress=higherAddress;
        this.addressInfo=addressInfo;
        this.addressPicture=addressPicture;
        this.orderCode=orderCode;
        this.isValid=isValid;
        this.buildingId=buildingId;
        this.addressType=addressType;
        this.canEdit=canEdit;
        this.fullpath=fullpath;
        this.remark=remark;
        this.platformCode=platformCode;
        this.isImport=isImport;
        this.runCompany=runCompany;
        this.flag=flag;
        this.addressCategory=addressCategory;
        this.isSyn=isSyn;
        this.serviceType=serviceType;
    }

    /**
     * The empty form leaves every field null, including keyID.
     */
    public SupervisorAddressX(){}
}
