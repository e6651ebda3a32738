// Stand-in for Checkout's RequestListener (implied name org.a.a.a.au).
package org.a.a.a;

public interface au<R> {

    /** onSuccess **/
    void a(R result);

    /** onError **/
    void a(int response, Exception e);
}
