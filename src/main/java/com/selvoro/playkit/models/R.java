package com.selvoro.playkit.models;

public final class R {

    private R() { }

    public static final class string {
        public static final int format_type_cartoons = 0x7f1301e0;

        public static final int format_type_documentaries = 0x7f1301e1;

        public static final int format_type_long = 0x7f1301e2;

        public static final int format_type_movies = 0x7f1301e3;

        public static final int format_type_news = 0x7f1301e4;

        public static final int format_type_realities = 0x7f1301e5;

        public static final int format_type_series = 0x7f1301e6;

        public static final int format_type_shows = 0x7f1301e7;

        public static final int format_type_soap_operas = 0x7f1301e8;

        public static final int format_type_sports = 0x7f1301e9;

        public static final int format_type_talk_shows = 0x7f1301ea;

        public static final int format_type_tv_programs = 0x7f1301eb;

        public static final int format_type_unknown = 0x7f1301ec;

        public static final int format_type_varieties = 0x7f1301ed;

        private string() { }
    }
}
