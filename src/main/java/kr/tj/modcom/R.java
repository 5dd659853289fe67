package kr.tj.modcom;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int ic_launcher = 2131165361;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2131558440;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131623941;
        public static int AppTheme = 2131623942;

        private style() {
        }
    }
}
