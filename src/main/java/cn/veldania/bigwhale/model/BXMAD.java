/*
 * Holds an ad reply whose displayable fields live one level down in returnValue, which is null
 * until filled, so callers check it before reading the image, link, title or text.
 */
package cn.veldania.bigwhale.model;

/**
 * An ad from the ad material service.
 */
public class BXMAD {

    private ReturnValueBean returnValue;

    public ReturnValueBean getReturnValue() {
        return returnValue;
    }

    public static class ReturnValueBean {
        private String imgUrl;
        private String redirectUrl;
        private String title;
        private String introduction;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
