/*
 * Static identifiers for the ad integrations: app keys for the BXM ads and slot ids for the
 * category list, personal center and reader screens, plus the integer codes 2, 3 and 4 for the
 * small, large and multi-image ad layouts. Nothing here is computed.
 */
package cn.veldania.bigwhale.util;

public class ADConstants {
    public static final String BXM_KEY = "YOUR_BXM_APP_KEY-2";

    public static final String BXM_RED_PACK = "YOUR_BXM_APP_KEY-3";// 红包

    public static final String BXM_SUSPEND = "YOUR_BXM_APP_KEY-4";// 悬浮

    public final static String CLASSIFY_LIST = "YOUR_CLASSIFY_LIST_AD_SLOT_ID"; //分类列表广告位id

    public final static String PRESON_CENTER = "YOUR_PERSON_CENTER_AD_SLOT_ID";  //个人中心广告位id

    public final static String READER_CENTER = "YOUR_READER_CENTER_AD_SLOT_ID";     //阅读页屏幕中间广告位id

    public final static String READER_BOTTOM = "YOUR_READER_BOTTOM_AD_SLOT_ID";     // 阅读页底部广告位

    public final static int IMAGE_MODE_SMALL_IMG = 2;     //小图

    public final static int IMAGE_MODE_LARGE_IMG = 3;     //大图

    public final static int IMAGE_MODE_GROUP_IMG = 4;     //多图
}
