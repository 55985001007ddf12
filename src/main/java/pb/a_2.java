/*
 * Base for a stage between an upstream Subscription and a gb.a_2 downstream. It passes request and
 * cancel upstream and passes completion and errors downstream. It also forwards clear, isEmpty and
 * fusion requests to the upstream when that upstream is a g_2 queue. onSubscribe stores the
 * subscription, keeps it as the queue when it is a g_2, and, if c() allows, subscribes the
 * downstream with this object and then runs a(). The flag d lets only the first terminal signal
 * reach the downstream, and a later error goes to sb.a_2.q.
 */
package pb;

import reactive3.f_2;
import reactive3.g_2;

import org.reactivestreams.Subscription;

public abstract class a_2<T, R> implements gb.a_2<T>, g_2<R> {

    protected final gb.a_2<? super R> a;
    protected g_2<T> c;
    protected Subscription b;
    protected boolean d;
    protected int e;

    public a_2(gb.a_2<? super R> downstream) {
        this.a = downstream;
    }

    // hook run after the downstream has been subscribed
    protected void a() {

    }

    // decides whether the downstream gets subscribed at all
    protected boolean c() {
        return true;
    }

    @Override
    public void cancel() {
        b.cancel();
    }

    @Override
    public void clear() {
        c.clear();
    }

    /**
     * For failures in subclass code, it hands t to bb.b_2.b, cancels the upstream, and then goes
     * through onError so the d flag still applies.
     */
    protected final void d(Throwable t) {
        bb.b_2.b(t);
        b.cancel();
        onError(t);
    }

    // asks the upstream queue for fusion unless bit 4 is set in the requested mode
    protected final int e(int mode) {
        f_2 qs = this.c;
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            // A nonzero granted mode is stored in e. The result is 0 when the upstream is not a
            // g_2 queue.
            if (m != 0) {
                e = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return c.isEmpty();
    }

    @Override
    public final boolean offer(R o) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (d) {
            return;
        }
        d = true;
        a.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (d) {
            sb.a_2.q(t);
            return;
        }
        d = true;
        a.onError(t);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (qb.g_2.validate(this.b, s)) {
            this.b = s;
            if (s instanceof g_2) {
                this.c = (g_2<T>) s;
            }

            // When c() returns false, the downstream is never subscribed and a() does not run,
            // although the subscription is still stored.
            if (c()) {
                a.onSubscribe(this);

                a();
            }
        }
    }

    @Override
    public void request(long n) {
        b.request(n);
    }
}
