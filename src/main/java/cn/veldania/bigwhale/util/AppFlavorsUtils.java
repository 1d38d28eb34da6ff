/*
 * Maps the build flavor to a medium id: the bigwhale flavor gives 604, while dayfiction and any
 * unlisted flavor give 0.
 */
package cn.veldania.bigwhale.util;

import cn.veldania.bigwhale.BuildConfig;

public class AppFlavorsUtils {

    public static int getMediumId() {
        int mediumId = 0;

        switch (BuildConfig.FLAVOR) {
            case "dayfiction":
                mediumId = 0;
                break;
            case "bigwhale":
                mediumId = 604;
                break;
            default:
                mediumId = 0;
                break;
        }

        return mediumId;
    }
}
