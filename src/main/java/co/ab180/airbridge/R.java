package co.ab180.airbridge;

/**
 * Resource identifiers of the Airbridge SDK.
 */
public final class R {

    private R() {
    }

    public static final class array {
        /**
         * the custom domains of the Airbridge SDK.
         */
        public static int co_ab180_airbridge_custom_domains = 0x7f030000;

        private array() {
        }
    }

    public static final class xml {
        /**
         * the auto backup rules of the Airbridge SDK.
         */
        public static int airbridge_auto_backup_rules = 0x7f160000;

        private xml() {
        }
    }
}
