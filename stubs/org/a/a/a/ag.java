// Stand-in for Checkout's Purchase (obfuscated name org.a.a.a.ag): only a type argument here.
package org.a.a.a;

public class ag {
}
