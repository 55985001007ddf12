/*
 * Holds only static methods, each passing its arguments unchanged to a matching method of j_2 or
 * i_2 and returning that result, so all behaviour lives in those classes.
 */
package sc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class h_2 {
   @NotNull
   public static final t1_2 a(@NotNull l0_2 scope, @NotNull zb.g_2 context, @NotNull n0_2 start, @NotNull hc.p_2<? super l0_2, ? super zb.d_2<? super vb.v_2>, ? extends Object> block) {
      return j_2.a(scope, context, start, block);
   }

   /**
    * Takes raw parameter types plus flags and obj, all passed on as given to j_2.b.
    */
   public static t1_2 b(l0_2 scope, zb.g_2 context, n0_2 start, hc.p_2 block, int flags, Object obj) {
      return j_2.b(scope, context, start, block, flags, obj);
   }

   /**
    * Can throw InterruptedException from i_2.a, which callers must handle.
    */
   public static final <T> T c(@NotNull zb.g_2 context, @NotNull hc.p_2<? super l0_2, ? super zb.d_2<? super T>, ? extends Object> block) throws InterruptedException {
      return i_2.a(context, block);
   }

   public static Object d(zb.g_2 context, hc.p_2 block, int flags, Object obj) throws InterruptedException {
      return i_2.b(context, block, flags, obj);
   }

   /**
    * Takes an extra continuation argument and, per its annotation, may return null.
    */
   @Nullable
   public static final <T> Object e(@NotNull zb.g_2 context, @NotNull hc.p_2<? super l0_2, ? super zb.d_2<? super T>, ? extends Object> block, @NotNull zb.d_2<? super T> continuation) {
      return j_2.c(context, block, continuation);
   }
}
