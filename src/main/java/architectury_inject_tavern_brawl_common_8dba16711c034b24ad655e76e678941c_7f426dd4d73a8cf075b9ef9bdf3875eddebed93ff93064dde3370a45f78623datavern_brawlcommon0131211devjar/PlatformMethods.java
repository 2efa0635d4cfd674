/*
 * Reports the loader target as the fixed string "neoforge"; every call returns the same literal.
 */
package architectury_inject_tavern_brawl_common_8dba16711c034b24ad655e76e678941c_7f426dd4d73a8cf075b9ef9bdf3875eddebed93ff93064dde3370a45f78623datavern_brawlcommon0131211devjar;

@SuppressWarnings("ALL")
public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
