/*
 * Static methods that each forward their arguments unchanged to the method of the same name in
 * y1_2. Methods a and b return its y_2 result, and the others return nothing.
 */
package sc;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class x1_2 {
   /**
    * job may be null, per its annotation, and is passed on as is.
    */
   @NotNull
   public static final y_2 a(@Nullable t1_2 job) {
      return y1_2.a(job);
   }

   public static y_2 b(t1_2 job, int flags, Object obj) {
      return y1_2.b(job, flags, obj);
   }

   public static final void c(@NotNull zb.g_2 context, @Nullable CancellationException cause) {
      y1_2.c(context, cause);
   }

   public static void d(zb.g_2 context, CancellationException cause, int flags, Object obj) {
      y1_2.d(context, cause, flags, obj);
   }

   public static final void e(@NotNull t1_2 job) {
      y1_2.e(job);
   }

   public static final void f(@NotNull zb.g_2 context) {
      y1_2.f(context);
   }
}
