/*
 * Holds three static client-side flags, each starting true and changeable by any code, since they
 * are public and not final.
 */
package com.pelvatra.dhdimensionprofiles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DHDPDebugToggles {

    public static boolean showEnabled = true;
    public static boolean showDimension = true;
    public static boolean showThreshold = true;
}
