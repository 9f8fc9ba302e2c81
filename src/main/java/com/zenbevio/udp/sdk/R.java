package com.zenbevio.udp.sdk;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 0x7f060088;
        public static final int unity_white_logo = 0x7f060096;
    }

    public static final class id {
        public static final int emailText = 0x7f070038;
        public static final int loginButton = 0x7f070077;
        public static final int passwordText = 0x7f070084;
    }

    public static final class layout {
        public static final int udp_login_activity = 0x7f09003a;
    }

    public static final class string {
        public static final int app_name = 0x7f0d0022;
        public static final int email = 0x7f0d0035;
        public static final int login = 0x7f0d00b1;
        public static final int password = 0x7f0d00b3;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0e0004;
        public static final int AppTheme = 0x7f0e0005;
    }

    public static final class xml {
        public static final int file_paths = 0x7f100000;
    }

}
