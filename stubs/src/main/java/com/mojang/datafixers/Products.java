// Stand-in for DataFixerUpper's Products: the types a record codec is written with, and nothing that runs.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;

import java.util.function.BiFunction;

public interface Products {
    final class P1<F extends K1, T1> {
        public <T2> P2<F, T1, T2> and(App<F, T2> t2) {
            return new P2<>();
        }
    }

    final class P2<F extends K1, T1, T2> {
        public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> function) {
            return new App<>() {};
        }
    }
}
