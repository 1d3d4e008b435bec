package com.transsion.weather.common;

/**
 * Resource ids of this package, joined from its R$* classes; names the app R holds are inherited from it.
 */
public final class R {
    private R() {}

    /**
     * Each value is a font resource identifier to pass to resource lookups; it is not a size or style
     * code.
     */
    public static final class font extends com.velsatec.weathers.R.font {
        public static final int alisans_bold = 2131296256;
        public static final int alisans_medium = 2131296257;
        public static final int alisans_regular = 2131296258;
        public static final int digital_semibold = 2131296259;
        public static final int roboto_regular = 2131296260;
        public static final int xos_semibold = 2131296261;

        /**
         * The private constructor keeps this holder of constants from being instantiated.
         */
        private font() {}
    }

    /**
     * Holds string resource identifiers for number formats.
     */
    public static final class string extends com.velsatec.weathers.R.string {
        public static final int num_1f = 2131951912;
        public static final int num_d = 2131951913;
        public static final int num_percent = 2131951914;

        /**
         * Only the static constants are meant to be used, so there are no instances.
         */
        private string() {}
    }
}
