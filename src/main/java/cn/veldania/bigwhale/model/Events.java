package cn.veldania.bigwhale.model;

/**
 * Event bus messages.
 */
public class Events {

    /**
     * The theme (boy/girl) changed.
     */
    public static class ChangeThemeColor {
    }

    /**
     * Asks the main screen to show a tab, e.g. "home".
     */
    public static class SwitchTab {
        private final String tab;

        public SwitchTab(String tab) {
            this.tab = tab;
        }

        public String getTab() {
            return tab;
        }
    }

    /**
     * Closes the web page screens.
     */
    public static class ClonseH5Activity {
    }
}
