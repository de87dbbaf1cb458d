// Stand-in for DataFixerUpper's Codec (see README: stubs/). The game uses an option's codec only
// to write its options file, which the stand-in game has not, so a codec here only stands for one.
package com.mojang.serialization;

import java.util.function.Function;

/** Turns values into saved data and back. */
public final class Codec<A> {
    /** The codec of strings. */
    public static final Codec<String> STRING = new Codec<>();

    /**
     * @param to maps a decoded value to the new type
     * @param from maps the new type back
     * @return a codec of the new type
     */
    public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>();
    }
}
