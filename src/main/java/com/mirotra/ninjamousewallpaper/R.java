package com.mirotra.ninjamousewallpaper;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int livewallpaper_logoMoon_names=0x7f040000;
        public static final int livewallpaper_logoMoon_values=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int livewallpaper_clouds_summary=0x7f050007;
        public static final int livewallpaper_clouds_title=0x7f050006;
        public static final int livewallpaper_kanji_summary=0x7f050009;
        public static final int livewallpaper_kanji_title=0x7f050008;
        public static final int livewallpaper_logoMoon_summary=0x7f050005;
        public static final int livewallpaper_logoMoon_title=0x7f050004;
        public static final int livewallpaper_settings=0x7f050003;
        public static final int service_description=0x7f050002;
        public static final int service_name=0x7f050001;
    }
    public static final class xml {
        public static final int settings=0x7f030000;
        public static final int wallpaper=0x7f030001;
    }
}
