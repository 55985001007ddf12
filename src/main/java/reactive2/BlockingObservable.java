/*
 * blockingGet subscribes a new e_2 through subscribeTo and returns its field a as soon as that
 * call returns.
 */
package reactive2;

import disposables.b_2;

import functional.d_2;

import rb.e_2;

import xa.f_2;

public abstract class BlockingObservable<T> extends f_2<T> {

    public final b_2 blockingGet() {
        e_2 consumer = new e_2();
        subscribeTo( consumer);
        return consumer.a;
    }

    public abstract void subscribeTo( d_2<? super b_2> consumer);
}
