// Stand-in for Minecraft's F3 debug entry (see README: stubs/).
package net.minecraft;

/** An entry of the F3 debug screen. */
public interface class_11632 {
    /** @return its category */
    class_11605 method_72759();

    /** @return whether it is shown, given whether reduced debug info is on */
    boolean method_72753(boolean showReducedDebugInfo);

    /** Writes its lines, for the world and chunks shown, each of which may be null. */
    void method_72751(class_11630 lines, class_1937 level, class_2818 clientChunk, class_2818 serverChunk);
}
