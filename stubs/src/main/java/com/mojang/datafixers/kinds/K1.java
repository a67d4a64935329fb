// Stand-in for DataFixerUpper's K1: a type only.
package com.mojang.datafixers.kinds;

public interface K1 {}
