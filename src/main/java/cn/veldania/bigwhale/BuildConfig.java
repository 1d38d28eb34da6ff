package cn.veldania.bigwhale;

public final class BuildConfig {
    public static final String FLAVOR = "bigwhale";
}
