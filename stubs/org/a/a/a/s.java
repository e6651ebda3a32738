// Stand-in for Checkout's EmptyRequestListener (obfuscated name org.a.a.a.s).
package org.a.a.a;

public class s<R> implements au<R> {

    @Override
    public void a(R result) {
    }

    @Override
    public void a(int response, Exception e) {
    }
}
