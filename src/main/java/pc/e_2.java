/*
 * Static forwarders: each method passes its argument unchanged to the static method of the same
 * name in f_2, h_2 or j_2 and returns that result, so this class adds no logic of its own.
 */
package pc;

import hc.l_2;
import hc.p_2;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class e_2 extends j_2 {
   @NotNull
   public static b_2 b(@NotNull p_2 $this$asSequence) {
      return f_2.b($this$asSequence);
   }

   @NotNull
   public static b_2 c(@NotNull Iterator $this$asSequence) {
      return h_2.c($this$asSequence);
   }

   @NotNull
   public static b_2 e(@NotNull b_2 $this$filterNot, @NotNull l_2 predicate) {
      return j_2.e($this$filterNot, predicate);
   }

   @NotNull
   public static List f(@NotNull b_2 $this$toList) {
      return j_2.f($this$toList);
   }
}
