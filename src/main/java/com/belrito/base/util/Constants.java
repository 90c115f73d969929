package com.belrito.base.util;

/**
 * Names shared by the screens. ScreenType: a page type as AppUtils resolves it to a screen class.
 */
public final class Constants {
    private Constants() {
    }

    public enum ScreenType {
        PRODUCT("productDetail");

        private final String pageName;

        ScreenType(String pageName) {
            this.pageName = pageName;
        }

        @Override
        public String toString() {
            return pageName;
        }
    }
}
