package de.syrotec;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class string {
        public static final int abk=0x7f060000;
        public static final int about_market_app=0x7f060001;
        public static final int about_market_publisher=0x7f060002;
        public static final int app_name=0x7f060003;
        public static final int app_versionname=0x7f060004;
        public static final int back=0x7f060005;
        public static final int copyright=0x7f060006;
        public static final int einstellungen=0x7f060007;
        public static final int hello=0x7f060008;
        public static final int humidity=0x7f060009;
        public static final int impressum=0x7f06000a;
        public static final int menu_about=0x7f06000b;
        public static final int menu_quit=0x7f06000c;
        public static final int news=0x7f06000d;
        public static final int pressure=0x7f06000e;
        public static final int readme=0x7f06000f;
        public static final int select_pressure=0x7f060010;
        public static final int select_unit=0x7f060011;
        public static final int summary_expertmode=0x7f060012;
        public static final int temperature=0x7f060013;
        public static final int word_apprate=0x7f060014;
        public static final int word_buy=0x7f060015;
        public static final int word_c=0x7f060016;
        public static final int word_copyright=0x7f060017;
        public static final int word_expert=0x7f060018;
        public static final int word_expertmode=0x7f060019;
        public static final int word_expired=0x7f06001a;
        public static final int word_f=0x7f06001b;
        public static final int word_feedback=0x7f06001c;
        public static final int word_h2ox=0x7f06001d;
        public static final int word_hpa=0x7f06001e;
        public static final int word_idontcare=0x7f06001f;
        public static final int word_nothanks=0x7f060020;
        public static final int word_pc=0x7f060021;
        public static final int word_rate=0x7f060022;
        public static final int word_remindlater=0x7f060023;
        public static final int word_totalexpired=0x7f060024;
        public static final int word_tpx=0x7f060025;
        public static final int word_update=0x7f060026;
        public static final int word_version=0x7f060027;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
    public static final class array {
        public static final int units=0x7f050000;
        public static final int units_values=0x7f050001;
    }
    public static final class drawable {
        public static final int taupunktlogo=0x7f020000;
    }
    public static final class layout {
        public static final int info=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class id {
        public static final int btext1=0x7f080008;
        public static final int btext11=0x7f08000a;
        public static final int btext21=0x7f08000b;
        public static final int btext211=0x7f08000d;
        public static final int btext31=0x7f08000e;
        public static final int btext311=0x7f080010;
        public static final int description=0x7f080003;
        public static final int edithumidity=0x7f08000c;
        public static final int editpressure=0x7f08000f;
        public static final int edittemp=0x7f080009;
        public static final int finish=0x7f080018;
        public static final int hello=0x7f080004;
        public static final int hygrometer=0x7f080005;
        public static final int infotext=0x7f080016;
        public static final int settings=0x7f080017;
        public static final int taupunkt=0x7f080014;
        public static final int textView1=0x7f080000;
        public static final int textView2=0x7f080001;
        public static final int textView3=0x7f080002;
        public static final int textfelder=0x7f080007;
        public static final int thermometer=0x7f080006;
        public static final int wasser=0x7f080015;
        public static final int zeile1=0x7f080011;
        public static final int zeile2=0x7f080012;
        public static final int zeile3=0x7f080013;
    }
}
