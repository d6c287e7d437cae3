/*
 * Describes a set of stored files. It holds a numeric code, a shared directory path in filePath,
 * and a list of MyFile entries, one per file. Unlike the checkBack list responses, data here is a
 * plain list with no paging wrapper and no counters. The list's size is the only count available.
 * In the sample, 23 entries come back and each has its own id, size and empty fileType.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * Extends BaseResponse with BaseFragment as its type argument, like the other keyEvent responses.
 * It adds its own code, filePath and data fields on top of that.
 */
public class SendFileResponse extends BaseResponse<BaseFragment> {


    /**
     * filePath : /uploadfiles/warehouse/37/
     * code : 14986
     * data : [{"fileName":"5a51feb3ab68c_711209050_27_140821111913500.th","filePath":"uploadfiles/warehouse/37/5a51feb3ab68c_711209050_27_140821111913500.th","size":7854,"fileType":"","id":"60373"},{"fileName":"5a51feb3aa99f_711209050_24_xk.th","filePath":"uploadfiles/warehouse/37/5a51feb3aa99f_711209050_24_xk.th","size":32469,"fileType":"","id":"60374"},{"fileName":"5a51feb3a5bc8_711209050_25_xk.th","filePath":"uploadfiles/warehouse/37/5a51feb3a5bc8_711209050_25_xk.th","size":24450,"fileType":"","id":"60375"},{"fileName":"5a51feb3a5470_711209050_13_wms.th","filePath":"uploadfiles/warehouse/37/5a51feb3a5470_711209050_13_wms.th","size":18418,"fileType":"","id":"60376"},{"fileName":"5a51feb3a44c0_711209050_1_pops.th","filePath":"uploadfiles/warehouse/37/5a51feb3a44c0_711209050_1_pops.th","size":47902,"fileType":"","id":"60377"},{"fileName":"5a51feb3a3b10_711209050_4_pops.th","filePath":"uploadfiles/warehouse/37/5a51feb3a3b10_711209050_4_pops.th","size":41398,"fileType":"","id":"60378"},{"fileName":"5a51feb3a2880_711209050_7_pops.th","filePath":"uploadfiles/warehouse/37/5a51feb3a2880_711209050_7_pops.th","size":38402,"fileType":"","id":"60379"},{"fileName":"5a51feb3a21a9_711209050_171_xk.th","filePath":"uploadfiles/warehouse/37/5a51feb3a21a9_711209050_171_xk.th","size":13013,"fileType":"","id":"60380"},{"fileName":"5a51feb3a1e0f_711209050_38_mes.th","filePath":"uploadfiles/warehouse/37/5a51feb3a1e0f_711209050_38_mes.th","size":21267,"fileType":"","id":"60381"},{"fileName":"5a51feb3a1af9_711209050_16_wms.th","filePath":"uploadfiles/warehouse/37/5a51feb3a1af9_711209050_16_wms.th","size":17583,"fileType":"","id":"60382"},{"fileName":"5a51feb3a1729_711209050_12_wms.th","filePath":"uploadfiles/warehouse/37/5a51feb3a1729_711209050_12_wms.th","size":17938,"fileType":"","id":"60383"},{"fileName":"5a51feb3a1027_711209050_2_pops.th","filePath":"uploadfiles/warehouse/37/5a51feb3a1027_711209050_2_pops.th","size":32148,"fileType":"","id":"60384"},{"fileName":"5a51feb3a0c08_711209050_17_wms.th","filePath":"uploadfiles/warehouse/37/5a51feb3a0c08_711209050_17_wms.th","size":15382,"fileType":"","id":"60385"},{"fileName":"5a51feb3a07b0_711209050_5_pops.th","filePath":"uploadfiles/warehouse/37/5a51feb3a07b0_711209050_5_pops.th","size":30122,"fileType":"","id":"60386"},{"fileName":"5a51feb3a06f0_711209050_6_pops.th","filePath":"uploadfiles/warehouse/37/5a51feb3a06f0_711209050_6_pops.th","size":29057,"fileType":"","id":"60387"},{"fileName":"5a51feb3a06c8_711209050_68_icr.th","filePath":"uploadfiles/warehouse/37/5a51feb3a06c8_711209050_68_icr.th","size":34490,"fileType":"","id":"60388"},{"fileName":"5a51feb3a00f0_711209050_28_140821111913670.th","filePath":"uploadfiles/warehouse/37/5a51feb3a00f0_711209050_28_140821111913670.th","size":7385,"fileType":"","id":"60389"},{"fileName":"5a51feb39fe70_711209050_3_pops.th","filePath":"uploadfiles/warehouse/37/5a51feb39fe70_711209050_3_pops.th","size":24520,"fileType":"","id":"60390"},{"fileName":"5a51feb39f348_711209050_8_pops.th","filePath":"uploadfiles/warehouse/37/5a51feb39f348_711209050_8_pops.th","size":49362,"fileType":"","id":"60391"},{"fileName":"5a51feb39ebd0_711209050_11_wms.th","filePath":"uploadfiles/warehouse/37/5a51feb39ebd0_711209050_11_wms.th","size":18104,"fileType":"","id":"60392"},{"fileName":"5a51feb39e550_711209050_9_pops.th","filePath":"uploadfiles/warehouse/37/5a51feb39e550_711209050_9_pops.th","size":54510,"fileType":"","id":"60393"},{"fileName":"5a51feb39e160_711209050_15_wms.th","filePath":"uploadfiles/warehouse/37/5a51feb39e160_711209050_15_wms.th","size":16591,"fileType":"","id":"60394"},{"fileName":"5a51feb39dd40_711209050_14_wms.th","filePath":"uploadfiles/warehouse/37/5a51feb39dd40_711209050_14_wms.th","size":14331,"fileType":"","id":"60395"}]
     */


    public int code;
    /**
     * In the sample, each entry's own filePath equals this directory without its leading slash,
     * followed by the entry's fileName. Code that joins this value with a file name must therefore
     * handle the slash at each end itself.
     */
    public String filePath;
    /**
     * Entries carry sizes such as 7854 and 54510 in the sample, and their ids are strings rather
     * than numbers.
     */
    public ArrayList<MyFile> data;


}
