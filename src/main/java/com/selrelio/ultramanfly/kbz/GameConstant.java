package com.selrelio.ultramanfly.kbz;

/** Marker for classes that share the game's constants; it declares none of its own. */
public interface GameConstant {
}
