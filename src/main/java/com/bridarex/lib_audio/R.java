package com.bridarex.lib_audio;

/**  aapt（Android Asset Packaging Tool）是用来处理打包Android应用程序的工具。
    在Android组件编译过程中由aapt工具读取AndroidManifest.xml文件，并生成R.java文件，供给Android组件编译使用。*/

public final class R {
    private R() { }

    public static final class color {
        public static final int colorAccent=0x7f06003b;
        public static final int colorPrimary=0x7f06003c;
        public static final int colorPrimaryDark=0x7f06003d;
        private color() { }
    }

    public static final class drawable {
        public static final int ic_launcher_background=0x7f08010a;
        private drawable() { }
    }

    public static final class string {
        public static final int app_name=0x7f0e0021;
        private string() { }
    }

    public static final class style {
        public static final int AppTheme=0x7f0f0007;
        private style() { }
    }
}
