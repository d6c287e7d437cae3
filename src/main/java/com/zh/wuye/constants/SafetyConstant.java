/*
 * Holds constants for the safety-training screens: string flags and types that are compared as
 * text, short string keys, one request code, and folders for downloaded material. The download
 * paths are built once, when the class is first loaded, from the external storage root followed by
 * a fixed folder tree. upload_file_code and the paths are not final, so any code can reassign them
 * at runtime.
 */
package com.zh.wuye.constants;

import android.os.Environment;

public class SafetyConstant {

    /**
     * 上传文件之前,文件命名需要code码
     */
    public static String upload_file_code = "080";
    /**
     * 教育训练上传文件的标识
     */
    public static final String eduTrainUploadFlag_upload = "0";
    /**
     * The flags are Strings, not ints, so a check against "0" or "1" needs equals rather than ==.
     */
    public static final String eduTrainUploadFlag_noUpload = "1";
    /**
     * 培训完成界面类型的标识
     */
    public static final String trainingComplete_type_edu = "1";//教育培训
    public static final String trainingComplete_type_plan = "2";//预案演练
    /**
     * 跳转预案演练方案界面
     */
    public static final int training_request_code = 1;
    public static final String safetyAbstract_key = "abstract";
    public static final String trainingResult_file_urls_key = "fileUrls";
    public static final String trainingResult_describe_key = "describe";
    public static final String safetyTitle_key = "title";
    public static final String safetyId_key = "id";
    /**
     * 下载地址
     */
    public static String download_path_plan_training = Environment.getExternalStorageDirectory().getPath()
            + "/智慧物业/计划培训/预案培训/培训资料/";

    /**
     * Every download path ends with a slash, so a file name can be appended directly. All four
     * share one root folder and differ only in the subfolders below it.
     */
    public static String download_path_edu_training = Environment.getExternalStorageDirectory().getPath()
            + "/智慧物业/计划培训/教育培训/培训资料/";

    public static String download_path_drill_programme = Environment.getExternalStorageDirectory().getPath()
            + "/智慧物业/计划培训/预案演练/方案/";

    public static String download_path_knowledge_base = Environment.getExternalStorageDirectory().getPath()
            + "/智慧物业/计划培训/引用知识库/";
}
