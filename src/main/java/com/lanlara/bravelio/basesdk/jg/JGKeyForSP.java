/*
 * Key names for shared-preference entries; JPushManager reads and clears the alias and tag entries
 * under these keys.
 */
package com.lanlara.bravelio.basesdk.jg;

public interface JGKeyForSP {

    public static String JG_Tags = "JG_Tags";

    public static String JG_Alias = "JG_Alias";

    public static String app_first_start = "app_first_start";

}
