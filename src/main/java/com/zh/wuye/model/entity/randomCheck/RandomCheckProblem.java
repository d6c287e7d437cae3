package com.zh.wuye.model.entity.randomCheck;

/**
 * Unlike most randomCheck entities, this class is not Serializable.
 */
public class RandomCheckProblem{

    /**
     * addressID : 4a230f1c-ce5b-11e8-9b39-00163e0251bb
     * imgUrl : 1
     * questionDesc :
     * problemLevel : 1
     * score : -2
     * submitTime : 1542271376000
     * status : 1
     * serviceTypeCode = 114
     * useID : 666be28b-770b-4b04-95ce-13a50f263b40
     * userName : 物业管理1
     * id : 80d49b46-ecd7-43ac-ac22-8e3d37d69d85
     */

    public String addressID;
    public String addressName;
    public String imgUrl;
    public String questionDesc;
    public String problemLevel;
    /**
     * This is a boxed Integer and can be negative, as with -2 in the sample. Unboxing it when null
     * throws.
     */
    public Integer score;
    public Long submitTime;
    public String status;
    public String serviceTypeCode;
    public String useID;
    public String userName;
    public String id;
    public String serviceName;

}
