/*
 * Gives int codes 1 to 4 to four roles, from supervision captain to project manager.
 */
package com.zh.wuye.constants;

public class PowerConstant {

    //督导队长
    public final static int SUPERVISOR_CAPTAIN = 1;
    //督导队员
    public final static int SUPERVISOR_MEMBER = 2;
    //承包商
    public final static int SUPPLIER = 3;
    //项目经理
    public final static int PROJECT_MANAGER = 4;
}
